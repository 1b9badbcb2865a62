/*
 * Declares an empty final module class that provides nothing.
 */
package app.di.cache;

public final class CacheModule {
}
