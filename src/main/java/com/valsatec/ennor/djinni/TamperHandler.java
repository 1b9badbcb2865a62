/*
 * Gives Java access to a tamper handler that lives in native code. getInstance asks a native
 * static method for an instance, which arrives as a CppProxy holding a native handle, and
 * setTamperCallback passes the given callback across with that handle.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/** Tamper handler */
public abstract class TamperHandler {
    /**
     * Returns tamper handler instance
     * @return tamper handler instance
     */
    public static TamperHandler getInstance()
    {
        return CppProxy.getInstance();
    }

    public abstract void setTamperCallback(TamperCallback tamperCallback);

    public static final class CppProxy extends TamperHandler
    {
        /**
         * Native handle, never zero because the constructor throws on zero; it is the first
         * argument of every native call below.
         */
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
            // getAndSet makes the first caller, explicit or through finalize, the only one that
            // releases the native object; later calls read true and do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native TamperHandler getInstance();

        @Override
        public void setTamperCallback(TamperCallback tamperCallback)
        {
            native_setTamperCallback(this.nativeRef, tamperCallback);
        }
        private native void native_setTamperCallback(long _nativeRef, TamperCallback tamperCallback);
    }
}
