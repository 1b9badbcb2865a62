/*
 * Receives player errors as short codes; the CppProxy subclass lets native code stand behind this
 * callback, forwarding onFiosPlayerError with its stored handle.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FiosPlayerListener {
    public abstract void onFiosPlayerError(short errorCode);

    public static final class CppProxy extends FiosPlayerListener
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so each live proxy refers to a native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the first destroy, explicit or from finalize, sees false and releases the
            // handle; repeat calls are no-ops.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void onFiosPlayerError(short errorCode)
        {
            native_onFiosPlayerError(this.nativeRef, errorCode);
        }
        private native void native_onFiosPlayerError(long _nativeRef, short errorCode);
    }
}
