/*
 * Groups the context, lifecycle tracker, lifecycle observer, tamper callback and preferences
 * object handed to startup. Each constructor argument is stored as given, without checks.
 */
package app.crashreport;

import android.content.Context;

import com.pelvatix.streamtv.mobile.app.AppLifecycleObserver;

import app.core.AppPreferences;
import app.pal.PalPlatformImpl;
import app.viewmodel.TamperEventCallback;

/**
 * Holds the objects startup needs together; palPlatform is the only field that can be set after
 * construction.
 */
public final class StartupDependencies {
    public final AppLifecycleTracker tracker;
    public final AppLifecycleObserver observer;
    public final TamperEventCallback tamperCallback;
    public final AppPreferences networkMonitor;
    public final Context context;
    /**
     * Left null by the constructor, so readers must handle null until a caller assigns it.
     */
    public PalPlatformImpl palPlatform;

    public StartupDependencies(Context context, AppLifecycleTracker tracker, AppLifecycleObserver observer, TamperEventCallback tamperCallback, AppPreferences networkMonitor) {
        this.context = context;
        this.tracker = tracker;
        this.observer = observer;
        this.tamperCallback = tamperCallback;
        this.networkMonitor = networkMonitor;
    }
}
