package app.search.ui;

import app.recent.RecentContentRepository;

/**
 * Provides a {@link SearchViewModel} built from the repository provider.
 */
public final class RepositoryProvider implements g0.a.a {

  public final g0.a.a<RecentContentRepository> repositoryProvider;

  public RepositoryProvider(
      final g0.a.a<RecentContentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new SearchViewModel from a repository fetched from the provider at that
   * moment.
   */
  public SearchViewModel get() {
    final Object repository = repositoryProvider.get();
    return new SearchViewModel((RecentContentRepository) repository);
  }
}
