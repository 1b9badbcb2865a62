package com.pelvatix.streamtv.mobile.security;

import android.app.Activity;
import android.view.View;

/**
 * Click listener for the exit button of the tamper screen: closes every screen of the app's task.
 */
public final class ExitClickListener implements View.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(View view) {
        // Only the activities of this task are finished; the process is not ended.
        activity.finishAffinity();
    }

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

}
