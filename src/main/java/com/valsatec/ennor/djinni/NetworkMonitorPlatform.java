package com.valsatec.ennor.djinni;

/**
 * * This class is for exposing abstract class to native to be inherited by platform specific classes.
 */
public abstract class NetworkMonitorPlatform {
    /**
     * Platform-implemented counterpart of NetworkMonitor. Listeners here are
     * NetworkChangeListener, not NetworkMonitorListener.
     */
    public abstract void suspend();

    public abstract void resume();

    public abstract NetworkType retrieveNetworkType();

    public abstract void addListener(NetworkChangeListener listener);

    public abstract void removeListener(NetworkChangeListener listener);

}
