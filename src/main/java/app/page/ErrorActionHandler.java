/*
 * Handles a bottom-sheet button choice for a page fragment. When the button type at ordinal 1 is
 * chosen, it hides the full-screen error view and reloads the page; any other button does nothing.
 */
package app.page;

import android.view.View;

import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

import com.pelvatix.streamtv.mobile.R;
import app.fullscreendialog.BottomSheetButtonType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorActionHandler extends Lambda<Unit> implements Function1<BottomSheetButtonType, Unit> {
    public final PageFragment fragment;

    @Override
    public Unit invoke(BottomSheetButtonType it) {
        // requireView is called only for this button, so other buttons work even after the
        // fragment's view is gone.
        if (it.ordinal() == 1) {
            FullScreenErrorView full_screen_error_view = this.fragment.requireView().findViewById(R.id.full_screen_error_view);
            full_screen_error_view.setVisibility(View.GONE);
            this.fragment.loadPage();
        }

        return Unit.INSTANCE;
    }

    public ErrorActionHandler(PageFragment receiver) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.fragment = receiver;
    }
}
