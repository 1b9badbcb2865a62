/*
 * Click listener that sends every click to the view-more activity's onBackPressed, so the clicked
 * view acts like the system back action.
 */
package app.ui.viewmore;

import android.view.View;

import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

/**
 * Click listener for back button.
 */
public final class BackClickListener implements View.OnClickListener {

    public final ViewMoreActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(ViewMoreActivity viewMoreActivity) {
        this.activity = viewMoreActivity;
    }

}
