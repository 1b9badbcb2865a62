/*
 * Runnable that tells the tab layout's out-of-screen listener whether the layout currently reaches
 * past the screen, passing true or false accordingly, and then clears all four paddings.
 */
package app.customtab;

import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout;
import com.pelvatix.streamtv.mobile.uicomponents.customtab.ViewOutOfScreenListener;

public final class PaddingResetRunnable implements Runnable {
    public final SlidingTabLayout tabLayout;

    public PaddingResetRunnable(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void run() {
        if (this.tabLayout.isViewOutsideOfScreen()) {
            ViewOutOfScreenListener scrollableListener = this.tabLayout.getViewOutOfScreenListener();
            if (scrollableListener != null) {
                scrollableListener.onViewOutOfScreen(true);
            }
        } else {
            ViewOutOfScreenListener scrollableListener = this.tabLayout.getViewOutOfScreenListener();
            if (scrollableListener != null) {
                scrollableListener.onViewOutOfScreen(false);
            }
        }
        // Padding is cleared in both branches and even when no listener is registered; a missing
        // listener only skips the notification.
        this.tabLayout.setPadding(0, 0, 0, 0);
    }
}
