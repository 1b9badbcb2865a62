/*
 * Records an uncaught exception as a JSON trace on local storage, then starts a restart flow and
 * passes the crash to the handler it replaced. CrashHandler is installed as a thread's
 * uncaught-exception handler and wraps the handler that was in place before. Its one method
 * gathers app, device, network, memory and account details from profile registries, system
 * services and singletons, builds a TraceDetails object, serializes it through MoshiUtil and
 * writes it with FileStorage. Each written file name is appended to a comma-separated list in
 * Preferences, which also receives a crash flag and a crash key. Crashlytics gets custom keys and
 * a user id, then the app stops download work, opens the splash screen in a fresh task and finally
 * delegates to the wrapped handler.
 */
package app.crashreport

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import app.crash.schedule.AnalyticsTracker
import app.data.crash.FileStorage
import app.download.database.DownloadDbManager
import app.error2.Logger
import app.prefs.Preferences
import app.system.ProfileRegistry
import app.util.DateFormatType
import app.util.MoshiUtil
import app.util.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.clapt.model.AppProfile
import com.pelvatix.streamtv.mobile.clapt.model.Customkeys
import com.pelvatix.streamtv.mobile.clapt.model.DeviceProfile
import com.pelvatix.streamtv.mobile.clapt.model.MemoryProfile
import com.pelvatix.streamtv.mobile.clapt.model.NetworkProfile
import com.pelvatix.streamtv.mobile.clapt.model.TraceDetails
import com.pelvatix.streamtv.mobile.startup.SplashActivity
import com.pelvatix.streamtv.sdk.download.listener.IPTVDownloadNotifications
import com.pelvatix.streamtv.sdk.download.service.KillNotificationsService
import com.valsatec.ennor.djinni.CustomerType
import com.valsatec.ennor.djinni.EnnorData
import com.valsatec.ennor.djinni.NetworkMonitor
import com.valsatec.ennor.djinni.Settings
import java.io.PrintWriter
import java.io.StringWriter
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Enumeration
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * defaultHandler is the handler replaced at install time. It is called last and skipped when it is
 * null or is itself a CrashHandler, so a second CrashHandler in the chain does not record the same
 * crash again.
 */
