/*
 * Holds the views of a login screen as public final fields, which the subclass constructor fills
 * once from its mapped array. The screen is built around a web view, with a toolbar, headings and
 * a brand logo, a purchase-validation footer with its checkbox and text, help and register texts,
 * and two progress views. Most fields are non-null, but the two marked nullable can be null for a
 * layout that lacks them.
 */
package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnExit;

  @NonNull
  public final AppCompatImageButton btnNavigationBack;

  @NonNull
  public final AppCompatCheckBox cbPurchaseValidation;

  /**
   * LoginScreenImpl passes null here, so check before use.
   */
  @Nullable
  public final ConstraintLayout includeOptionalLayout;

  /**
   * Both progress fields are typed as plain View, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View fullScreenProgressBar;

  /**
   * Also null when built by LoginScreenImpl.
   */
  @Nullable
  public final Guideline guideline;

  /**
   * Filled from the view with id iv_vz_logo in LoginScreenImpl.
   */
  @NonNull
  public final AppCompatImageView ivBrandLogo;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final View progressBar;

  @NonNull
  public final ConstraintLayout purchaseValidationFooter;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvNoUsernamePassword;

  @NonNull
  public final AppCompatTextView tvPurchaseValidation;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final AppCompatTextView tvSubHeading;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTroubleLoggingIn;

  @NonNull
  public final WebView wvLogin;

  /**
   * The parameter order must match the argument order in the subclass super call, since many
   * parameters share a type and a swap would still compile.
   */
  public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnExit, AppCompatImageButton btnNavigationBack,
      AppCompatCheckBox cbPurchaseValidation, ConstraintLayout includeOptionalLayout,
      View fullScreenProgressBar, Guideline guideline, AppCompatImageView ivBrandLogo,
      ConstraintLayout layoutToolbar, View progressBar, ConstraintLayout purchaseValidationFooter,
      AppCompatTextView tvHeading, AppCompatTextView tvNoUsernamePassword,
      AppCompatTextView tvPurchaseValidation, AppCompatTextView tvRegister,
      AppCompatTextView tvSubHeading, AppCompatTextView tvTitle,
      AppCompatTextView tvTroubleLoggingIn, WebView wvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnNavigationBack = btnNavigationBack;
    this.cbPurchaseValidation = cbPurchaseValidation;
    this.includeOptionalLayout = includeOptionalLayout;
    this.fullScreenProgressBar = fullScreenProgressBar;
    this.guideline = guideline;
    this.ivBrandLogo = ivBrandLogo;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.purchaseValidationFooter = purchaseValidationFooter;
    this.tvHeading = tvHeading;
    this.tvNoUsernamePassword = tvNoUsernamePassword;
    this.tvPurchaseValidation = tvPurchaseValidation;
    this.tvRegister = tvRegister;
    this.tvSubHeading = tvSubHeading;
    this.tvTitle = tvTitle;
    this.tvTroubleLoggingIn = tvTroubleLoggingIn;
    this.wvLogin = wvLogin;
  }
}
