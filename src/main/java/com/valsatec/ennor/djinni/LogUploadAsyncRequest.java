/*
 * Handle for a log upload and the type that Log.upload returns. The caller registers a
 * LogUploadResponseHandler, which receives response text on success or a tag and message on
 * failure, or aborts the upload. The CppProxy forwards these calls with its native handle and
 * releases that handle a single time.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LogUploadAsyncRequest {

    public abstract void setHandler(LogUploadResponseHandler handler);

    public abstract void abort();

    public static final class CppProxy extends LogUploadAsyncRequest
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected up front, so setHandler and abort always forward a nonzero
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet makes the release idempotent across explicit destroy and finalize.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setHandler(LogUploadResponseHandler handler)
        {
            native_setHandler(this.nativeRef, handler);
        }
        private native void native_setHandler(long _nativeRef, LogUploadResponseHandler handler);

        @Override
        public void abort()
        {
            native_abort(this.nativeRef);
        }
        private native void native_abort(long _nativeRef);
    }
}
