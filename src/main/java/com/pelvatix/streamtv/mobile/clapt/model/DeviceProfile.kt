package com.pelvatix.streamtv.mobile.clapt.model

/** The device of a crash report: brand, OS version, model, battery, orientation and form. */
data class DeviceProfile(
    val brand: String,
    val osVersion: String,
    val model: String,
    val batteryLevel: String,
    val orientation: String,
    val isTablet: Boolean,
    val deviceType: String
)
