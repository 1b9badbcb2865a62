/*
 * Handle to a pending native Cast token request. Java code can abort the request or attach the
 * CastTokenResponseHandler that receives onSuccess or onError. CppProxy forwards both calls to
 * native code with its native handle, and releases the native object once.
 */
package com.valsatec.ennor.djinni;

/** Returned Cast Token asynchronous request object. */
public abstract class CastTokenAsyncRequest {
    /** Abort asynchronous request. */
    public abstract void abort();

    /** Set handler for the asynchronous request. */
    public abstract void setHandler(CastTokenResponseHandler handler);

    public static final class CppProxy extends CastTokenAsyncRequest
    {
        public final long nativeRef;
        public final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is refused, so abort, setHandler and nativeDestroy always receive a
            // nonzero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        private native void native_abort(long _nativeRef);

        public void abort()
        {
            native_abort(this.nativeRef);
        }
        private native void native_setHandler(long _nativeRef, CastTokenResponseHandler handler);

        public void setHandler(CastTokenResponseHandler handler)
        {
            // The handler object is passed to native code as is; what happens to a handler set
            // after the request finishes is decided there.
            native_setHandler(this.nativeRef, handler);
        }

        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public void _djinni_private_destroy()
        {
            // getAndSet guarantees a single nativeDestroy, whether finalize or an explicit call
            // comes first.
            boolean _original_value = destroyed.getAndSet(true);
            if (!_original_value) nativeDestroy(nativeRef);
        }
    }
}
