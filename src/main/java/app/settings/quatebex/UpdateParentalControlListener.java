package app.settings.quatebex;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import x.a0.b.p;
import x.a0.c.i;
import x.s;

/**
 * Callback run after PIN verification that applies a parental-control update.
 */
public final class UpdateParentalControlListener extends i implements p<Boolean, String, s> {
  public final /* synthetic */ QuateBexMenuFragment fragment;
  /**
   * Passed through as the first argument of updateSettings.
   */
  public final /* synthetic */ boolean updateRatings;

  public UpdateParentalControlListener(QuateBexMenuFragment quateBexMenuFragment, boolean updateRatings) {
    super(2);
    this.fragment = quateBexMenuFragment;
    this.updateRatings = updateRatings;
  }

  @Override // x.a0.b.p
  public s invoke(Boolean bool, String str) {
    boolean booleanValue = bool.booleanValue();
    String str2 = str;
    if (booleanValue) {
      // A null or empty PIN skips the update even when verification succeeded.
      if (!(str2 == null || str2.length() == 0)) {
        QuateBexMenuFragment.getViewModel(this.fragment).updateSettings(this.updateRatings, null, null, str2, PinAction.UpdateParentalControl);
      }
    }
    return s.a;
  }
}
