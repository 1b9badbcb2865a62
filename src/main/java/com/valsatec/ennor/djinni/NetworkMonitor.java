/*
 * Gives players network state backed by native code. getInstance delegates to a native static
 * method, and CppProxy forwards each query and listener change to native code using its stored
 * handle. Queries return the network type, WAN address, out-of-country flag and proxy flag
 * straight from native calls, with no caching on the Java side. Listeners are registered and
 * removed by passing NetworkMonitorListener objects to the native side.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * * This class exposes the network related utilities and responsibilities to the Players.
 */
public abstract class NetworkMonitor {
  public static NetworkMonitor getInstance() {
    return CppProxy.getInstance();
  }

  public abstract NetworkType getNetworkType();

  public abstract String getWanIp();

  public abstract boolean isOutOfCountry();

  public abstract boolean isProxyEnabled();

  /**
   * The listener object itself is passed to native code; removeListener hands a listener over in
   * the same way.
   */
  public abstract void addListener(NetworkMonitorListener listener);

  public abstract void removeListener(NetworkMonitorListener listener);

  public static final class CppProxy extends NetworkMonitor
  {
    public final long nativeRef;

    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    public CppProxy(long nativeRef)
    {
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }
    /**
     * Native static factory; the Java side keeps no copy, so each call reaches native code.
     */
    public native static NetworkMonitor getInstance();

    @Override public NetworkType getNetworkType()
    {
      return native_getNetworkType(this.nativeRef);
    }
    private native NetworkType native_getNetworkType(long _nativeRef);

    @Override public String getWanIp()
    {
      return native_getWanIp(this.nativeRef);
    }
    private native String native_getWanIp(long _nativeRef);

    @Override public boolean isOutOfCountry()
    {
      return native_isOutOfCountry(this.nativeRef);
    }
    private native boolean native_isOutOfCountry(long _nativeRef);

    @Override public boolean isProxyEnabled()
    {
      return native_isProxyEnabled(this.nativeRef);
    }
    private native boolean native_isProxyEnabled(long _nativeRef);

    @Override public void addListener(NetworkMonitorListener listener)
    {
      native_addListener(this.nativeRef, listener);
    }
    private native void native_addListener(long _nativeRef, NetworkMonitorListener listener);

    @Override public void removeListener(NetworkMonitorListener listener)
    {
      native_removeListener(this.nativeRef, listener);
    }
    private native void native_removeListener(long _nativeRef, NetworkMonitorListener listener);

    public void _djinni_private_destroy()
    {
      // The atomic swap lets only the first destroy, whether explicit or from finalize, free the
      // native monitor.
      boolean _djinni_already_destroyed = this.destroyed.getAndSet(true);
      if (!_djinni_already_destroyed) nativeDestroy(this.nativeRef);
    }
    @Override
    public void finalize() throws java.lang.Throwable
    {
      _djinni_private_destroy();
      super.finalize();
    }
    private native void nativeDestroy(long _nativeRef);
  }
}
