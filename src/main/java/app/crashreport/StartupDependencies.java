package app.crashreport;

import android.content.Context;

import com.pelvatix.streamtv.mobile.app.AppLifecycleObserver;

import app.core.AppPreferences;
import app.viewmodel.TamperEventCallback;

/**
 * Holds the objects startup needs together; stateHolder is the only field that can be set after
 * construction.
 */
public final class StartupDependencies {
    public final AppLifecycleTracker tracker;
    public final AppLifecycleObserver observer;
    public final TamperEventCallback networkMonitor;
    public final AppPreferences appPreferences;
    public final Context context;
    public n0.a stateHolder;

    public StartupDependencies(Context context, AppLifecycleTracker tracker, AppLifecycleObserver observer, TamperEventCallback networkMonitor, AppPreferences appPreferences) {
        this.context = context;
        this.tracker = tracker;
        this.observer = observer;
        this.networkMonitor = networkMonitor;
        this.appPreferences = appPreferences;
    }
}
