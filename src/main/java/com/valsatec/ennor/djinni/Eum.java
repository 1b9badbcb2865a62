/*
 * Exposes a lookup that turns a context plus a message or code into a string-to-string map, with
 * the context given as an EumAppContextEnum, an int or a string. Callers get an instance from
 * getInstance, which asks native code for it. The CppProxy subclass wraps a native handle and
 * passes it as the first argument of every forwarded call. It releases that handle at most once,
 * whether through _djinni_private_destroy or through finalization.
 */
package com.valsatec.ennor.djinni;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Eum {

    public abstract HashMap<String, String> getEumDataByContext(EumAppContextEnum context, String message);

    public abstract HashMap<String, String> getEumDataIntContext(int context, String code);

    public abstract HashMap<String, String> getEumDataStringContext(String context, String errorCode);

    public static Eum getInstance() {
        return CppProxy.getInstance();
    }

    public static final class CppProxy extends Eum
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle, so every proxy that exists holds a nonzero native reference that
         * the forwarding methods can rely on.
         */
        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the old flag while setting it, so only the first caller, explicit
            // or via finalize, sees false and frees the native object; later calls do nothing,
            // which avoids a double free.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native Eum getInstance();

        @Override
        public HashMap<String, String> getEumDataByContext(EumAppContextEnum context, String message)
        {
            return native_getEumDataByContext(this.nativeRef, context, message);
        }
        private native HashMap<String, String> native_getEumDataByContext(long _nativeRef, EumAppContextEnum context, String message);

        @Override
        public HashMap<String, String> getEumDataIntContext(int context, String code)
        {
            return native_getEumDataIntContext(this.nativeRef, context, code);
        }
        private native HashMap<String, String> native_getEumDataIntContext(long _nativeRef, int context, String code);

        @Override
        public HashMap<String, String> getEumDataStringContext(String context, String errorCode)
        {
            return native_getEumDataStringContext(this.nativeRef, context, errorCode);
        }
        private native HashMap<String, String> native_getEumDataStringContext(long _nativeRef, String context, String errorCode);
    }
}
