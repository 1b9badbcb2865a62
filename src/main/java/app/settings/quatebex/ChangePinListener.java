/*
 * Callback that takes a success flag and a string. On success it opens the change-PIN screen on
 * the menu fragment and passes the string along. On failure it does nothing.
 */
package app.settings.quatebex;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChangePinListener extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public ChangePinListener(QuateBexMenuFragment quateBexMenuFragment) {
    super(2);
    this.fragment = quateBexMenuFragment;
  }

  @Override // kotlin.jvm.functions.Function2
  public Unit invoke(Boolean bool, String str) {
    // Unboxing the flag throws NullPointerException if it is null.
    boolean booleanValue = bool.booleanValue();
    String str2 = str;
    if (booleanValue) {
      QuateBexMenuFragment.showPinScreen(this.fragment, PinScreen.ChangePinScreen, str2);
    }
    return Unit.INSTANCE;
  }
}
