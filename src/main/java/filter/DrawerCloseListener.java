/*
 * Drawer listener that asks FilterDrawerManager to show the filter fragment each time the drawer
 * closes; sliding only rejects a null view, and the open and state-change callbacks are empty.
 */
package filter;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerCloseListener implements DrawerLayout.DrawerListener {
    public final FilterDrawerManager listener;

    @Override
    public final void onDrawerStateChanged(int i) {
    }

    public DrawerCloseListener(FilterDrawerManager filterDrawerManager) {
        this.listener = filterDrawerManager;
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "drawerView");
            throw null;
        }
    }

    @Override
    public final void onDrawerOpened(View view) {
    }

    @Override
    public final void onDrawerClosed(View view) {
        this.listener.showFilterFragment();
    }
}
