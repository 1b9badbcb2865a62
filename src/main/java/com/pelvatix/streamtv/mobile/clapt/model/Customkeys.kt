package com.pelvatix.streamtv.mobile.clapt.model

/** The custom keys of a crash report: out-of-country state and customer network type. */
data class Customkeys(
    val isRoaming: String,
    val networkType: String
)
