/*
 * Carries app and device details as a JSON body: Moshi's generated adapter maps each public field
 * to the key in its @Json annotation, so OSVersion becomes a number and model and platform stay
 * lowercase.
 */
package com.pelvatix.streamtv.sdk.startup.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class AppUpgradeRequest {
    @Json(name = "AppName")
    public String appName;
    @Json(name = "AppVersion")
    public String appVersion;
    @Json(name = "DeviceId")
    public String deviceId;
    @Json(name = "DeviceType")
    public String deviceType;
    @Json(name = "OSVersion")
    public int osVersion;
    @Json(name = "model")
    public String model;
    @Json(name = "platform")
    public String platform;
}
