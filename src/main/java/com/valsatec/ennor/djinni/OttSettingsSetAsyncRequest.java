/*
 * Handle returned by OttSettingsSetRequestBuilder.send for a settings update: setHandler supplies
 * the OttSettingsSetResponseHandler for the onSuccess or onFailure outcome, and abort cancels the
 * call. CppProxy forwards each of these to native code along with its handle.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OttSettingsSetAsyncRequest interface to receive a response
 */
public abstract class OttSettingsSetAsyncRequest {

    /**
     * Set the handler for the request
     */
    public abstract void setHandler(/*nonnull*/ OttSettingsSetResponseHandler handler);

    /**
     * Aborts call to set
     */
    public abstract void abort();

    public static final class CppProxy extends OttSettingsSetAsyncRequest {

        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is rejected here, so nativeRef is nonzero for the proxy's whole life.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable {
            // Running the destroy step before super.finalize frees the native object when the
            // proxy is collected, unless _djinni_private_destroy was already called, which the
            // destroyed flag turns into a no-op.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setHandler(/*nonnull*/ OttSettingsSetResponseHandler handler)
        {
            native_setHandler(this.nativeRef, handler);
        }
        private native void native_setHandler(long _nativeRef, OttSettingsSetResponseHandler handler);

        @Override
        public void abort()
        {
            native_abort(this.nativeRef);
        }
        private native void native_abort(long _nativeRef);
    }
}
