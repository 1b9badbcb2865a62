/*
 * Creates a new SearchViewModel on every get call, each with a repository taken from the wrapped
 * provider at that moment. Whether repositories are shared is decided by that provider.
 */
package app.search.ui;

import app.recent.RecentContentRepository;
import javax.inject.Provider;

/**
 * Provides a {@link SearchViewModel} built from the repository provider.
 */
public final class RepositoryProvider implements Provider {

  public final Provider<RecentContentRepository> repositoryProvider;

  public RepositoryProvider(
      final Provider<RecentContentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public SearchViewModel get() {
    final Object repository = repositoryProvider.get();
    return new SearchViewModel((RecentContentRepository) repository);
  }
}
