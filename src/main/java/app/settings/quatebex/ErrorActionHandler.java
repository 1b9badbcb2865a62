package app.settings.quatebex;

import app.databinding.ViewIds;
import app.fullscreendialog.BottomSheetButtonType;

import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

import x.a0.b.l;
import x.a0.c.h;
import x.a0.c.i;
import x.s;

/**
 * Handles the buttons of the full-screen error view.
 */
public final class ErrorActionHandler extends i implements l<BottomSheetButtonType, s> {
  public final /* synthetic */ QuateBexMenuFragment fragment;

  public ErrorActionHandler(QuateBexMenuFragment quateBexMenuFragment) {
    super(1);
    this.fragment = quateBexMenuFragment;
  }

  @Override // x.a0.b.l
  public s invoke(BottomSheetButtonType bottomSheetButtonType) {
    BottomSheetButtonType bottomSheetButtonType2 = bottomSheetButtonType;
    if (bottomSheetButtonType2 != null) {
      // Buttons are told apart by ordinal, so reordering BottomSheetButtonType changes which
      // action runs.
      int ordinal = bottomSheetButtonType2.ordinal();
      if (ordinal == 0) {
        FullScreenErrorView fullScreenErrorView = (FullScreenErrorView) this.fragment._$_findCachedViewById(ViewIds.full_screen_error_view);
        h.b(fullScreenErrorView, "full_screen_error_view");
        // Both actions hide the error view first. Ordinal 0 then goes back; 8 is View.GONE.
        fullScreenErrorView.setVisibility(8);
        this.fragment.requireActivity().onBackPressed();
      } else if (ordinal == 1) {
        FullScreenErrorView fullScreenErrorView2 = (FullScreenErrorView) this.fragment._$_findCachedViewById(ViewIds.full_screen_error_view);
        h.b(fullScreenErrorView2, "full_screen_error_view");
        fullScreenErrorView2.setVisibility(8);
        // Ordinal 1 retries by reloading settings; any other button does nothing.
        this.fragment.getSettingsViewModel().reload();
      }
      return s.a;
    }
    h.m("actionType");
    throw null;
  }
}
