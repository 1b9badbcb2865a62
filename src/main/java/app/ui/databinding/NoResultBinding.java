/*
 * Holds the four views of the empty-result layout: an image, its ConstraintLayout container and
 * two text views. The constructor stores each view once. There is no inflate method here, and
 * LinkedDevicesBinding obtains this binding as an included child from slot 2.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NoResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoCategoryResult;

  @NonNull
  public final ConstraintLayout layoutNoResult;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNoResult;

  public NoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivNoCategoryResult, ConstraintLayout layoutNoResult, AppCompatTextView tvMessage,
      AppCompatTextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoCategoryResult = ivNoCategoryResult;
    this.layoutNoResult = layoutNoResult;
    this.tvMessage = tvMessage;
    this.tvNoResult = tvNoResult;
  }
}
