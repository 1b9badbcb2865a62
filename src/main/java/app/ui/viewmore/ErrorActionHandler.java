package app.ui.viewmore;

import app.databinding.ViewIds;
import app.fullscreendialog.BottomSheetButtonType;

import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;
import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

import x.a0.c.h;
import kotlin.s;

/**
 * Hides the error view and retries when the second action type is chosen.
 */
public final class ErrorActionHandler extends x.a0.c.i implements x.a0.b.l<BottomSheetButtonType, s> {

    public final ViewMoreActivity activity;

    @Override
    public s invoke(BottomSheetButtonType bottomSheetButtonType) {
        if (bottomSheetButtonType == null) {
            h.m("actionType");
            throw null;
        }
        // Matching is by ordinal, so reordering BottomSheetButtonType changes which button
        // retries. All other ordinals do nothing.
        int ordinal = bottomSheetButtonType.ordinal();
        if (ordinal == 1) {
            FullScreenErrorView fullScreenErrorView = (FullScreenErrorView) this.activity.findCachedViewById(ViewIds.full_screen_error_view);
            h.b(fullScreenErrorView, "full_screen_error_view");
            fullScreenErrorView.setVisibility(8);
            this.activity.retry();
        }
        // The same value is returned for every action type.
        return s.a;
    }

    public ErrorActionHandler(ViewMoreActivity viewMoreActivity) {
        super(1);
        this.activity = viewMoreActivity;
    }

}
