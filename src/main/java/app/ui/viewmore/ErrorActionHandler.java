/*
 * Kotlin one-argument function that handles a BottomSheetButtonType from the view-more error flow.
 * For the constant at ordinal 1 it hides the activity's full-screen error view and then asks the
 * activity to retry. Every other type is ignored, and every path returns Unit.
 */
package app.ui.viewmore;

import android.view.View;

import com.pelvatix.streamtv.mobile.R;
import app.fullscreendialog.BottomSheetButtonType;

import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;
import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the error view and retries when the second action type is chosen.
 */
public final class ErrorActionHandler extends Lambda<Unit> implements Function1<BottomSheetButtonType, Unit> {

    public final ViewMoreActivity activity;

    @Override
    public Unit invoke(BottomSheetButtonType bottomSheetButtonType) {
        if (bottomSheetButtonType == null) {
            Intrinsics.checkNotNullParameter(bottomSheetButtonType, "actionType");
            throw null;
        }
        // The ordinal is the constant's place in its enum declaration, so reordering that enum
        // changes which button triggers a retry.
        int ordinal = bottomSheetButtonType.ordinal();
        if (ordinal == 1) {
            FullScreenErrorView fullScreenErrorView = (FullScreenErrorView) this.activity.findCachedViewById(R.id.full_screen_error_view);
            Intrinsics.checkExpressionValueIsNotNull(fullScreenErrorView, "full_screen_error_view");
            // The view is hidden before retry runs, so an error view that the retry shows again is
            // not hidden straight afterwards.
            fullScreenErrorView.setVisibility(View.GONE);
            this.activity.retry();
        }
        return Unit.INSTANCE;
    }

    public ErrorActionHandler(ViewMoreActivity viewMoreActivity) {
        // An arity of 1 matches the Function1 interface this class implements.
        super(1);
        this.activity = viewMoreActivity;
    }

}
