package app.settings.quatebex;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import x.a0.b.p;
import x.a0.c.h;
import x.a0.c.i;
import x.s;

/**
 * Callback run after PIN verification; it opens parental control only on success.
 */
public final class NavigateToParentalControl extends i implements p<Boolean, String, s> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public NavigateToParentalControl(QuateBexMenuFragment quateBexMenuFragment) {
    super(2);
    this.fragment = quateBexMenuFragment;
  }

  @Override // x.a0.b.p
  public s invoke(Boolean bool, String str) {
    boolean booleanValue = bool.booleanValue();
    // On failure nothing happens and the PIN string is ignored.
    if (booleanValue) {
      NavController findNavController = FragmentKt.findNavController(this.fragment);
      // Slide animations for forward and back navigation, so popping reverses the entry motion.
      NavOptions.Builder builder = new NavOptions.Builder();
      builder.setEnterAnim(R.anim.slide_in_right);
      builder.setExitAnim(R.anim.slide_out_left);
      builder.setPopEnterAnim(R.anim.slide_in_left);
      builder.setPopExitAnim(R.anim.slide_out_right);
      NavOptions build = builder.build();
      h.b(build, "NavOptions.Builder()\n   \u2026.slide_out_right).build()");
      findNavController.navigate(R.id.destination_parental_control, (Bundle) null, build);
    }
    return s.a;
  }
}
