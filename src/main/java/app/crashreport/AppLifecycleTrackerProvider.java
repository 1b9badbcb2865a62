/*
 * Supplies a new AppLifecycleTracker on every get() call; TrackerHolder keeps one shared provider
 * instance.
 */
package app.crashreport;

import javax.inject.Provider;

public final class AppLifecycleTrackerProvider implements Provider {
    @Override
    public Object get() {
        return new AppLifecycleTracker();
    }

    public static final class TrackerHolder {
        public static final AppLifecycleTrackerProvider instance = new AppLifecycleTrackerProvider();
    }
}
