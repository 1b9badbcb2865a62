package app.settings.quatebex;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import x.a0.b.p;
import x.a0.c.i;
import x.s;

/**
 * Callback run after PIN verification that opens the change-PIN screen on success.
 */
public final class ChangePinListener extends i implements p<Boolean, String, s> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public ChangePinListener(QuateBexMenuFragment quateBexMenuFragment) {
    super(2);
    this.fragment = quateBexMenuFragment;
  }

  @Override // x.a0.b.p
  public s invoke(Boolean bool, String str) {
    boolean booleanValue = bool.booleanValue();
    String str2 = str;
    if (booleanValue) {
      // The verified PIN is passed on so the next screen can use it as the old PIN.
      QuateBexMenuFragment.showPinScreen(this.fragment, PinScreen.ChangePinScreen, str2);
    }
    return s.a;
  }
}
