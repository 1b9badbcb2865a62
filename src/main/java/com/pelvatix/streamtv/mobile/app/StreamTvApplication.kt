/*
 * Sets up the whole app process at launch: installs a crash handler, configures and starts the
 * Ennor native layer for the current build environment, and registers the notification channel.
 * Dagger builds the component in applicationInjector, and DaggerApplication runs it during
 * super.onCreate, which fills the injected fields and the static appComponent before the rest of
 * onCreate uses them. Inside onCreate the order matters: library loading and Settings calls come
 * before Ennor.initialize, and the platform object is stored before its device info is read.
 */
package com.pelvatix.streamtv.mobile.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import com.jakewharton.threetenabp.AndroidThreeTen
import app.injection.AppComponent
import com.pelvatix.streamtv.di.DaggerActivityComponentImpl
import app.di.cache.CacheModule
import app.di.download.DownloadModule
import app.di.misc.MiscModule
import app.di.module.AppModule
import app.di.network.ServiceApiModule
import app.di.page.PageModule
import app.di.storage.StorageModule
import com.pelvatix.streamtv.mobile.R
import app.data.crash.FileStorage
import app.core.ui.ViewReferences
import app.system.AccountSession
import app.crashreport.CrashHandler
import app.crashreport.EnnorEventListener
import app.crashreport.StartupDependencies
import app.error2.Logger
import app.prefs.Preferences
import app.util.DeviceCache
import com.valsatec.ennor.Crypto
import com.valsatec.ennor.Init
import com.valsatec.ennor.JNIAssetManagerSetter
import com.valsatec.ennor.djinni.AppLifecycleState
import com.valsatec.ennor.djinni.Ennor
import com.valsatec.ennor.djinni.Feature
import com.valsatec.ennor.djinni.LogLevelTypes
import com.valsatec.ennor.djinni.LoggerPlatformAcceptor
import com.valsatec.ennor.djinni.NetworkMonitor
import com.valsatec.ennor.djinni.Settings
import com.valsatec.ennor.djinni.StartupFlags
import com.valsatec.ennor.djinni.TamperHandler
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import app.logging.LogHolder
import app.pal.PalPlatformImpl
import app.platform.AndroidDeviceInfo
import java.lang.ref.WeakReference
import java.util.EnumSet
import javax.inject.Inject
import org.threeten.bp.Duration

/**
 * Hooks process start: onCreate runs the ordered startup, and applicationInjector supplies the
 * Dagger component.
 */
class StreamTvApplication : DaggerApplication() {
    companion object {
        /**
         * Set only in applicationInjector; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appComponent: AppComponent
        /**
         * Empty until onCreate fills it from the string resource, so read it only after
         * application startup.
         */
        var notificationChannelId: String = ""
    }

    /**
     * Bundles the context, tracker, network monitor, tamper callback, lifecycle observer and
     * platform holder that onCreate wires into Ennor.
     */
    @Inject
    lateinit var streamTVAppOrchestrator: StartupDependencies

    @Inject
    lateinit var preference: Preferences

    @Inject
    lateinit var fileStorage: FileStorage

    override fun onCreate() {
        // Must stay first: DaggerApplication injects the lateinit fields here, and the crash
        // handler below needs preference and fileStorage.
        super.onCreate()

        ViewReferences.contextRef = WeakReference(this)

        // The previous handler is passed into CrashHandler rather than replaced outright, so the
        // existing chain stays reachable.
        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler(
                        defaultExceptionHandler,
                        preference,
                        this,
                        fileStorage
                )
        )

        val appCtx = streamTVAppOrchestrator

