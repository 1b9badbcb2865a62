/*
 * Declares the views, bindable state and inflate entry point for a full-screen dialog layout with
 * a logo, title, description, timer bar and two buttons. The constructor stores each view under
 * its layout name and again under an alias, so both fields in each pair point at the same object.
 * The setters for the view model and button flags are abstract: the subclass stores the value,
 * marks a dirty bit and requests a rebind. The getters here only read the stored fields.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.fullscreendialog.BottomSheetListener;
import com.pelvatix.streamtv.mobile.R;

public abstract class FullscreenDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView logoImage;

  @Nullable
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar timerProgress;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The subclass reads this at tap time rather than at bind time, so replacing it affects the next
   * tap.
   */
  @Bindable
  public BottomSheetListener mViewModel;

  /**
   * The same views under the names the dialogs read: the title and description texts, the timer,
   * the first button (primary text, reports onDismissAction) and the second (dismiss text,
   * reports onPrimaryAction).
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final ProgressBar pbTimer;

  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatButton btnDismiss;

  /**
   * mShowCancel and mShowConfirm drive the visibility of cancelButton and confirmButton. A null
   * value unboxes to false, which hides the button.
   */
  @Bindable
  public Boolean mShowCancel;

  @Bindable
  public Boolean mShowConfirm;

  @Bindable
  public Boolean mLoading;

  public FullscreenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatButton cancelButton, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTop, AppCompatImageView logoImage,
      ConstraintLayout rootLayout, ProgressBar timerProgress, AppCompatTextView descriptionText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.timerProgress = timerProgress;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    // The aliases share the view instances rather than copies, so visibility set on cancelButton
    // during binding shows through btnPrimary too.
    this.tvTitle = titleText;
    this.tvDescription = descriptionText;
    this.pbTimer = timerProgress;
    this.btnPrimary = cancelButton;
    this.btnDismiss = confirmButton;
  }

  public abstract void setViewModel(@Nullable BottomSheetListener viewModel);

  @Nullable
  public BottomSheetListener getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Boolean getShowCancel() {
    return mShowCancel;
  }

  @Nullable
  public Boolean getShowConfirm() {
    return mShowConfirm;
  }

  public abstract void setShowCancel(@Nullable Boolean showCancel);

  public abstract void setShowConfirm(@Nullable Boolean showConfirm);

  @NonNull
  public static FullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_fullscreen_dialog with the default binding component, where attachToRoot
    // decides whether the new view is added to root. The result is cast to this type.
    return (FullscreenDialogBinding)ViewDataBinding.<FullscreenDialogBinding>inflateInternal(inflater, R.layout.layout_fullscreen_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
