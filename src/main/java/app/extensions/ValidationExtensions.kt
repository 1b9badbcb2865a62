package app.extensions

import app.login.validation.ValidationType
import com.valsatec.ennor.djinni.ServiceConfig

/**
 * The SSO page that a validation of this type opens, from the service configuration
 * ("sso_login_url"; every type signs in on the same page), with its "%x" placeholders rewritten to
 * "%s" as for the other SSO links. Null when the configuration has no such page.
 */
fun ValidationType.getValidationUrl(): String? =
    ServiceConfig.getInstance().getStringValueForKey(arrayListOf("sso_login_url"))?.replace("%x", "%s")