        // Build flags, environment and session token all come from this singleton.
        AccountSession.getInstance().let {

            if (it.isDevBuild) {
                PreferenceManager.setDefaultValues(appCtx.context, R.xml.dev_preferences, false)
            }

            // Runs before every other Ennor call in this method.
            Init.loadLibs()
            JNIAssetManagerSetter.setAssetManager(applicationContext.assets)
            Ennor.getInstance()
            val prefs = appCtx.networkMonitor
            NetworkMonitor.getInstance().addListener(prefs)
            Settings.getInstance().setAppName("StreamTV")

            // SQA builds force the proxy preference on. apply() updates the in-memory preferences
            // at once, so the check just below already reads true.
            if (it.isSqaBuild) {
                Logger.logError(message = "Enabling charles for the SQA builds by default.")
                PreferenceManager.getDefaultSharedPreferences(appCtx.context).edit()
                    .putBoolean("pref_charles_proxy", true)
                    .apply()
            }

            if (PreferenceManager.getDefaultSharedPreferences(appCtx.context)
                    .getBoolean("pref_charles_proxy", false)
            ) {
                Logger.logAssert(message = "Enabling Ennor Charles proxy…")
                Settings.getInstance().allowProxy()
            }

            // The listener singleton is created and handed the tracker before Ennor gets it, so no
            // event arrives without a tracker.
            EnnorEventListener.getInstance()
            EnnorEventListener.lifecycleTracker = appCtx.tracker
            Ennor.getInstance().setListener(EnnorEventListener.getInstance())

            // Any Exception from here through the observer registration is only logged. Startup
            // continues, and the notification channel below is still created.
            try {
                // This must be stored in appCtx.palPlatform here, because the device lookup
                // further down reads it from there.
                val stateHolder = PalPlatformImpl.getInstance(this).also {
                    appCtx.palPlatform = it
                    DeviceCache.weakCallbackRef = WeakReference(it)
                }

                AndroidThreeTen.init(this, "org/threeten/bp/TZDB.dat")

                val ennor = Ennor.getInstance()
                // Maps the raw environment to the name passed to Ennor. "preprod" becomes "prod".
                // Otherwise isUat gives "uat", and any other value passes through. For example,
                // "stg" with isUat false stays "stg".
                val env = it.environment.run { if (equals("preprod")) "prod" else if (it.isUat) "uat" else this }
                // Only the "uat" result, compared case-insensitively, gets the default level.
                // "prod" and "stg" both get the detailed level.
                val logLevel = if (env.equals("uat", true)) LogLevelTypes.LOGLEVEL_DEFAULT else LogLevelTypes.LOGLEVEL_DETAIL

                // Chosen from the raw environment rather than env, compared case-insensitively.
                // Unknown names fall to the else branch.
                val ottRevolverURL = when {
                    it.environment.equals("dit", true) -> "https://token-dit.service.example/token/v1?enable=true"
                    it.environment.equals("stg", true) -> "https://token-stg.service.example/token/v1?enable=true"
                    it.environment.equals("preprod", true) || it.environment.equals("prod", true) -> "https://token.service.example/token/v1?enable=true"
                    it.environment.equals("uat", true) -> "https://token.service.example/token/v1?enable=true"
                    else -> "https://token.service.example/token/v1?enable=true"
                }

                val configURL = when {
                    it.environment.equals("dit", true) -> "https://cdn-stg.service.example/OTT/dev/mobility/3.0/android/configs/masterconfig.json"
                    it.environment.equals("stg", true) -> "https://cdn-stg.service.example/OTT/stg/mobility/3.0/android/configs/masterconfig.json"
                    it.environment.equals("preprod", true) || it.environment.equals("prod", true) -> "https://cdn.service.example/ott/streamtv/mobility/3.0/android/configs/masterconfig.json"
                    it.environment.equals("uat", true) -> "https://cdn.service.example/ott/streamtv/mobility/3.0/android/configs/masterconfig.json"
                    else -> "https://cdn.service.example/ott/streamtv/mobility/3.0/android/configs/masterconfig.json"
                }

                // Startup tasks Ennor is asked to run during initialize.
                val startupFlags = EnumSet.of(StartupFlags.DEVICE_TOKEN, StartupFlags.SERVICE_CONFIG, StartupFlags.OUTAGE, StartupFlags.UPGRADE, StartupFlags.EUM, StartupFlags.AUTH)

                val featureSet = EnumSet.noneOf(Feature::class.java).apply {
                    add(Feature.CUSTOM_LAUNCHER)
                    add(Feature.PLAYBACK_VALIDATION)
                    add(Feature.DOWNLOAD)
                }

                // The logging bridge is registered before initialize, so initialization output
                // reaches LogHolder.
                LoggerPlatformAcceptor.setLoggerPlatform(LogHolder(appCtx.context))
                ennor.initialize(ottRevolverURL, configURL, logLevel, stateHolder, env, it.sessionToken, Duration.ofSeconds(2), startupFlags, featureSet);
                // Applies the same level chosen above again after initialize.
                ennor.setLogVerbosity(logLevel)

                Settings.getInstance().setScreenCaptureEnable(false)

                // If the platform has no device info yet, a new AndroidDeviceInfo is created and
                // stored back, so later readers get the same instance.
                val device = appCtx.palPlatform.deviceInfo.let { info ->
                    info ?: AndroidDeviceInfo().also { newInfo ->
                        appCtx.palPlatform.deviceInfo = newInfo
                    }
                }

                // Storage crypto is keyed by this device id and set up only after initialize has
                // succeeded.
                Crypto.InitializeStorageCrypto(device.getDeviceId())
                appCtx.tracker.updateLifecycleState(AppLifecycleState.LAUNCH)

                // The geo restriction is lifted only when both hold: a dev build and the bypass
                // preference is on.
                if (it.isDevBuild && PreferenceManager.getDefaultSharedPreferences(appCtx.context).getBoolean("pref_bypass_ooc", false)) {
                    Settings.getInstance().disableGeoRestriction()
                }

                appCtx.tamperCallback.let { tamperHandler ->
                    Logger.logAssert(message = "Enabling tamper detection…")
                    TamperHandler.getInstance().setTamperCallback(tamperHandler)
                }

                // ProcessLifecycleOwner reports foreground and background for the whole process,
                // not per activity.
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                lifecycle.addObserver(appCtx.observer)

                Logger.logVerbose(message = "Ennor Initialization successful done.")
            } catch (e: Exception) {
                Logger.logVerbose(message = "Ennor Initialization failed." + e)
            }
        }

        val notificationName = getString(R.string.notification_channel_name)
        val notificationDescription = getString(R.string.notification_channel_description)

        // Stored in the companion so other code can post to this channel by id.
        notificationChannelId = getString(R.string.notification_channel_id)

        // Android keeps a channel's importance once the channel exists, so changing this value has
        // no effect on devices that already created the channel.
        val notificationImportance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel(notificationChannelId, notificationName, notificationImportance)

        notificationChannel.description = notificationDescription

        // Add the notification channel to the manager
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.createNotificationChannel(notificationChannel)
    }

    /**
     * Builds the component from the listed modules and saves it in appComponent before returning
     * it. The .also block returns from the function itself.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        DaggerActivityComponentImpl.builder()
                .application(this)
                .context(this)
                .appModule(AppModule())
                .networkModule(ServiceApiModule())
                .storageModule(StorageModule())
                .pageModule(PageModule())
                .miscModule(MiscModule())
                .downloadModule(DownloadModule())
                .cacheModule(CacheModule())
                .build()
                .apply { appComponent = this }
                .also { return it }
    }
}
