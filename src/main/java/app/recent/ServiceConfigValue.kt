package app.recent

import com.valsatec.ennor.djinni.ServiceConfig

/**
 * The service config's string value for the key, its "%x" placeholders turned into "%s" for
 * String.format; a missing key gives an empty string.
 */
fun String.Companion.setValue(key: String): String =
    (ServiceConfig.getInstance().getStringValueForKey(arrayListOf(key)) ?: "").replace("%x", "%s")
