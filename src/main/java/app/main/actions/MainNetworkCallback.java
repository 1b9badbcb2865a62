/*
 * Reacts to network-state changes from NetworkStatusHandler by asking MainActivity's view model to
 * fetch or apply Tlm data.
 */
package app.main.actions;

import com.pelvatix.streamtv.mobile.main.MainActivity;

import app.network.warning.NetworkWarningListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Network Warning Dialog callback listener
 */
public final class MainNetworkCallback implements NetworkWarningListener {
    public final MainActivity activity;
    
    @Override
    public void onNetworkStateChanged(final boolean b) {
        // isTlmExpired() must equal true, so a null result counts as not expired; otherwise any
        // new Tlm already held is applied.
        if (b && Intrinsics.areEqual(activity.getMainViewModel().isTlmExpired(), true)) {
            activity.getMainViewModel().fetchNewTlmFromBackend();
        } else if (activity.getMainViewModel().hasNewTlm()) {
            activity.getMainViewModel().refreshUiWithNewTlm();
        }
    }
    
    @Override
    public void onWarningDismissed(final boolean b) { }
   
    public MainNetworkCallback(final MainActivity activity) {
        this.activity = activity;
    }
}
