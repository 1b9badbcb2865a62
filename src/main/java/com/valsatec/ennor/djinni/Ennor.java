/*
 * Declares the client-facing control surface: registering an EnnorListener, initializing with key
 * strings, log level, platform, versions, a ping interval and flag sets, logging in, out or
 * skipping login, reporting SSO results, permission grants and app lifecycle changes, and reading
 * the Log. CppProxy implements every operation by passing its native handle and the arguments
 * unchanged to a matching native method. The Java layer enforces no call order and keeps no state
 * beyond that handle and the destroyed flag, so any ordering rule is not checked here.
 */
package com.valsatec.ennor.djinni;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.Duration;

public abstract class Ennor {

    public abstract void setListener(EnnorListener listener);

    public abstract void removeListener();

    /**
     * pingDuration is a ThreeTen backport Duration rather than java.time, and startupFlags and
     * features must be EnumSets, so an empty selection is written as EnumSet.noneOf of the enum
     * class.
     */
    public abstract void initialize(String encryptionKey0,
                                    String encryptionKey1,
                                    LogLevelTypes logLevel,
                                    PalPlatform palPlatform,
                                    String appVersion,
                                    String osVersion,
                                    Duration pingDuration,
                                    EnumSet<StartupFlags> startupFlags,
                                    EnumSet<Feature> features);

    public abstract void performLogin(String username, String password);

    public abstract void logout();

    public abstract void skipLogin();

    public abstract void setLogVerbosity(LogLevelTypes logLevel);

    public abstract Log getLog();

    public abstract void onAuthError();

    public abstract void onAppBecomeActive();

    public abstract void storagePermissionGranted();

    public abstract void ssoSuccess(SsoInfo ssoInfo);

    public abstract void ssoFailure(SsoStep step, String oauthError, String description);

    /**
     * Takes the same RequestCategory type that EnnorListener callbacks report, so a category
     * received in onSuccess or onFailure can be passed straight back here.
     */
    public abstract void continueStartupFlow(RequestCategory category);

    /**
     * adparams is declared as a concrete HashMap<String,String>, so a caller holding another Map
     * type must copy it into a HashMap first; flags has the same EnumSet<StartupFlags> type as the
     * startupFlags parameter of initialize.
     */
    public abstract void appLifecycleStateChanged(AppLifecycleState state, EnumSet<StartupFlags> flags, HashMap<String,String> adparams);

    public abstract void setXFtvSessionId(String xFtvSessionId);

    /**
     * Delegates to the native CppProxy.getInstance with no Java-side caching.
     */
    public static Ennor getInstance() {
        return CppProxy.getInstance();
    }

    public static final class CppProxy extends Ennor
    {
        /**
         * Native object handle passed as the first argument of every native_ call below; it is
         * final and stays unchanged even after the destroy call.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // Rejects a zero handle so a proxy can never forward calls with no native object
            // behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Only the first caller of getAndSet sees false, so nativeDestroy runs at most once
            // across explicit calls, finalize and concurrent threads.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Fallback release when the proxy is garbage collected without an explicit destroy; the
         * flag keeps it from freeing the native object twice, and super.finalize still runs
         * afterwards.
         */
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setListener(EnnorListener listener)
        {
            // The listener is passed on as a Java object; its callbacks take a category with a
            // success flag, an error id with an int title and a message, or a log file path, and
            // nothing in this class invokes them.
            native_setListener(this.nativeRef, listener);
        }
        private native void native_setListener(long _nativeRef, EnnorListener listener);

        @Override
        public void removeListener()
        {
            native_removeListener(this.nativeRef);
        }
        private native void native_removeListener(long _nativeRef);

