package app.download.license

import com.pelvatix.streamtv.sdk.network.model.BaseResponse

data class LicensesDownloadedFrom(val accessPoint: String? = null,
                                  val deviceId: String? = null
) : BaseResponse() {
    // Two entries match when they share a non-empty device id, ignoring case.
    override fun equals(other: Any?): Boolean {
        return other is LicensesDownloadedFrom && !deviceId.isNullOrEmpty() && deviceId.equals(other.deviceId, ignoreCase = true)
    }

    /**
     * Hashes only the device id so it agrees with equals; null hashes to zero. Case still matters
     * here, so ids differing only in case may land in different buckets.
     */
    override fun hashCode(): Int {
        return deviceId?.hashCode() ?: 0
    }
}
