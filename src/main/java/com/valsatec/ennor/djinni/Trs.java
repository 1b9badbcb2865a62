/*
 * Gives static lookup of string constants by key from native code: getConstant hands the key
 * straight to a native static method and returns its result. The nested CppProxy wraps a native
 * handle and releases it at most once, and declares no other instance methods.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Trs C++ indirection class. Used for interface with djinni.
 */
public abstract class Trs {
    public static String getConstant(String key)
    {
        return CppProxy.getConstant(key);
    }

    public static final class CppProxy extends Trs
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // Zero is refused, so a proxy never wraps an empty native handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native String getConstant(String key);
    }
}
