/*
 * Reacts to a button pressed on the menu fragment's full-screen error view. The button type's
 * ordinal picks the action. Ordinal 0 leaves the screen through the activity's back handling, and
 * 1 asks the settings view model to reload. Any other ordinal does nothing and leaves the error
 * view shown.
 */
package app.settings.quatebex;

import android.view.View;

import com.pelvatix.streamtv.mobile.R;
import app.fullscreendialog.BottomSheetButtonType;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ErrorActionHandler extends Lambda<Unit> implements Function1<BottomSheetButtonType, Unit> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public ErrorActionHandler(QuateBexMenuFragment quateBexMenuFragment) {
    super(1);
    this.fragment = quateBexMenuFragment;
  }

  @Override // kotlin.jvm.functions.Function1
  public Unit invoke(BottomSheetButtonType bottomSheetButtonType) {
    BottomSheetButtonType bottomSheetButtonType2 = bottomSheetButtonType;
    // A null button type fails checkNotNullParameter and throws.
    if (bottomSheetButtonType2 != null) {
      // Branching on the ordinal ties the behaviour to the enum's declaration order, so reordering
      // the BottomSheetButtonType constants would swap the actions.
      int ordinal = bottomSheetButtonType2.ordinal();
      if (ordinal == 0) {
        FullScreenErrorView fullScreenErrorView = (FullScreenErrorView) this.fragment._$_findCachedViewById(R.id.full_screen_error_view);
        Intrinsics.checkExpressionValueIsNotNull(fullScreenErrorView, "full_screen_error_view");
        // Both actions hide the error view first. Ordinal 0 then goes back.
        fullScreenErrorView.setVisibility(View.GONE);
        this.fragment.requireActivity().onBackPressed();
      } else if (ordinal == 1) {
        FullScreenErrorView fullScreenErrorView2 = (FullScreenErrorView) this.fragment._$_findCachedViewById(R.id.full_screen_error_view);
        Intrinsics.checkExpressionValueIsNotNull(fullScreenErrorView2, "full_screen_error_view");
        fullScreenErrorView2.setVisibility(View.GONE);
        // The error view is already hidden when the reload starts.
        this.fragment.getSettingsViewModel().reload();
      }
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(bottomSheetButtonType2, "actionType");
    throw null;
  }
}
