/*
 * Empty final class with no fields or methods of its own.
 */
package app.di.programinfo;

public final class ProgramInfoModule {
}
