/*
 * Checks each PIN typed on the PIN entry fragment against the fragment's current PIN. A match,
 * compared ignoring case, is reported to the fragment's PinVerifiedListener together with the
 * screen being shown. A mismatch clears the input, reports an StvError and shows its message in a
 * warning banner.
 */
package app.settings.quatebex;

import android.view.View;

import app.core.ui.MessageBanner;
import app.core.ui.MessageType;
import app.error.EventCode;
import app.error.StvError;
import app.ui.pin.PinListener;

import com.pelvatix.streamtv.mobile.settings.quatebex.PinEntryFragment;
import com.pelvatix.streamtv.mobile.uicomponents.pinentryview.PinEntryTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PinEntryListener implements PinListener {
  public final /* synthetic */ PinEntryFragment fragment;

  public PinEntryListener(PinEntryFragment pinEntryFragment) {
    this.fragment = pinEntryFragment;
  }

  @Override // app.ui.pin.PinListener
  public void onPinChanged(String str) {
    PinVerifiedListener pinVerifiedListener;
    if (str != null) {
      if (StringsKt.equals(this.fragment.currentPin, str, true)) {
        PinScreen pinScreen = this.fragment.pinScreen;
        // Verification is reported only when both the screen and the listener are set; otherwise a
        // correct PIN produces no callback.
        if (!(pinScreen == null || (pinVerifiedListener = this.fragment.listener) == null)) {
          pinVerifiedListener.onPinVerified(str, pinScreen);
        }
      } else {
        PinEntryTextView pinEntryTextView = this.fragment.pinEntryView;
        if (pinEntryTextView != null) {
          pinEntryTextView.clearPin();
        }
        StvError error = new StvError(EventCode.PIN_PARENTAL_MANAGEMENT_UI.getValue(), "111");
        error.report();
        View view = this.fragment.getView();
        // The banner needs the fragment's view. A mismatch after the view is gone still clears the
        // input and reports the error but shows nothing.
        if (view != null) {
          MessageBanner banner = new MessageBanner();
          banner.show(view, error.getMessage().toString(), MessageType.Warning, null, false, false, null);
        }
      }
    } else {
      Intrinsics.checkNotNullParameter(str, "enteredPin");
      throw null;
    }
  }
}
