/*
 * Handles the result of a PIN prompt on the menu fragment. Success dismisses the PIN dialog after
 * a short delay and moves on to the configure-new-PIN screen. Closed finishes the activity
 * together with the activities below it that share its affinity. Other results do nothing.
 */
package app.settings.quatebex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.login.validation.OperationResult;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PinStatusHandler extends Lambda<Unit> implements Function1<OperationResult, Unit> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public PinStatusHandler(QuateBexMenuFragment quateBexMenuFragment) {
    super(1);
    this.fragment = quateBexMenuFragment;
  }

  @Override // kotlin.jvm.functions.Function1
  public Unit invoke(OperationResult operationResult) {
    OperationResult operationResult2 = operationResult;
    if (operationResult2 != null) {
      if (operationResult2 == OperationResult.Success) {
        // The dismissal is posted on the main looper 100 ms later, so navigation to the next PIN
        // screen is requested first.
        new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogRunnable(this), 100);
        QuateBexMenuFragment.navigateToPinScreen(this.fragment, PinScreen.ConfigureNewPinScreen, null, 2);
      } else if (operationResult2 == OperationResult.Closed) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
          activity.finishAffinity();
        }
      }
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(operationResult2, "status");
    throw null;
  }
}
