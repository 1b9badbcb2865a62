package app.devicemanagement.registertab

import app.error2.Logger

/**
 * Logs the text at assert level under the app's tag.
 */
internal fun String.logAssert() = Logger.logAssert(message = this)
