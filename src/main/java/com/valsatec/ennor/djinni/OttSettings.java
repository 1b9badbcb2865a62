/*
 * Manages user settings through native code. getInstance delegates to a native static method, and
 * CppProxy forwards each call with its handle. Only getAllSettingsFromCache returns settings data
 * directly. The other read and every PIN call return request objects made by native code, and
 * setAccountSettings returns a builder, so what happens after each call is decided by those
 * objects and by native code. setLastUpdateTimestamp is the one call with no result.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * * This class contains the methods to manage the user OTT settings.
 */
public abstract class OttSettings {
  public static OttSettings getInstance() {
    return CppProxy.getInstance();
  }

  /**
   * Reads the stored settings synchronously, unlike getAllSettings, which hands back a request
   * object instead.
   */
  public abstract OttSettingsAll getAllSettingsFromCache();

  public abstract OttSettingsGetAllAsyncRequest getAllSettings();

  /**
   * The PIN is passed as a plain String, with no format check on the Java side.
   */
  public abstract OttSettingsSetAsyncRequest configurePin(String pin);

  /**
   * Takes account credentials rather than a PIN, yet returns the same request type as configurePin
   * and resetPin.
   */
  public abstract OttSettingsSetAsyncRequest forgotPin(String userId, String password);

  public abstract OttSettingsSetAsyncRequest resetPin(String oldPin, String newPin);

  public abstract OttSettingsValidatePinAsyncRequest validatePin(String pin);

  /**
   * Returns a builder object made by native code; the call itself takes no settings.
   */
  public abstract OttSettingsSetRequestBuilder setAccountSettings();

  /**
   * The Date object is handed to native code as is.
   */
  public abstract void setLastUpdateTimestamp(java.util.Date lastUpdateTimestamp);

  public static final class CppProxy extends OttSettings
  {
    public final long nativeRef;

    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    public CppProxy(long nativeRef)
    {
      // A zero handle fails fast, so no proxy is built around a missing native object.
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }
    public native static OttSettings getInstance();

    @Override public OttSettingsAll getAllSettingsFromCache()
    {
      return native_getAllSettingsFromCache(this.nativeRef);
    }
    private native OttSettingsAll native_getAllSettingsFromCache(long _nativeRef);

    @Override public OttSettingsGetAllAsyncRequest getAllSettings()
    {
      return native_getAllSettings(this.nativeRef);
    }
    private native OttSettingsGetAllAsyncRequest native_getAllSettings(long _nativeRef);

    @Override public OttSettingsSetAsyncRequest configurePin(String pin)
    {
      return native_configurePin(this.nativeRef, pin);
    }
    private native OttSettingsSetAsyncRequest native_configurePin(long _nativeRef, String pin);

    @Override public OttSettingsSetAsyncRequest forgotPin(String userId, String password)
    {
      return native_forgotPin(this.nativeRef, userId, password);
    }
    private native OttSettingsSetAsyncRequest native_forgotPin(long _nativeRef, String userId, String password);

    @Override public OttSettingsSetAsyncRequest resetPin(String oldPin, String newPin)
    {
      return native_resetPin(this.nativeRef, oldPin, newPin);
    }
    private native OttSettingsSetAsyncRequest native_resetPin(long _nativeRef, String oldPin, String newPin);

    @Override public OttSettingsValidatePinAsyncRequest validatePin(String pin)
    {
      return native_validatePin(this.nativeRef, pin);
    }
    private native OttSettingsValidatePinAsyncRequest native_validatePin(long _nativeRef, String pin);

    @Override public OttSettingsSetRequestBuilder setAccountSettings()
    {
      return native_setAccountSettings(this.nativeRef);
    }
    private native OttSettingsSetRequestBuilder native_setAccountSettings(long _nativeRef);

    @Override public void setLastUpdateTimestamp(java.util.Date lastUpdateTimestamp)
    {
      native_setLastUpdateTimestamp(this.nativeRef, lastUpdateTimestamp);
    }
    private native void native_setLastUpdateTimestamp(long _nativeRef, java.util.Date lastUpdateTimestamp);

    public void _djinni_private_destroy()
    {
      // The first caller wins the atomic swap and frees the native object; later calls, including
      // the one from finalize, do nothing.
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
