/*
 * Handle for an asynchronous PIN-validation call: setHandler supplies the
 * OttSettingsValidatePinResponseHandler that receives onSuccess or onFailure, and abort cancels
 * the call. CppProxy forwards both to native methods together with its native handle.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OttSettingsValidatePinAsyncRequest interface to receive a response
 */
public abstract class OttSettingsValidatePinAsyncRequest {

    /**
     * Set the handler for the request
     */
    public abstract void setHandler(/*nonnull*/ OttSettingsValidatePinResponseHandler handler);

    /**
     * Aborts call to validate pin
     */
    public abstract void abort();

    public static final class CppProxy extends OttSettingsValidatePinAsyncRequest {

        /**
         * Nonzero native handle passed as the first argument of every native method; destroyed
         * records whether the handle has been released.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy() {
            // Atomic getAndSet lets exactly one caller release the native object, so an explicit
            // release followed by finalization does not free it twice.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setHandler(/*nonnull*/ OttSettingsValidatePinResponseHandler handler)
        {
            native_setHandler(this.nativeRef, handler);
        }
        private native void native_setHandler(long _nativeRef, OttSettingsValidatePinResponseHandler handler);

        @Override
        public void abort()
        {
            native_abort(this.nativeRef);
        }
        private native void native_abort(long _nativeRef);
    }
}
