/*
 * Builds a new StartupViewModel on each get. It pulls one value from each of five providers and
 * passes them to the constructor in a fixed order: TLM source, recent content repository,
 * ClaptMarker, preferences, lifecycle tracker. Whether each value is fresh or shared depends on
 * its provider.
 */
package app.startup;

import app.crashreport.AppLifecycleTracker;
import app.data.clapt.ClaptMarker;
import app.prefs.Preferences;
import app.recent.RecentContentRepository;
import app.tlm.repo.TlmSource;

import javax.inject.Provider;

public final class StartUpViewModelFactory implements Provider {
    /**
     * Each field holds the provider for its declared type, whatever its name suggests:
     * settingsProvider gives the TlmSource, preferencesProvider the RecentContentRepository,
     * tokenProvider the ClaptMarker, analyticsProvider the Preferences, and configProvider the
     * AppLifecycleTracker.
     */
    public final Provider<TlmSource> settingsProvider;
    public final Provider<RecentContentRepository> preferencesProvider;
    public final Provider<ClaptMarker> tokenProvider;
    public final Provider<Preferences> analyticsProvider;
    public final Provider<AppLifecycleTracker> configProvider;

    @Override
    public Object get() {
        TlmSource tlmSource = settingsProvider.get();
        RecentContentRepository recentContentRepository = preferencesProvider.get();
        ClaptMarker claptMarker = tokenProvider.get();
        Preferences preferences = analyticsProvider.get();
        AppLifecycleTracker appLifecycleTracker = configProvider.get();
        return new StartupViewModel(tlmSource, recentContentRepository, claptMarker, preferences, appLifecycleTracker);
    }

    /**
     * The parameter preferencesProvider is stored in the field analyticsProvider, while the field
     * preferencesProvider receives recentContentProvider; the same name means different objects
     * here.
     */
    public StartUpViewModelFactory(Provider<TlmSource> tlmSourceProvider, Provider<RecentContentRepository> recentContentProvider, Provider<ClaptMarker> claptMarkerProvider, Provider<Preferences> preferencesProvider, Provider<AppLifecycleTracker> lifecycleTrackerProvider) {
        this.settingsProvider = tlmSourceProvider;
        this.preferencesProvider = recentContentProvider;
        this.tokenProvider = claptMarkerProvider;
        this.analyticsProvider = preferencesProvider;
        this.configProvider = lifecycleTrackerProvider;
    }
}
