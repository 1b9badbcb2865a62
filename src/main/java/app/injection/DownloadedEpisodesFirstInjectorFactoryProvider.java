package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first downloaded-episodes factory bound to the held injector, never
 * cached.
 */
public class DownloadedEpisodesFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.DownloadedEpisodesInjector component;

    public DownloadedEpisodesFirstInjectorFactoryProvider(ActivityComponentImpl.DownloadedEpisodesInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DownloadedEpisodesFirstInjectorFactory(null);
    }
}
