/*
 * Handle for an asynchronous get-all-settings call: setHandler supplies the
 * OttSettingsGetAllResponseHandler meant to receive results, and abort cancels the call. CppProxy
 * implements both by passing its native handle and the arguments to native methods.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OttSettingsGetAllAsyncRequest interface to receive a response
 */
public abstract class OttSettingsGetAllAsyncRequest {

    /**
     * Set the handler for the request
     */
    public abstract void setHandler(/*nonnull*/ OttSettingsGetAllResponseHandler handler);

    /**
     * Aborts call to getAll
     */
    public abstract void abort();

    public static final class CppProxy extends OttSettingsGetAllAsyncRequest {

        /**
         * Native object handle; the constructor refuses zero, so every proxy carries a nonzero
         * value.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy() {
            // getAndSet flips the flag atomically, so only the first caller, whether an explicit
            // one or the finalizer, releases the native object; later or concurrent calls see true
            // and do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setHandler(/*nonnull*/ OttSettingsGetAllResponseHandler handler)
        {
            native_setHandler(this.nativeRef, handler);
        }
        private native void native_setHandler(long _nativeRef, OttSettingsGetAllResponseHandler handler);

        @Override
        public void abort()
        {
            native_abort(this.nativeRef);
        }
        private native void native_abort(long _nativeRef);
    }
}
