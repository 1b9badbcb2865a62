package app;

/**
 * The build settings shared by the app's modules. This is the production build: no dev settings,
 * no UAT or SQA build and no automation build.
 */
public final class CommonBuildConfig {
    /**
     * public static final primitives and strings are compile-time constants copied into their
     * callers, so changing one means recompiling those callers.
     */
    public static final boolean isDevSettings = false;
    public static final boolean isUatBuild = false;
    public static final boolean isSqaBuild = false;
    public static final boolean isAutomationBuild = false;
    public static final String ENVIRONMENT = "prod";
}
