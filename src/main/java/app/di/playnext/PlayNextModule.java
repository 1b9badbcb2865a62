package app.di.playnext;

/**
 * Dependency injection module for Play Next.
 */
public final class PlayNextModule {
}
