/*
 * Shows the lock dialog's timer bar, description text, primary button and dismiss button in one
 * pass, taking each view from the dialog's binding.
 */
package app.settings.quatebex;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowViewsRunnable implements Runnable {
  public final /* synthetic */ PinEntryLockDialog dialog;

  public ShowViewsRunnable(PinEntryLockDialog pinEntryLockDialog) {
    this.dialog = pinEntryLockDialog;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Each view is fetched through getBinding and checked for null. A missing view throws before
    // the views after it are shown, so the binding must still exist when this runs.
    ProgressBar progressBar = PinEntryLockDialog.getBinding(this.dialog).pbTimer;
    Intrinsics.checkExpressionValueIsNotNull(progressBar, "viewDataBinding.pbTimer");
    progressBar.setVisibility(View.VISIBLE);
    TextView textView = PinEntryLockDialog.getBinding(this.dialog).tvDescription;
    Intrinsics.checkExpressionValueIsNotNull(textView, "viewDataBinding.tvDescription");
    textView.setVisibility(View.VISIBLE);
    Button button = PinEntryLockDialog.getBinding(this.dialog).btnPrimary;
    Intrinsics.checkExpressionValueIsNotNull(button, "viewDataBinding.btnPrimary");
    button.setVisibility(View.VISIBLE);
    Button button2 = PinEntryLockDialog.getBinding(this.dialog).btnDismiss;
    Intrinsics.checkExpressionValueIsNotNull(button2, "viewDataBinding.btnDismiss");
    button2.setVisibility(View.VISIBLE);
  }
}
