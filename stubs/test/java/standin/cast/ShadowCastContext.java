// Stands in for Google Play services' cast module on the phone (not on this host): the CastContext
// that the cast framework builds with it.
package standin.cast;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.zzam;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.internal.cast.zzbd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one CastContext, built from the OptionsProvider that the manifest names, with its
 * session manager; its cast state follows the session ({@link CastReceiver} is the one device on
 * the network).
 */
@Implements(value = CastContext.class, isInAndroidSdk = false)
public class ShadowCastContext {
    private static CastContext shared;
    /** The Application the shared context was built for: each test's new process builds its own. */
    private static Context sharedApp;

    private CastOptions options;
    private SessionManager sessionManager;
    private final List<CastStateListener> stateListeners = new CopyOnWriteArrayList<>();

    @Implementation
    protected void __constructor__(Context context, CastOptions options, List<?> providers, zzbd router, zzn api) {
        this.options = options;
        this.sessionManager = ReflectionHelpers.callConstructor(SessionManager.class,
                ClassParameter.from(zzam.class, null), ClassParameter.from(Context.class, context));
    }

    /**
     * Rebuilt for each new Application, resetting the receiver, and callable off the main thread;
     * the framework builds one per process and throws when called off the main thread.
     */
    @Implementation
    protected static synchronized CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || sharedApp != app) {
            CastReceiver.reset();
            sharedApp = app;
            OptionsProvider provider = optionsProvider(app);
            shared = ReflectionHelpers.callConstructor(CastContext.class,
                    ClassParameter.from(Context.class, app),
                    ClassParameter.from(CastOptions.class, provider.getCastOptions(app)),
                    ClassParameter.from(List.class, provider.getAdditionalSessionProviders(app)),
                    ClassParameter.from(zzbd.class, null), ClassParameter.from(zzn.class, null));
        }
        return shared;
    }

    @Implementation
    protected static CastContext getSharedInstance() {
        return shared;
    }

    @Implementation
    protected static CastContext zza(Context context) {
        return getSharedInstance(context);
    }

    private static OptionsProvider optionsProvider(Context app) {
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = metaData == null ? null : metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (name == null) {
                throw new IllegalStateException("The manifest names no " + CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
            }
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return sessionManager;
    }

    @Implementation
    protected CastOptions getCastOptions() {
        return options;
    }

    @Implementation
    protected int getCastState() {
        return ShadowSessionManager.of(sessionManager).castState();
    }

    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
        stateListeners.add(listener);
    }

    @Implementation
    protected void removeCastStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Tells the cast state listeners of the state now. */
    void castStateChanged() {
        int state = getCastState();
        for (CastStateListener listener : stateListeners) {
            listener.onCastStateChanged(state);
        }
    }

    /** The shared context's shadow, or null before the app took it. */
    static ShadowCastContext shared() {
        return shared == null ? null : org.robolectric.shadow.api.Shadow.extract(shared);
    }
}
