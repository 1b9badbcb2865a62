package com.pelvatix.streamtv.mobile.clapt.model

/** The answer of the CLAPT upload service; its body is only logged. */
class ClaptResponseModel
