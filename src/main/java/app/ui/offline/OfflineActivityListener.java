/*
 * Finishes the offline activity whenever the network state changes, whether it reports connected
 * or not, and ignores warning dismissals.
 */
package app.ui.offline;

import com.pelvatix.streamtv.mobile.uicomponents.offline.OfflineActivity;

import app.network.warning.NetworkWarningListener;

public final class OfflineActivityListener implements NetworkWarningListener {

    public final OfflineActivity activity;

    public OfflineActivityListener(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWarningDismissed(boolean actionDismiss) {
    }

    @Override
    public void onNetworkStateChanged(final boolean connected) {
        this.activity.finish();
    }
}
