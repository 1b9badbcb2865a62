package com.pelvatix.streamtv.mobile.clapt.model

/**
 * One crash report as it is stored and uploaded to CLAPT: the trace with the memory, device,
 * network and application profiles at the time of the crash.
 */
data class TraceDetails(
    val schemaVersion: String,
    val clapt: String,
    val environment: String,
    val appName: String,
    val os: String,
    val voltDeviceID: String,
    val accountID: String,
    val timestamp: String,
    val memory: MemoryProfile,
    val event: String,
    val device: DeviceProfile,
    val network: NetworkProfile,
    val application: AppProfile,
    val customkeys: Customkeys,
    val crashlog: String
)