        @Override
        public void initialize(String encryptionKey0,
                               String encryptionKey1,
                               LogLevelTypes logLevel,
                               PalPlatform palPlatform,
                               String appVersion,
                               String osVersion,
                               Duration pingDuration,
                               EnumSet<StartupFlags> startupFlags,
                               EnumSet<Feature> features)
        {
            // All nine arguments go through in declaration order after the handle; no Java-side
            // validation happens, so null strings or sets are passed on as null.
            native_initialize(this.nativeRef, encryptionKey0, encryptionKey1, logLevel, palPlatform, appVersion, osVersion, pingDuration, startupFlags, features);
        }
        private native void native_initialize(long _nativeRef,
                                              String encryptionKey0,
                                              String encryptionKey1,
                                              LogLevelTypes logLevel,
                                              PalPlatform palPlatform,
                                              String appVersion,
                                              String osVersion,
                                              Duration pingDuration,
                                              EnumSet<StartupFlags> startupFlags,
                                              EnumSet<Feature> features);

        @Override
        public void performLogin(String username, String password)
        {
            // The credentials are forwarded straight through and are not kept in any field of this
            // proxy.
            native_performLogin(this.nativeRef, username, password);
        }
        private native void native_performLogin(long _nativeRef, String username, String password);

        @Override
        public void logout()
        {
            native_logout(this.nativeRef);
        }
        private native void native_logout(long _nativeRef);

        @Override
        public void skipLogin()
        {
            native_skipLogin(this.nativeRef);
        }
        private native void native_skipLogin(long _nativeRef);

        @Override
        public void setLogVerbosity(LogLevelTypes logLevel)
        {
            native_setLogVerbosity(this.nativeRef, logLevel);
        }
        private native void native_setLogVerbosity(long _nativeRef, LogLevelTypes logLevel);

        @Override
        public Log getLog()
        {
            // The Log object comes from native code on each call; this proxy does not hold on to
            // it.
            return native_getLog(this.nativeRef);
        }
        private native Log native_getLog(long _nativeRef);

        @Override
        public void onAuthError()
        {
            native_onAuthError(this.nativeRef);
        }
        private native void native_onAuthError(long _nativeRef);

        @Override
        public void onAppBecomeActive()
        {
            native_onAppBecomeActive(this.nativeRef);
        }
        private native void native_onAppBecomeActive(long _nativeRef);

        @Override
        public void storagePermissionGranted()
        {
            native_storagePermissionGranted(this.nativeRef);
        }
        private native void native_storagePermissionGranted(long _nativeRef);

        @Override
        public void ssoSuccess(SsoInfo ssoInfo)
        {
            native_ssoSuccess(this.nativeRef, ssoInfo);
        }
        private native void native_ssoSuccess(long _nativeRef, SsoInfo ssoInfo);

        @Override
        public void ssoFailure(SsoStep step, String oauthError, String description)
        {
            // oauthError and description are plain strings beside an SsoStep, so the failing step
            // is reported separately from its error text.
            native_ssoFailure(this.nativeRef, step, oauthError, description);
        }
        private native void native_ssoFailure(long _nativeRef, SsoStep step, String oauthError, String description);

        @Override
        public void continueStartupFlow(RequestCategory category)
        {
            native_continueStartupFlow(this.nativeRef, category);
        }
        private native void native_continueStartupFlow(long _nativeRef, RequestCategory category);

        @Override
        public void appLifecycleStateChanged(AppLifecycleState state, EnumSet<StartupFlags> flags, HashMap<String,String> adparams)
        {
            native_appLifecycleStateChanged(this.nativeRef, state, flags, adparams);
        }
        private native void native_appLifecycleStateChanged(long _nativeRef, AppLifecycleState state, EnumSet<StartupFlags> flags, HashMap<String,String> adparams);

        @Override
        public void setXFtvSessionId(String xFtvSessionId)
        {
            native_setXFtvSessionId(this.nativeRef, xFtvSessionId);
        }
        private native void native_setXFtvSessionId(long _nativeRef, String xFtvSessionId);

        public static native Ennor getInstance();
    }
}
