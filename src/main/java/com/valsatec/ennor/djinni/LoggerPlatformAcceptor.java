/*
 * Hands a Java LoggerSdkPlatform to native code through a static native call, and wraps a native
 * object handle in CppProxy, whose native side is released at most once. The outer static method
 * simply forwards to the native static method on CppProxy.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * * This class is for exposing abstract class to native to be inherited by platform specific classes.
 */
public abstract class LoggerPlatformAcceptor {
    public static void setLoggerPlatform(LoggerSdkPlatform loggerPlatform) {
        CppProxy.setLoggerPlatform(loggerPlatform);
    }

    public static final class CppProxy extends LoggerPlatformAcceptor
    {
        public final long nativeRef;
        /**
         * The first destroy call flips this flag, so an explicit cleanup followed by finalize
         * never frees the same handle twice.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public native static void setLoggerPlatform(LoggerSdkPlatform loggerPlatform);

        public void _djinni_private_destroy()
        {
            boolean _djinni_already_destroyed = this.destroyed.getAndSet(true);
            if (!_djinni_already_destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }
        private native void nativeDestroy(long _nativeRef);

    }
}
