package app.di.telemetry;

/**
 * Misc dependencies are declared here
 */
public final class CrashModule {
}
