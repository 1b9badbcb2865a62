/*
 * Represents a thumbnail request held on the native side. Callers attach a
 * GetThumbnailResponseHandler to receive either image data or an error code, or they call abort.
 * The CppProxy forwards both calls with its native handle and frees that handle once.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GetThumbnailAsyncRequest {

    public abstract void setHandler(GetThumbnailResponseHandler handler);

    public abstract void abort();

    public static final class CppProxy extends GetThumbnailAsyncRequest
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // Zero is refused, so the handle passed to native_setHandler and native_abort is never
            // zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The atomic swap lets exactly one of explicit destroy and finalize release the
            // handle, whichever runs first.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setHandler(GetThumbnailResponseHandler handler)
        {
            native_setHandler(this.nativeRef, handler);
        }
        private native void native_setHandler(long _nativeRef, GetThumbnailResponseHandler handler);

        @Override
        public void abort()
        {
            native_abort(this.nativeRef);
        }
        private native void native_abort(long _nativeRef);
    }
}
