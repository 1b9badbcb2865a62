/*
 * After a successful PIN prompt with a non-empty PIN, this asks the QuateBex view model to update
 * the parental-control settings. It passes the updateRatings flag fixed at construction, the PIN,
 * and UpdateParentalControl as the action.
 */
package app.settings.quatebex;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UpdateParentalControlListener extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
  public final /* synthetic */ QuateBexMenuFragment fragment;
  public final /* synthetic */ boolean updateRatings;

  public UpdateParentalControlListener(QuateBexMenuFragment quateBexMenuFragment, boolean updateRatings) {
    super(2);
    this.fragment = quateBexMenuFragment;
    this.updateRatings = updateRatings;
  }

  @Override // kotlin.jvm.functions.Function2
  public Unit invoke(Boolean bool, String str) {
    boolean booleanValue = bool.booleanValue();
    String str2 = str;
    // A failed prompt, or a null or empty PIN, leaves the settings untouched.
    if (booleanValue) {
      if (!(str2 == null || str2.length() == 0)) {
        QuateBexMenuFragment.getViewModel(this.fragment).updateSettings(this.updateRatings, null, null, str2, PinAction.UpdateParentalControl);
      }
    }
    return Unit.INSTANCE;
  }
}
