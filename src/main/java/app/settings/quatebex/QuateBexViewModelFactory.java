package app.settings.quatebex;

import app.quatebex.QuateBexDataSource;

import javax.inject.Provider;

/**
 * Builds a new QuateBexViewModel on each get, taking a data source from the provider each time.
 */
public final class QuateBexViewModelFactory implements Provider {
    public final Provider<QuateBexDataSource> repositoryProvider;

    @Override
    public Object get() {
        QuateBexDataSource dataSource = repositoryProvider.get();
        return new QuateBexViewModel(dataSource);
    }

    public QuateBexViewModelFactory(Provider<QuateBexDataSource> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
