/*
 * Defines a callback for when user agent information is ready, carrying a config identifier. The
 * nested CppProxy lets a receiver held in native code be called from Java: onUserAgentInfoReady
 * forwards the identifier together with the proxy's native handle.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives user agent information.
 */
public abstract class UserAgentInfoReceiver {
    /**
     * Called when the user agent information is ready.
     */
    public abstract void onUserAgentInfoReady(String configIdentifier);

    public static final class CppProxy extends UserAgentInfoReceiver
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the old value, so only the first of several calls, including the
            // one from finalize, frees the native receiver.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void onUserAgentInfoReady(String configIdentifier)
        {
            native_onUserAgentInfoReady(this.nativeRef, configIdentifier);
        }
        private native void native_onUserAgentInfoReady(long _nativeRef, String configIdentifier);
    }
}
