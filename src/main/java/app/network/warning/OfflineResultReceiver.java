/*
 * Routes results from the network warning dialog through the owning NetworkStatusHandler, either
 * opening the offline screen or rechecking the network.
 */
package app.network.warning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatix.streamtv.mobile.uicomponents.offline.OfflineActivity;

/**
 * Network Warning Dialog result receiver
 */
public final class OfflineResultReceiver extends ResultReceiver {
    public final NetworkStatusHandler owner;
    public final boolean userLoggedIn;
    
    @Override
    public void onReceiveResult(final int n, final Bundle bundle) {
        super.onReceiveResult(n, bundle);
        // Result code 1 with a logged-in user starts OfflineActivity on top of the current
        // activity; any other code, or code 1 while logged out, reruns refreshNetwork(false).
        if (n == 1 && userLoggedIn) {
            final NetworkStatusHandler owner = this.owner;
            final AppCompatActivity appCompatActivity = owner.activityRef.get();
            if (appCompatActivity != null) {
                final AppCompatActivity appCompatActivity2 = appCompatActivity;
                appCompatActivity2.startActivity(new Intent(appCompatActivity2, OfflineActivity.class));
            }
        }
        else {
            this.owner.refreshNetwork(false);
        }
    }
     
    public OfflineResultReceiver(final Handler handler, final NetworkStatusHandler owner, final boolean userLoggedIn) {
        // A null handler means results are delivered on whichever thread calls send.
        super((Handler)null);
        this.owner = owner;
        this.userLoggedIn = userLoggedIn;
    }
}
