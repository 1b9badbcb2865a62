/*
 * Holds the checkbox and text of one custom rating row for a subclass that finds them in the
 * inflated view; the constructor passes the binding component, root and local field count up and
 * stores the two views.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one custom rating row (layout_parental_control_custom_rating_item): its checkbox
 * and its text; it has no variables.
 */
public abstract class CustomRatingBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox customRatingCheckBox;

  @NonNull
  public final AppCompatTextView customRatingText;

  public CustomRatingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox customRatingCheckBox, AppCompatTextView customRatingText) {
    // _localFieldCount tells the base class how many observable slots to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.customRatingCheckBox = customRatingCheckBox;
    this.customRatingText = customRatingText;
  }
}
