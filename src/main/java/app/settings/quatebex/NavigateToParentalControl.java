/*
 * Callback that takes a success flag and a string. On success it navigates from the menu fragment
 * to the parental-control destination with slide animations. On failure it leaves the screen
 * unchanged.
 */
package app.settings.quatebex;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NavigateToParentalControl extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public NavigateToParentalControl(QuateBexMenuFragment quateBexMenuFragment) {
    super(2);
    this.fragment = quateBexMenuFragment;
  }

  @Override // kotlin.jvm.functions.Function2
  public Unit invoke(Boolean bool, String str) {
    boolean booleanValue = bool.booleanValue();
    if (booleanValue) {
      NavController findNavController = FragmentKt.findNavController(this.fragment);
      // Going forward, the new screen slides in from the right and the old one slides out to the
      // left. Popping back reverses both directions.
      NavOptions.Builder builder = new NavOptions.Builder();
      builder.setEnterAnim(R.anim.slide_in_right);
      builder.setExitAnim(R.anim.slide_out_left);
      builder.setPopEnterAnim(R.anim.slide_in_left);
      builder.setPopExitAnim(R.anim.slide_out_right);
      NavOptions build = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(build, "NavOptions.Builder()\n   \u2026.slide_out_right).build()");
      // The destination gets no arguments bundle, only the animation options.
      findNavController.navigate(R.id.destination_parental_control, (Bundle) null, build);
    }
    return Unit.INSTANCE;
  }
}
