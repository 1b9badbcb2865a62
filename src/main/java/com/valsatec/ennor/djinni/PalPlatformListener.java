/*
 * Receives configuration data and is the listener type taken by
 * PalPlatform.setPalPlatformListener: onMasterConfigDataReceived takes the master config string,
 * and onConfigDataReceived takes one config by name and value. CppProxy implements both by passing
 * its native handle and the strings to native methods. It releases the native object once, either
 * on an explicit destroy call or at finalization.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PalPlatformListener {

    /*
     * @brief Callback to inform platform that master config data is recieved
     */
    public abstract void onMasterConfigDataReceived(/*nonnull*/ String jsonMasterConfig);

    /*
     * @brief Callback to inform platform that  config data is recieved
     */
    public abstract void onConfigDataReceived(/*nonnull*/ String configName,
                                              /*nonnull*/ String configValue);

    public static final class CppProxy extends PalPlatformListener {

        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // Construction fails with a RuntimeException on a zero handle, so an existing proxy
            // always holds a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy() {
            // The flag's previous value decides the release: only the call that changes it from
            // false to true calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void onMasterConfigDataReceived(/*nonnull*/ String jsonMasterConfig)
        {
            native_onMasterConfigDataReceived(this.nativeRef, jsonMasterConfig);
        }
        private native void native_onMasterConfigDataReceived(long _nativeRef, String jsonMasterConfig);

        @Override
        public void onConfigDataReceived(/*nonnull*/ String configName,
                                         /*nonnull*/ String configValue)
        {
            // Both strings are forwarded unchanged together with the handle; configName names the
            // config that configValue belongs to.
            native_onConfigDataReceived(this.nativeRef, configName, configValue);
        }
        private native void native_onConfigDataReceived(long _nativeRef,
                                                        String configName,
                                                        String configValue);
    }
}
