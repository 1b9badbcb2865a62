/*
 * Reacts to a button on the full-screen error sheet. The button type with ordinal 1 hides the
 * error view and reloads the program info. Every other type does nothing, and Unit is returned in
 * every case.
 */
package app.programinfo;

import android.view.View;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

import com.pelvatix.streamtv.mobile.R;
import app.fullscreendialog.BottomSheetButtonType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorActionHandler extends Lambda<Unit> implements Function1<BottomSheetButtonType, Unit> {
    public final BaseProgramInfoActivity activity;

    public ErrorActionHandler(BaseProgramInfoActivity baseProgramInfoActivity) {
        super(1);
        this.activity = baseProgramInfoActivity;
    }

    @Override
    public Unit invoke(BottomSheetButtonType bottomSheetButtonType) {
        int ordinal = bottomSheetButtonType.ordinal();
        // Only ordinal 1 passes this test; a null button type has already thrown at ordinal()
        // above.
        if (ordinal != 0 && ordinal == 1) {
            FullScreenErrorView fullScreenErrorView = (FullScreenErrorView) this.activity.findCachedViewById(R.id.full_screen_error_view);
            fullScreenErrorView.setVisibility(View.GONE);
            this.activity.loadProgramInfo();
        }
        return Unit.INSTANCE;
    }
}
