package com.pelvatix.streamtv.mobile.clapt.model

/** The network of a crash report: IP address, carrier, network type and signal strength. */
data class NetworkProfile(
    val ip: String,
    val carrier: String,
    val networkType: String,
    val signalStrength: String
)
