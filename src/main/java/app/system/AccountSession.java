package app.system;

import app.CommonBuildConfig;

import java.util.UUID;

/**
 * The session of this app run: the build type and the environment Ennor starts in, read from the
 * build settings, and the token that names this session. One instance lives for the process.
 */
public final class AccountSession {
    public static AccountSession instance;

    /**
     * Read once, when the single instance is built.
     */
    private final boolean isDevBuild = CommonBuildConfig.isDevSettings;
    private final boolean isSqaBuild = CommonBuildConfig.isSqaBuild;
    private final boolean isUat = CommonBuildConfig.isUatBuild;
    private final String environment = CommonBuildConfig.ENVIRONMENT;
    // A new token for every process, so each launch is a new session for Ennor.
    private final String sessionToken = UUID.randomUUID().toString();
    // The background colour the TLM gives the menus; "0" while there is none.
    private String bgColor = "0";

    /**
     * Synchronized, so concurrent first calls build one instance and share one session token.
     */
    public static synchronized AccountSession getInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
        return instance;
    }

    public final boolean isDevBuild() {
        return isDevBuild;
    }

    public final boolean isSqaBuild() {
        return isSqaBuild;
    }

    public final boolean isUat() {
        return isUat;
    }

    public final String getEnvironment() {
        return environment;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final String getBgColor() {
        return bgColor;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
