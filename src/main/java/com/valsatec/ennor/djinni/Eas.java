/*
 * Declares the EAS operations a client can use: triggering a test against an EasEnvironmentType
 * backend, dismissing an alert, reading the alert sequence, text, exception channel and two audio
 * stream URLs, and attaching or detaching an EasListener. CppProxy, the only implementation here,
 * forwards each call to a native method together with the handle it holds, and clients reach it
 * through getInstance rather than constructing it.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Eas {

    public abstract void testEas(EasEnvironmentType environment, String event);

    public abstract void dismissEas();

    public abstract String getEasAlertSequence();

    public abstract String getEasAlertText();

    public abstract String getEasExceptionChannel();

    public abstract String getIpadAudioStreamUrl();

    public abstract String getXboxAudioStreamUrl();

    public abstract void setEasListener(EasListener listener);

    public abstract void removeEasListener();

    /**
     * Delegates to the native CppProxy.getInstance; nothing is cached in Java, so every call
     * crosses into native code.
     */
    public static Eas getInstance() {
        return CppProxy.getInstance();
    }

    public static final class CppProxy extends Eas
    {
        /**
         * Opaque handle to the native object, sent as the first argument of each native_ call and
         * fixed for the proxy's lifetime.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected here, so no proxy exists without a native object to
            // forward to.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet makes release idempotent: whether it is reached by an explicit call, by
            // finalize or by two threads at once, only the first caller sees false and runs
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void testEas(EasEnvironmentType environment, String event)
        {
            native_testEas(this.nativeRef, environment, event);
        }
        private native void native_testEas(long _nativeRef, EasEnvironmentType environment, String event);

        @Override
        public void dismissEas()
        {
            native_dismissEas(this.nativeRef);
        }
        private native void native_dismissEas(long _nativeRef);

        @Override
        public String getEasAlertSequence()
        {
            return native_getEasAlertSequence(this.nativeRef);
        }
        private native String native_getEasAlertSequence(long _nativeRef);

        @Override
        public String getEasAlertText()
        {
            return native_getEasAlertText(this.nativeRef);
        }
        private native String native_getEasAlertText(long _nativeRef);

        @Override
        public String getEasExceptionChannel()
        {
            return native_getEasExceptionChannel(this.nativeRef);
        }
        private native String native_getEasExceptionChannel(long _nativeRef);

        @Override
        public String getIpadAudioStreamUrl()
        {
            return native_getIpadAudioStreamUrl(this.nativeRef);
        }
        private native String native_getIpadAudioStreamUrl(long _nativeRef);

        @Override
        public String getXboxAudioStreamUrl()
        {
            return native_getXboxAudioStreamUrl(this.nativeRef);
        }
        private native String native_getXboxAudioStreamUrl(long _nativeRef);

        @Override
        public void setEasListener(EasListener listener)
        {
            // EasListener's onSuccess and onFailure each receive an EasEventType, either start or
            // end; removeEasListener takes no argument, so detaching names no particular listener.
            native_setEasListener(this.nativeRef, listener);
        }
        private native void native_setEasListener(long _nativeRef, EasListener listener);

        @Override
        public void removeEasListener()
        {
            native_removeEasListener(this.nativeRef);
        }
        private native void native_removeEasListener(long _nativeRef);

        public static native Eas getInstance();
    }
}
