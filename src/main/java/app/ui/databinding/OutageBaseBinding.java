/*
 * Holds the four views of an outage screen as public final fields: a title, an outage image, a
 * brand logo and a continue button. The subclass constructor fills them once from its mapped
 * array.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OutageBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatImageView ivOutage;

  @NonNull
  public final AppCompatImageView ivBrandLogo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The two image parameters share a type, so their order matters.
   */
  public OutageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, AppCompatImageView ivOutage, AppCompatImageView ivBrandLogo,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ivOutage = ivOutage;
    this.ivBrandLogo = ivBrandLogo;
    this.tvTitle = tvTitle;
  }
}
