package app.settings.quatebex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.login.validation.OperationResult;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import x.a0.b.l;
import x.a0.c.h;
import x.a0.c.i;
import x.s;

/**
 * Handles the outcome of a PIN operation from the menu fragment.
 */
public final class PinStatusHandler extends i implements l<OperationResult, s> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public PinStatusHandler(QuateBexMenuFragment quateBexMenuFragment) {
    super(1);
    this.fragment = quateBexMenuFragment;
  }

  @Override // x.a0.b.l
  public s invoke(OperationResult operationResult) {
    OperationResult operationResult2 = operationResult;
    if (operationResult2 != null) {
      if (operationResult2 == OperationResult.Success) {
        // The dialog is dismissed 100 ms later while the new-PIN screen opens right away, so the
        // two transitions overlap.
        new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogRunnable(this), 100);
        QuateBexMenuFragment.navigateToPinScreen(this.fragment, PinScreen.ConfigureNewPinScreen, null, 2);
      } else if (operationResult2 == OperationResult.Closed) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
          // Closed ends the whole task; any other result does nothing.
          activity.finishAffinity();
        }
      }
      return s.a;
    }
    h.m("status");
    throw null;
  }
}
