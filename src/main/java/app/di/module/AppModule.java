/*
 * Declares an empty final module type that the factory classes here take as a constructor
 * argument.
 */
package app.di.module;

public final class AppModule {}
