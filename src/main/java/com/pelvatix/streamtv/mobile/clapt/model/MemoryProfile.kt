package com.pelvatix.streamtv.mobile.clapt.model

/** RAM and internal storage, total and free, as formatted sizes. */
data class MemoryProfile(
    val totalRAM: String,
    val freeRAM: String,
    val totalInternalMemory: String,
    val freeInternalMemory: String
)
