/*
 * Empty final class with no fields or methods of its own.
 */
package app.di.misc;

public final class MiscModule {
}
