/*
 * Static entry points that each make the process fail in a different way, such as a signal, a
 * stack overflow, a large allocation, a null dereference, a native exception or a division by
 * zero. Every wrapper forwards directly to a static native method on CppProxy, so none of them
 * needs an instance.
 */
package com.valsatec.ennor.djinni;

/** This object simply crashes the process. */
public abstract class CrashEnnor {
    public static void kill(int signal) {
        // The signal number goes to native code unchanged; which signal is raised depends on the
        // value the caller picks.
        CppProxy.kill(signal);
    }

    public static void stackOverflow() {
        CppProxy.stackOverflow();
    }

    public static void malloc(long size) {
        // size is a long, so sizes beyond the int range can be asked for.
        CppProxy.malloc(size);
    }

    public static void dereferenceNullptr() {
        CppProxy.dereferenceNullptr();
    }

    public static void throwCppException() {
        CppProxy.throwCppException();
    }

    public static void throwDuringStackUnwind() {
        CppProxy.throwDuringStackUnwind();
    }

    public static void divideByZero() {
        CppProxy.divideByZero();
    }

    /**
     * The static methods never build a CppProxy. The handle check and the single-destroy logic
     * only matter if native code creates one.
     */
    public static final class CppProxy extends CrashEnnor
    {
        public final long nativeRef;
        public final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public static native void kill(int signal);
        public static native void stackOverflow();
        public static native void malloc(long size);
        public static native void dereferenceNullptr();
        public static native void throwCppException();
        public static native void throwDuringStackUnwind();
        public static native void divideByZero();

        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public void _djinni_private_destroy()
        {
            boolean _original_value = destroyed.getAndSet(true);
            // destroyed.getAndSet ensures nativeDestroy runs at most once.
            if (!_original_value) nativeDestroy(nativeRef);
        }
    }
}
