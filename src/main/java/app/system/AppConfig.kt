package app.system

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager
import app.CommonBuildConfig
import app.core.ui.ViewReferences
import app.error2.Logger
import com.valsatec.ennor.djinni.EnnorData

class AppConfig {
    val releaseVersion: String by lazy(AppConfigSupplier.releaseVersionSupplier)
    val applicationId: String by lazy(AppConfigSupplier.applicationIdSupplier)

    var productName: String = "STREAMTV"
    var buildNumber: String = "0"

    companion object AppConfigHelper {}

    fun getEnvironment(): String? {
        // Throws if the context reference is unset or already collected; callers must run after it
        // has been assigned.
        val app = ViewReferences.contextRef?.get()!!
        // Reads the stored environment with "prod" as the default, but the return below ignores it
        // unless dev settings are on and this is not a UAT build.
        val environment = PreferenceManager
            .getDefaultSharedPreferences(app).getString("pref_app_environment", "prod"

            )

        // Always set environment to uat for uat builds
        return if (isUatBuild() || !isDevSettings()) "uat" else environment

    }

    fun getAppVersion(): String {
        val appContext = ViewReferences.contextRef?.get()!!

        return PreferenceManager
            .getDefaultSharedPreferences(appContext)
            .getString("pref_app_version", "")
            ?: ""
    }

    fun isAutomationEnabled(): Boolean {
        val appContext = ViewReferences.contextRef?.get()!!

        val automationEnabled = PreferenceManager
            .getDefaultSharedPreferences(appContext)
            .getBoolean("pref_enable_automation", false)
        return CommonBuildConfig.isAutomationBuild || automationEnabled
    }

    /** Called after a sub-menu tab is added to the tab bar; it logs the tab for the trace. */
    fun onTabAdded() {
        Logger.logVerbose(message = "Sub-menu tab added")
    }

    /** Whether views carry the position tags that automated tests look for. */
    fun isTaggingEnabled(): Boolean = isAutomationEnabled()

    /** Whether the toolbar's profile image carries the tag that automated tests look for. */
    fun isProfileImageEnabled(): Boolean = isAutomationEnabled()

    fun getDisplayVersion(): String {
        // UAT builds always show the fixed release string; other builds fall back to it only when
        // the stored version is blank or missing.
        return if (isUatBuild() || getAppVersion().isBlank()) {
            "3.1"
        } else {
            getAppVersion()
        }
    }

    fun getEnvironmentName(): String {
        // "uat" and any unrecognised or null environment are shown as "PROD".
        return when (ProfileRegistry.getAppProfile().getEnvironment()) {
            "prod" -> "PROD"
            "preprod" -> "PREPROD"
            "stg" -> "STG"
            "dit" -> "DIT"
            "uat" -> "PROD"
            else -> "PROD"
        }
    }

    /** The account status the service knows the user by: the SDK's bootup status code. */
    val status: String
        get() = EnnorData.getInstance().bootupErrorCode.toString()

    /** Whether a user is signed in, as the SDK knows it. */
    val isSignedIn: Boolean
        get() = EnnorData.getInstance().isUserLoggedIn

    /**
     * Whether screens may be captured (the video surface is then not secure); only the dev
     * settings build allows it, as the SDK's screen capture setting is off otherwise.
     */
    fun isScreenCaptureAllowed(): Boolean = isDevSettings()

    /** Whether the start-up shows its debug toasts; only in the dev settings build. */
    fun isDebugToastEnabled(): Boolean = isDevSettings()

    /** The installed package's version name and code (the manifest's), as About shows them. */
    val versionName: String
        get() = packageInfo().versionName ?: ""

    val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(packageInfo())

    /** Whether About also shows the PAL and Ennor versions; only in the dev settings build. */
    val isEnabled: Boolean
        get() = isDevSettings()

    /** The PAL is built into the app, so its version is the app's. */
    val palVersion: String
        get() = versionName

    val ennorVersion: String
        get() = com.valsatec.ennor.BuildConfig.VERSION_NAME

    private fun packageInfo(): PackageInfo {
        val appContext = ViewReferences.contextRef?.get()!!
        return appContext.packageManager.getPackageInfo(appContext.packageName, 0)
    }

    fun isDevSettings(): Boolean {
        return CommonBuildConfig.isDevSettings
    }

    fun isUatBuild(): Boolean {
        return CommonBuildConfig.isUatBuild
    }

    /**
     * One supplier class serves both lazy properties, chosen by index; any index other than 0 or 1
     * throws.
     */
    private class AppConfigSupplier private constructor(private val index: Int) : () -> String {
        override operator fun invoke(): String {
            when (index) {
                0 -> {
                    return "com.pelvatix.streamtv.mobile"
                }
                1 -> {
                    return "3.1"
                }
            }
            throw NullPointerException()
        }

        companion object {
            val applicationIdSupplier = AppConfigSupplier(0)
            val releaseVersionSupplier = AppConfigSupplier(1)
        }
    }
}
