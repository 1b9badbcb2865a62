package com.pelvatix.streamtv.sdk.network.model;

import com.squareup.moshi.JsonClass;

/**
 * Base class for network call responses
 */
@JsonClass(generateAdapter = true)
public class BaseResponse {

}
