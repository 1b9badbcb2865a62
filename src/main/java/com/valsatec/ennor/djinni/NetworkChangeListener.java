/*
 * Receives a NetworkType change. CppProxy forwards each change to a native listener through its
 * non-zero handle, passing the enum value unchanged. Its destroy step frees the native listener
 * once, whether called directly or from finalize.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * * This class is for exposing abstract class to native to be inherited by platform specific classes.
 */
public abstract class NetworkChangeListener {
    public abstract void onNetworkChange(NetworkType networkType);

    public static final class CppProxy extends NetworkChangeListener
    {
        public final long nativeRef;

        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        @Override public void onNetworkChange(NetworkType networkType)
        {
            native_onNetworkChange(this.nativeRef, networkType);
        }
        private native void native_onNetworkChange(long _nativeRef, NetworkType networkType);

        public void _djinni_private_destroy()
        {
            // The first call flips the flag and frees the handle; any later call, including the
            // one finalize makes, sees true and does nothing.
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
