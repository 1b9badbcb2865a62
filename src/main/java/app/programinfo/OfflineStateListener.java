/*
 * Closes the program info activity when the network state changes while the app session is
 * offline; dismissing the warning does nothing.
 */
package app.programinfo;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;

import app.crashreport.AppLifecycleTracker;
import app.crashreport.SessionState;
import app.network.warning.NetworkWarningListener;

public final class OfflineStateListener implements NetworkWarningListener {
    public final BaseProgramInfoActivity activity;

    @Override
    public void onWarningDismissed(boolean state) {
    }

    public OfflineStateListener(BaseProgramInfoActivity baseProgramInfoActivity) {
        this.activity = baseProgramInfoActivity;
    }

    @Override
    public void onNetworkStateChanged(boolean state) {
        // The boolean passed in is not consulted; only the tracker's session state decides, and a
        // null tracker leaves the activity open.
        AppLifecycleTracker appLifecycleTracker = this.activity.appLifecycleTracker;
        if ((appLifecycleTracker != null ? appLifecycleTracker.sessionState : null) == SessionState.Offline) {
            this.activity.finish();
        }
    }
}
