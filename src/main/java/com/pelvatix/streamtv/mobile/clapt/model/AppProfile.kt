package com.pelvatix.streamtv.mobile.clapt.model

/** The application of a crash report. */
data class AppProfile(
    val appId: String
)
