package app.common.device

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * What the device's screen can show, read from the system display metrics.
 */
class DeviceCapabilities private constructor() {

    /**
     * True on screens of xhdpi density or more, where the finer thumbnail slicing is used.
     */
    fun isHighResolution(): Boolean {
        // DENSITY_XHIGH is 320 dpi: a 480 dpi screen counts as high resolution, a 240 dpi one does
        // not.
        return Resources.getSystem().displayMetrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH
    }

    companion object {
        private val instance = DeviceCapabilities()

        @JvmStatic
        fun getInstance(): DeviceCapabilities = instance
    }
}
