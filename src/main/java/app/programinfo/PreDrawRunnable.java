/*
 * Scheduled by DescriptionLayoutListener to run once before the next draw. It stores the anchor
 * view's height as the activity's expanded description height, now that the full-length dummy
 * copies are laid out, then hides the dummy container.
 */
package app.programinfo;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvatix.streamtv.mobile.R;
import app.extensions.ViewExtensionsKt;

public final class PreDrawRunnable implements Runnable {
    public final View targetView;
    public final View anchorView;
    public final DescriptionLayoutListener listener;

    public PreDrawRunnable(View view, View view2, DescriptionLayoutListener descriptionLayoutListener) {
        this.targetView = view;
        this.anchorView = view2;
        this.listener = descriptionLayoutListener;
    }

    @Override
    public final void run() {
        // The activity is reached through the listener, which holds it.
        this.listener.activity.expandedHeight = this.anchorView.getHeight();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.listener.activity.findCachedViewById(R.id.layout_container_dummy);
        ViewExtensionsKt.gone(constraintLayout);
    }
}
