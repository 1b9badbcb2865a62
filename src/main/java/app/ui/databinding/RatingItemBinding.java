/*
 * Holds the views of one rating row as public final fields: a selection checkbox, its label text
 * and a divider. The subclass constructor fills them once from its mapped array.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RatingItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox selectRatingCheckBox;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final View dividerView;

  public RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox selectRatingCheckBox, AppCompatTextView ratingText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectRatingCheckBox = selectRatingCheckBox;
    this.ratingText = ratingText;
    this.dividerView = dividerView;
  }
}
