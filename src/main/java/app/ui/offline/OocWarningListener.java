/*
 * Handles the out-of-coverage warning's buttons: the secondary action restarts the app at the
 * splash screen through the activity's status handler, and the primary action does nothing.
 */
package app.ui.offline;

import com.pelvatix.streamtv.mobile.uicomponents.offline.OocWarningActivity;

import app.network.warning.NetworkActionCallback;
import app.network.warning.NetworkStatusHandler;

public final class OocWarningListener implements NetworkActionCallback {

    public final OocWarningActivity activity;

    public OocWarningListener(OocWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onSecondaryAction() {
        // When the activity has no status handler, the secondary action does nothing.
        NetworkStatusHandler statusHandler = this.activity.statusHandler;
        if (statusHandler != null) {
            statusHandler.restartToSplash();
        }
    }
}
