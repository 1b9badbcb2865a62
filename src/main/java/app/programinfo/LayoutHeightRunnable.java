/*
 * Stores the anchor view's current height as the activity's expanded description height, then
 * hides the dummy measuring container. The stored value is correct only after the anchor has been
 * laid out with its full-length content.
 */
package app.programinfo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;

import com.pelvatix.streamtv.mobile.R;
import app.extensions.ViewExtensionsKt;

public final class LayoutHeightRunnable implements Runnable {
    public final View targetView;
    public final View anchorView;
    public final BaseProgramInfoActivity activity;

    public LayoutHeightRunnable(View view, View view2, BaseProgramInfoActivity baseProgramInfoActivity) {
        this.targetView = view;
        this.anchorView = view2;
        this.activity = baseProgramInfoActivity;
    }

    @Override
    public final void run() {
        this.activity.expandedHeight = this.anchorView.getHeight();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedViewById(R.id.layout_container_dummy);
        // The dummy container is hidden once its height has been read.
        ViewExtensionsKt.gone(constraintLayout);
    }
}
