/*
 * Tracks connectivity by listening for the CONNECTIVITY_ACTION broadcast, reading the active
 * network's capabilities, and passing the resulting type to two listener sets under this object's
 * monitor. The constructor calls resume, which registers the receiver and fetches the
 * ConnectivityManager; suspend undoes both, and while the manager is null currentNetworkType
 * reports NONE. Whenever a reading is NONE, a health check is posted to the main looper every 2
 * seconds. Each check notifies the listeners again, and the checks stop once a validated network
 * appears.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.valsatec.ennor.djinni.NetworkChangeListener;
import com.valsatec.ennor.djinni.NetworkMonitorPlatform;
import com.valsatec.ennor.djinni.NetworkType;

import app.pal.PalPlatformImpl;
import com.valsatec.ennor.ThreadChecker;

import java.util.HashSet;
import java.util.Set;

public class NetworkMonitor2 extends NetworkMonitorPlatform {

    /**
     * Guards resume and suspend so the receiver is registered at most once and unregistered only
     * when registered.
     */
    public boolean mReceiverRegistered = false;
    public ConnectivityManager mConnectivityManager;
    /**
     * Last type seen on the broadcast path; retrieveNetworkType and the health check never update
     * it.
     */
    public NetworkType mNetworkType = NetworkType.NONE;
    public String sLogTag = "PAL_NETWORK";
    /**
     * HashSets, so a listener added twice is held and notified once; adds, removes and
     * notification loops all lock this object.
     */
    public Set<NetworkChangeListener> mListeners = new HashSet<>();
    public Set<NetworkTypeListener> mTypeCallbacks = new HashSet<>();
    public Handler networkHandler;
    /**
     * At most one check is pending, because every postDelayed is preceded by removeCallbacks on
     * the same Runnable.
     */
    public Runnable internalHealthCheck;
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive (Context context, Intent intent) {
            final String action = intent.getAction ();
            ThreadChecker.checkThread ();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals (action)) {
                NetworkType networkType = NetworkType.NONE;
                // The broadcast's type only decides whether to react. A Bluetooth or missing (-1)
                // type leaves NONE and the broadcast is ignored, while a Wi-Fi broadcast triggers
                // a fresh read of the real active network.
                int netType = intent.getIntExtra (ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
                // Only mobile, wifi and ethernet changes are handled
                switch (netType) {
                    case ConnectivityManager.TYPE_MOBILE:
                        networkType = NetworkType.CELLULAR;
                        break;

                    case ConnectivityManager.TYPE_ETHERNET:
                    case ConnectivityManager.TYPE_WIFI:
                        networkType = NetworkType.WIFI;
                        break;
                }
                if (networkType != NetworkType.NONE) {
                    // The gate value is replaced by the live reading, so a Wi-Fi disconnect
                    // broadcast yields NONE here and starts the 2-second polling.
                    networkType = currentNetworkType ();
                    Logger.logMessage (sLogTag, "NetworkType = " + networkType.name ());
                    networkHandler.removeCallbacks (internalHealthCheck);
                    if (networkType == NetworkType.NONE) {
                        Logger.logMessage (sLogTag ,"Started Network Handler");
                        networkHandler.postDelayed (internalHealthCheck, 2000);
                    }
                    mNetworkType = networkType;
                    // Listeners hear every qualifying broadcast even when the type is unchanged,
                    // plain listeners before type callbacks.
                    synchronized (NetworkMonitor2.this) {
                        Logger.logMessage (sLogTag, "On Connectivity changed called mNetworkType = "+ mNetworkType);
                        for (NetworkChangeListener listener : mListeners) {
                            listener.onNetworkChange (mNetworkType);
                        }

                        for (NetworkTypeListener listener : mTypeCallbacks) {
                            listener.onNetworkTypeChanged (mNetworkType);
                        }
                    }
                }
            }
        }
    };

    public NetworkMonitor2 () {
        super ();
        mListeners = new HashSet<> ();
        mTypeCallbacks = new HashSet<> ();
        if (networkHandler == null) {
            networkHandler = new Handler (Looper.getMainLooper ());
        }
        if (internalHealthCheck == null) {
            // Re-checks the network every 2 seconds while there is no connection
            internalHealthCheck = new Runnable () {
                @Override
                public void run () {
                    Logger.logMessage (sLogTag, "internalHealthCheck Triggered");
                    synchronized (NetworkMonitor2.this) {
                        NetworkType networkType;
                        // Each run notifies both sets with the fresh type even while it stays
                        // NONE, then reschedules itself only while NONE, so polling ends at the
                        // first validated network.
                        networkType = currentNetworkType ();
                        Logger.logLocal (PalPlatformImpl.getInstance (null).appContext, sLogTag, "internalHealthCheck networkType = " + networkType);
                        for (NetworkChangeListener listener : mListeners) {
                            listener.onNetworkChange (networkType);
                        }
                        for (NetworkTypeListener listener : mTypeCallbacks) {
                            listener.onNetworkTypeChanged (networkType);
                        }
                        networkHandler.removeCallbacks (internalHealthCheck);
                        if (networkType == NetworkType.NONE) {
                            networkHandler.postDelayed (internalHealthCheck, 2000);
                        }
                    }
                }
            };
        }
        // A monitor built before the platform's appContext exists has no ConnectivityManager and
        // reports NONE until resume is called again.
        resume ();
    }

    @Override
    public void finalize () {
        // suspend checks mReceiverRegistered, so this does nothing for a monitor already
        // suspended.
        suspend ();
    }

    @Override
    public synchronized void resume () {
        Logger.logMessage (sLogTag, "resume called");
        ThreadChecker.checkThread ();
        try {
            // Without an appContext this does nothing; if registering throws, the flag stays false
            // and a later resume retries.
            if (!mReceiverRegistered && PalPlatformImpl.getInstance (null).appContext != null) {
                Logger.logMessage (sLogTag, "[java] NetworkMonitorPlatformImpl.resume(): registering a receiver of connectivity manager");
                mConnectivityManager = (ConnectivityManager) PalPlatformImpl.getInstance (null).appContext.getSystemService (Context.CONNECTIVITY_SERVICE);
                PalPlatformImpl.getInstance (null).appContext.registerReceiver (connectivityReceiver, new IntentFilter (ConnectivityManager.CONNECTIVITY_ACTION));
                mReceiverRegistered = true;
            }
        }
        catch (Exception e) {
            Logger.logException (sLogTag, e);
        }
    }

    @Override
    public synchronized void suspend () {
        Logger.logMessage (sLogTag, "suspend called");

        try {
            if (mReceiverRegistered && PalPlatformImpl.getInstance (null).appContext != null) {
                Logger.logMessage (sLogTag, "[java] NetworkMonitorPlatformImpl.suspend(): un-registering receiver of connectivity manager");
                PalPlatformImpl.getInstance (null).appContext.unregisterReceiver (connectivityReceiver);
                // With the manager dropped, currentNetworkType returns NONE until the next resume,
                // and any retrieveNetworkType call in between starts the polling.
                mConnectivityManager = null;
                mReceiverRegistered = false;
            }
        }
        catch (Exception e) {
            Logger.logException (sLogTag, e);
        }
    }

    /**
     * Ethernet and VPN are reported as WIFI; an active network without validation
     * counts as NONE.
     */
    public final NetworkType currentNetworkType () {
        NetworkType networkType = NetworkType.NONE;
        if (mConnectivityManager != null) {
            Network nw = mConnectivityManager.getActiveNetwork ();
            NetworkCapabilities actNw = mConnectivityManager.getNetworkCapabilities (nw);
            // Capabilities that are missing, or that match neither branch, leave the result at
            // NONE.
            if (actNw != null) {
                // Only validated networks count as connected
                if (actNw.hasTransport (NetworkCapabilities.TRANSPORT_CELLULAR)
                        && actNw.hasCapability (NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    networkType = NetworkType.CELLULAR;
                } else if ((actNw.hasTransport (NetworkCapabilities.TRANSPORT_WIFI)
                        || actNw.hasTransport (NetworkCapabilities.TRANSPORT_VPN)
                        || actNw.hasTransport (NetworkCapabilities.TRANSPORT_ETHERNET))
                        && actNw.hasCapability (NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    networkType = NetworkType.WIFI;
                }
            }
        } else {
            Logger.logMessage (sLogTag, "mConnectivityManager is null");
        }
        return networkType;
    }

    @Override
    public void addListener (NetworkChangeListener listener) {
        Logger.logMessage (sLogTag, "addListener called");
        synchronized (this) {
            mListeners.add (listener);
        }
    }

    public void addTypeCallback (NetworkTypeListener listener) {
        synchronized (this) {
            mTypeCallbacks.add (listener);
        }
    }

    public void removeTypeCallback (NetworkTypeListener listener) {
        synchronized (this) {
            mTypeCallbacks.remove (listener);
        }
    }

    @Override
    public void removeListener (NetworkChangeListener listener) {
        Logger.logMessage (sLogTag, "removeListener called");
        synchronized (this) {
            mListeners.remove (listener);
        }
    }

    @Override
    public NetworkType retrieveNetworkType () {
        NetworkType networkType = NetworkType.NONE;
        // Unlike the broadcast path, this neither stores mNetworkType nor notifies listeners; it
        // only restarts the health check when the reading is NONE.
        networkType = currentNetworkType ();
        Logger.logMessage (sLogTag, "NetworkType = " + networkType.name ());
        networkHandler.removeCallbacks (internalHealthCheck);
        if (networkType == NetworkType.NONE) {
            Logger.logMessage (sLogTag,"Started Network Handler");
            networkHandler.postDelayed (internalHealthCheck, 2000);
        }

        return networkType;
    }
}
