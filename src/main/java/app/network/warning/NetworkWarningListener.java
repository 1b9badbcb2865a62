/*
 * Receives warning-state updates from NetworkStatusHandler when set as its callback.
 */
package app.network.warning;

public interface NetworkWarningListener {
    
    void onNetworkStateChanged(boolean warningShown);
    
    void onWarningDismissed(boolean active);
    
}
