// Stands in for the native SDK libennor.so (not to be had): the natives of Ennor's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.AppLifecycleState;
import com.valsatec.ennor.djinni.Ennor;
import com.valsatec.ennor.djinni.EnnorListener;
import com.valsatec.ennor.djinni.Feature;
import com.valsatec.ennor.djinni.Log;
import com.valsatec.ennor.djinni.LogLevelTypes;
import com.valsatec.ennor.djinni.PalPlatform;
import com.valsatec.ennor.djinni.RequestCategory;
import com.valsatec.ennor.djinni.SsoInfo;
import com.valsatec.ennor.djinni.SsoStep;
import com.valsatec.ennor.djinni.StartupFlags;

import java.util.EnumSet;
import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.threeten.bp.Duration;

/** Ennor: one proxy per process; the work is {@link EnnorSdk}'s. */
@Implements(className = "com.valsatec.ennor.djinni.Ennor$CppProxy", isInAndroidSdk = false)
public class ShadowEnnor {

    @Implementation
    protected static Ennor getInstance() {
        return (Ennor) EnnorSdk.get().proxy("Ennor$CppProxy");
    }

    @Implementation
    protected void native_setListener(long nativeRef, EnnorListener listener) {
        EnnorSdk.get().setListener(listener);
    }

    @Implementation
    protected void native_removeListener(long nativeRef) {
        EnnorSdk.get().removeListener();
    }

    /**
     * The app passes its token URL, master-config URL, log level, platform, environment, session
     * token, ping interval, start-up flags and features; the stand-in keeps the platform, level,
     * environment, session token and flags, and starts the start-up flow.
     */
    @Implementation
    protected void native_initialize(long nativeRef, String encryptionKey0, String encryptionKey1,
                                     LogLevelTypes logLevel, PalPlatform palPlatform, String appVersion,
                                     String osVersion, Duration pingDuration, EnumSet<StartupFlags> startupFlags,
                                     EnumSet<Feature> features) {
        EnnorSdk.get().initialize(palPlatform, logLevel, appVersion, osVersion, startupFlags, features);
        EnnorSdk.get().watchPlatformNetwork(palPlatform);
    }

    @Implementation
    protected void native_logout(long nativeRef) {
        EnnorSdk.get().logout();
    }

    @Implementation
    protected void native_setLogVerbosity(long nativeRef, LogLevelTypes logLevel) {
        EnnorSdk.get().setLogVerbosity(logLevel);
    }

    @Implementation
    protected Log native_getLog(long nativeRef) {
        return (Log) EnnorSdk.get().proxy("Log$CppProxy");
    }

    @Implementation
    protected void native_onAuthError(long nativeRef) {
        EnnorSdk.get().onAuthError();
    }

    @Implementation
    protected void native_ssoSuccess(long nativeRef, SsoInfo ssoInfo) {
        EnnorSdk.get().ssoSuccess(ssoInfo);
    }

    @Implementation
    protected void native_ssoFailure(long nativeRef, SsoStep step, String oauthError, String description) {
        EnnorSdk.get().ssoFailure(step == null ? null : step.name(), oauthError, description);
    }

    @Implementation
    protected void native_continueStartupFlow(long nativeRef, RequestCategory category) {
        EnnorSdk.get().continueStartupFlow(category);
    }

    @Implementation
    protected void native_appLifecycleStateChanged(long nativeRef, AppLifecycleState state,
                                                   EnumSet<StartupFlags> flags, HashMap<String, String> adparams) {
        EnnorSdk.get().appLifecycleStateChanged(state);
    }

    @Implementation
    protected void native_setXFtvSessionId(long nativeRef, String xFtvSessionId) {
        EnnorSdk.get().setXFtvSessionId(xFtvSessionId);
    }
}