class CrashHandler(
        private val defaultHandler: Thread.UncaughtExceptionHandler?,
        private val preference: Preferences,
        private val context: Context,
        private val fileStorage: FileStorage
) : Thread.UncaughtExceptionHandler {
    private val deviceInfo = ArrayList<Any>()

    /**
     * Runs on the crashing thread. The order matters: crash flag and trace text first, then the
     * JSON file and its key list, then Crashlytics keys, then the restart intent, and the wrapped
     * handler last, because the platform default handler normally ends the process.
     */
    override fun uncaughtException(thread : Thread, throwable:Throwable) {
        Logger.e(message = "Exception $throwable")
        // Written first, before any of the steps below that could throw.
        preference.put("did_app_crash",true)
        // This single millisecond value is reused for the file name, the signed-out crash key and
        // the formatted date, so all three match.
        val crashDateTime = System.currentTimeMillis()

        Logger.v("ATS_LOG", "Saving crash stack trace")
        // Printing into a StringWriter captures the whole trace, including causes, as one string
        // for the crashlog field.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        val log = sw.toString()
        pw.close()

        ///////////////////// For Crash trace log /////////////////////////
        val memoryTracker = AnalyticsTracker.getInstance()
        // Environment labels fold into reporting buckets: prod, uat and preprod all report as
        // prod, stg and dit pass through unchanged, and anything else becomes NA.
        val env = when (ProfileRegistry.getAppProfile().getEnvironment()) {
            "prod" -> "prod"
            "uat" -> "prod"
            "preprod" -> "prod"
            "stg" -> "stg"
            "dit" -> "dit"
            else -> "NA"
        }
        val app = "StreamTV".lowercase(Locale.ROOT)
        // A null or empty deviceId becomes NA. Otherwise the value is read again from Settings
        // rather than taken from it.
        val subID = Settings.getInstance().deviceProfile.deviceId.let {
            if (it.isNullOrEmpty()) {
                "NA"
            } else {
                Settings.getInstance().deviceProfile.deviceId
            }
        }
        val accountId:String = EnnorData.getInstance().accountIdHash.let {
            if (it.isNullOrEmpty()) {
                "NA"
            } else {
                EnnorData.getInstance().accountIdHash
            }
        }
        // The trace timestamp is in whole seconds, unlike the file name. For example, 12345 ms
        // becomes 12.
        val timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        val brand = android.os.Build.BRAND
        val osVersion = Build.VERSION.SDK_INT.toString()
        val model = android.os.Build.MODEL
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // The capacity property is a percentage, so a reading of 57 becomes the string 57%.
        val batLevel = "${bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)}%"
        val orientation = if (context.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE) "LANDSCAPE" else "PORTRAIT"
        // tab and mobileOrTab come from two different DeviceProfile methods, isTablet and
        // isTabletDevice, and are stored separately.
        val tab = ProfileRegistry.getDeviceProfile().isTablet()
        val mobileOrTab = if (ProfileRegistry.getDeviceProfile().isTabletDevice())"TABLET" else "MOBILE"

        val deviceProfile = DeviceProfile(
                brand,
                osVersion,
                model,
                batLevel,
                orientation.lowercase(Locale.ROOT),
                tab,
                mobileOrTab
        )

        // Stays empty when no non-loopback IPv4 address exists or when enumeration throws.
        var ip = ""
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            // Take the first non-loopback IPv4 address found on any interface
            search@ while (interfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = interfaces.nextElement()
                val addresses: Enumeration<InetAddress> = networkInterface.getInetAddresses()
                while (addresses.hasMoreElements()) {
                    val address: InetAddress = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        ip = address.getHostAddress()
                        // The labelled break leaves both loops at the first match. IPv6 addresses
                        // are passed over.
                        break@search
                    }
                }
            }
        }catch (exc : Exception){
            Logger.e(message = "Exception in getting the IP address - $exc")
            exc.printStackTrace()
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null or blank operator name becomes NA.
        val carrierName = manager.networkOperatorName?.let {
            if (it.isBlank()) "NA" else manager.networkOperatorName
        } ?: "NA"
        // The label comes from string resources, so it follows the device locale.
        val networkType = when (NetworkUtils.getNetworkType(context)) {
            NetworkUtils.NetworkType2.Wifi ->
                context.getString(R.string.wifi)
            NetworkUtils.NetworkType2.Cellular ->
                context.getString(R.string.cellular)
            NetworkUtils.NetworkType2.Offline ->
                context.getString(R.string.offline)
        }
        var strength : String
        when (NetworkUtils.getNetworkType(context)) {
            NetworkUtils.NetworkType2.Wifi -> {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                if (wifiManager == null) {
                    strength = "UnKnown"
                } else {
                    // RSSI is in dBm and maps to buckets: -45 is Good, -65 Average, -75 Weak and
                    // -90 Very weak. Anything above 0 or below -100 is UnKnown.
                    val linkSpeed = wifiManager.connectionInfo.rssi
                    strength = when {
                        linkSpeed <= 0 && linkSpeed >= -50 -> "Good"
                        linkSpeed < -50 && linkSpeed >= -70 -> "Average"
                        linkSpeed < -70 && linkSpeed >= -80 -> "Weak"
                        linkSpeed < -80 && linkSpeed >= -100 -> "Very weak"
                        else -> "UnKnown"
                    }
                }
            }
            NetworkUtils.NetworkType2.Cellular -> {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On cellular, strength is inferred from the radio technology of the active
                // network, not from a signal reading. For example, LTE gives Good, EDGE gives Weak
                // and CDMA gives Very weak. A null network or subtype gives NA, and an unlisted
                // subtype gives UnKnown.
                val cellInfo = cm.activeNetworkInfo
                val cellNetworkType = cellInfo?.subtype
                if (cellNetworkType == null) {
                    strength = "NA"
                } else when (cellNetworkType) {
                    TelephonyManager.NETWORK_TYPE_UNKNOWN, TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_IDEN -> {
                        strength = "Very weak"
                    }
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_1xRTT -> {
                        strength = "Weak"
                    }
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_HSPA -> {
                        strength = "Average"
                    }
                    TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_LTE,
                    TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> {
                        strength = "Good"
                    }
                    else -> {
                        strength = "UnKnown"
                    }
                }
            }
            NetworkUtils.NetworkType2.Offline -> {
                strength = "NA"
            }
        }
        val networkProfile = NetworkProfile(ip, carrierName.toString(), networkType, strength)

        val appProfile = AppProfile(AnalyticsTracker.appId)
        // formatBytes turns raw byte counts into display strings. getMemoryInfo is called once for
        // total RAM and again for available RAM.
        val totalRAM = ProfileRegistry.getDeviceProfile().formatBytes(memoryTracker.getMemoryInfo(context).totalMem)
        val freeSpaceRAM = ProfileRegistry.getDeviceProfile().formatBytes(memoryTracker.getMemoryInfo(context).availMem)
        val stat = StatFs(Environment.getDataDirectory().path)
        // Total internal storage is block size times block count on the data partition. For
        // example, 4096-byte blocks times 1,000,000 blocks is 4,096,000,000 bytes. Free space
        // multiplies by available blocks instead, which leave out blocks reserved for the system.
        val bytes = stat.blockSizeLong * stat.blockCountLong
        val totalInternalMem = ProfileRegistry.getDeviceProfile().formatBytes(bytes)
        val freeStat = StatFs(Environment.getDataDirectory().path)
        val bytesAvailable = freeStat.blockSizeLong * freeStat.availableBlocksLong
        val totalFreeMem = ProfileRegistry.getDeviceProfile().formatBytes(bytesAvailable)

        val memoryProfile = MemoryProfile(
                totalRAM,
                freeSpaceRAM,
                totalInternalMem,
                totalFreeMem
        )
        // The roaming state is stored as the text true or false.
        val isRoamingDriverState = NetworkMonitor.getInstance().isOutOfCountry.toString()
        // Known customer types become lowercase labels. A null or any other type becomes NA.
        val networkType1 = EnnorData.getInstance().customerType?.let {
            when (it) {
                CustomerType.WIRELESS -> "wireless"
                CustomerType.WIRELINE -> "wireline"
                else -> "NA"
            }
        } ?: "NA"
        val customkeys = Customkeys(
                isRoamingDriverState,
                networkType1
        )
        //Event list goes into the event field
        val logEvents = AnalyticsTracker.eventList.toString()

        // URL-encoding turns spaces into +, and the replace then changes each one to %20. A
        // literal + in the trace was already encoded as %2B, so the replace leaves it alone.
        val errorLog = URLEncoder.encode(log, StandardCharsets.UTF_8.name())
        val sendLogs = errorLog.replace("+", "%20")

        // schemaVersion and clapt are fixed literals. Every other field comes from the values
        // gathered above.
        val traceData = TraceDetails(
                schemaVersion = "1.0",
                clapt = "3.1",
                environment = env,
                appName = app,
                os = "android",
                voltDeviceID = subID,
                accountID = accountId,
                timestamp = timeStamp,
                memory = memoryProfile,
                event = logEvents,
                device = deviceProfile,
                network = networkProfile,
                application = appProfile,
                customkeys = customkeys,
                crashlog =sendLogs )

        val jsonAdapter = MoshiUtil.toJson(traceData, TraceDetails::class.java)
        val fileName = "Crash_$crashDateTime"
        // When serialization returns null, no file is written and CRASH_KEYS stays unchanged, but
        // the crash is still reported and the app still restarts.
        if (jsonAdapter != null) {
            fileStorage.write(fileName, jsonAdapter)
            val crashKey = StringBuffer()
            val previousCrashKeys = preference.getOrDefault("CRASH_KEYS", "")
            // The list grows by one name per crash. For example, an empty value becomes
            // Crash_1000, and a later crash makes it Crash_1000,Crash_2000.
            crashKey.append(if (previousCrashKeys.isEmpty()) fileName else "$previousCrashKeys,$fileName")
            preference.put("CRASH_KEYS", crashKey.toString())
        }
        ///////////// report crash /////////////////////////////////////
        var crashTimeStamp: String = if (ProfileRegistry.getAppProfile().isSignedIn) {
            ProfileRegistry.getDeviceProfile().getDeviceIdHash().let {
                it.ifEmpty { preference.getUserOrDefault("device_id_hash", "") }
            }
        } else crashDateTime.toString()
        preference.put("Crash Time", crashTimeStamp)

        val dateFormat = DateFormatType.YYYY_MM_DD_HH_mm_ss
        val instant = Instant.ofEpochMilli(crashDateTime)
        val formatter = DateTimeFormatter.ofPattern(dateFormat.value, Locale.US)
                .withZone(ZoneId.systemDefault())
        // Falls back to the raw timestamp when formatting fails
        val crashDate = try {
            formatter.format(instant)
        } catch (exc: RuntimeException) {
            null
        } ?: crashDateTime.toString()

        // The name joins the app version with dots turned to dashes, the device model, the device
        // id hash and the crash date, so version 2.3.1 appears as 2-3-1. This method only records
        // the name as a Crashlytics key.
        val zipFileName = ("Ennor-${ProfileRegistry.getAppProfile().getAppVersion().replace(".", "-")}" +
                "_${ProfileRegistry.getDeviceProfile().deviceModel}" +
                "_${ProfileRegistry.getDeviceProfile().getDeviceIdHash()}" +
                "_${crashDate}") + ".zip"

        Logger.assert(message = "Crash key - $crashTimeStamp")
        val crashReport = FirebaseCrashlytics.getInstance()
        crashReport.setCustomKey("Log File Name", zipFileName)
        crashReport.setCustomKey("Crash Time", crashTimeStamp)
        crashReport.setUserId(crashTimeStamp)

        Logger.v(message = "Logging crash to Firebase…")
        throwable.printStackTrace()

        Logger.assert(message = "Exiting Application...")
        // Download alarms and the notification service are stopped before the restart, using the
        // download manager's application context.
        IPTVDownloadNotifications.getInstance().cancelAlarm()
        //Stop the download notification service
        DownloadDbManager.getAppContext().stopService(
                Intent(DownloadDbManager.getAppContext(), KillNotificationsService::class.java))
        // CLEAR_TASK together with NEW_TASK starts the splash screen as the root of a fresh task.
        // NEW_TASK is required when starting an activity from a non-activity context. The
        // did_app_crash extra carries the crash flag to the splash screen.
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.putExtra("did_app_crash", true)
        context.startActivity(intent)
        // Runs only after the restart intent has been sent, so the wrapped handler's handling of
        // the process comes last.
        if (defaultHandler != null && defaultHandler !is CrashHandler) {
            defaultHandler.uncaughtException(thread, throwable)
        }
    }

}
