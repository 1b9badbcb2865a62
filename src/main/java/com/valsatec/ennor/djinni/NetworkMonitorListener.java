package com.valsatec.ennor.djinni;

/**
 * * This class exposes the network related utilities to get callbacks from native.
 */
public abstract class NetworkMonitorListener {
    /**
     * Called whenever there is a network related event on the device.
     */
    public abstract void onNetworkChange(NetworkType networkType,
                                         String wanIp,
                                         boolean isOutOfCountry,
                                         boolean isProxyEnabled,
                                         boolean isConnected);

}
