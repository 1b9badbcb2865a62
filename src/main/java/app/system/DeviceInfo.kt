package app.system

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import app.core.ui.ViewReferences
import app.error2.Logger
import app.util.DeviceCache
import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.EnnorData
import com.valsatec.ennor.djinni.Settings
import java.util.Locale

class DeviceInfo {
    var tablet: Boolean = false
    var deviceType: String = ""
    var deviceId: String = ""
    var deviceModel: String = ""
    var osVersion: String = ""
    var deviceName: String = ""

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()

        // From API R the context's own display is used; a context without a display (getDisplay
        // throws for it) gets the metrics of its resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val display = try { context.display } catch (e: UnsupportedOperationException) { null }
            display?.getRealMetrics(metrics) ?: metrics.setTo(context.resources.displayMetrics)
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            windowManager.getDefaultDisplay().getMetrics(metrics)
        }

        return metrics
    }

    /**
     * Null when the accessibility service cannot be obtained, so callers must handle three states.
     */
    fun isAccessibilityEnabled(): Boolean? {
        val context = ViewReferences.contextRef?.get()!!
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return accessibilityManager?.isEnabled
    }

    fun isTablet(): Boolean {
        val context = ViewReferences.contextRef?.get()!!
        return context.resources.getBoolean(R.bool.isTablet)
    }

    /** Whether the device is a tablet, whose rating rows go without dividers. */
    val isEnabled: Boolean
        get() = isTablet()

    /**
     * Whether the layout runs right to left (the configuration's layout direction).
     */
    fun isRtl(): Boolean {
        val context = ViewReferences.contextRef?.get()!!
        return context.resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Whether the screen itself is tablet-sized: its smallest width is at least 600dp.
     */
    fun isTabletDevice(): Boolean {
        val context = ViewReferences.contextRef?.get()!!
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }


    fun formatBytes(sizeInBytes: Long): String {
        val kb: Long = 1024
        val mb = kb * 1024
        val gb = mb * 1024
        val tb = gb * 1024

        return when {
            // Checked in rising bands with integer division, so values round down, e.g. 1536 gives
            // "1 KB" and 5368709120 gives "5 GB".
            sizeInBytes in 0 until kb -> "$sizeInBytes B"
            sizeInBytes in kb until mb -> "${sizeInBytes / kb} KB"
            sizeInBytes in mb until gb -> "${sizeInBytes / mb} MB"
            sizeInBytes in gb until tb -> "${sizeInBytes / gb} GB"
            sizeInBytes >= tb -> "${sizeInBytes / tb} TB"
            else -> "$sizeInBytes B"
        }
    }


    /**
     * Retrieves the device ID hash from the ENNOR Data instance.
     *
     * @return The device ID hash as a String.
    */
    fun getDeviceIdHash(): String {
        return EnnorData.getInstance().deviceIdHash
    }

    /**
     * Identity fields are copied once at construction from the shared settings profile and do not
     * follow later profile changes.
     */
    init {
        val settings = Settings.getInstance()
        val deviceProfile = settings.deviceProfile


        deviceType = deviceProfile.deviceType
        deviceId = deviceProfile.deviceId
        osVersion = deviceProfile.osVersion

        val platform = DeviceCache.weakCallbackRef?.get()
        platform?.deviceInfo?.deviceOsVersion.toString()
        deviceModel = deviceProfile.deviceModel

        Build.MANUFACTURER.uppercase(Locale.ROOT)
        // The default adapter can be null on devices without Bluetooth, and reading the name may
        // fail on permission; either way the exception is only logged.
        val myDevice = BluetoothAdapter.getDefaultAdapter()
        var bluetoothName: String? = null
        try {
            bluetoothName = myDevice.name
        } catch (e: Exception) {
            Logger.logAssert(message = "Couldn't retrieve device name")
        }
        // Fall back to the device model when no bluetooth name is available
        if (bluetoothName.isNullOrEmpty()) {
            bluetoothName = Settings.getInstance().deviceProfile.deviceModel
        }
        deviceName = bluetoothName ?: ""
    }
}
