/*
 * Callback that receives the advertising ID and the limit-ad-tracking flag. CppProxy is the Java
 * face of a native implementation: it holds a nonzero native handle, forwards the callback to
 * native code with that handle, and frees the native object at most once.
 */
package com.valsatec.ennor.djinni;

/** Contains Adverstising information. */
public abstract class AdvertisingInfoReceiver {
    public abstract void onAdvertisingInfoReady(String mAdvertisingId, boolean isLimitAdTrackingEnabled);

    public static final class CppProxy extends AdvertisingInfoReceiver
    {
        public final long nativeRef;
        public final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // Rejecting a zero handle means every forwarded call and nativeDestroy get a nonzero
            // native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        private native void native_onAdvertisingInfoReady(long _nativeRef, String mAdvertisingId, boolean isLimitAdTrackingEnabled);

        public void onAdvertisingInfoReady(String mAdvertisingId, boolean isLimitAdTrackingEnabled)
        {
            native_onAdvertisingInfoReady(this.nativeRef, mAdvertisingId, isLimitAdTrackingEnabled);
        }

        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public void _djinni_private_destroy()
        {
            // getAndSet makes destruction happen only once, even across threads. Whether the
            // trigger is finalize or an explicit call, only the first caller sees false and calls
            // nativeDestroy.
            boolean _original_value = destroyed.getAndSet(true);
            if (!_original_value) nativeDestroy(nativeRef);
        }
    }
}
