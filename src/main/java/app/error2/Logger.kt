/*
 * Sends every logging call, whatever its name, parameter order or defaults, down to printLog.
 * printLog drops null lines and hands the rest to the Ennor logger when one is available;
 * otherwise it writes through android.util.Log. The companion holds no state beyond constants, and
 * its functions differ only in how they choose the tag and level and join a message with its
 * detail. The mask forms read a default tag or an emptied detail from bit flags, then delegate to
 * the named forms.
 */
package app.error2

import android.util.Log
import app.system.ProfileRegistry
import com.valsatec.ennor.djinni.Ennor

class Logger {

	companion object {

		/** Tag of the lines that name none. */
		const val TAG = "STREAMTVAPP"

		/** Level of the lines that name none. */
		const val defaultLevel = Log.VERBOSE

		// The logger itself under the names its callers reach it by.
		@JvmField val companion: Companion = this
		@JvmField val INSTANCE: Companion = this
		@JvmField val instance: Companion = this
		@JvmField val log: Companion = this

		/**
		 * The tag defaults to the same text as TAG; JvmOverloads also gives Java callers a form
		 * that takes only the message.
		 */
		@JvmOverloads
		fun logError(tag: String?      = "STREAMTVAPP", msg: String?) =
			printLog(tag, Log.ERROR, msg)

		@JvmOverloads
		fun logAssert(tag: String?     = "STREAMTVAPP", msg: String?) =
			printLog(tag, Log.ASSERT, msg)

		/**
		 * Joins tl1 and tl2 with a space, so the default empty tl2 leaves a trailing space: tl1
		 * "Start" logs "Start ".
		 */
		@JvmOverloads
		fun logVerbose(
			tag: String?     = "STREAMTVAPP",
			tl1: String?,
			tl2: String?     = ""
		) = logVerboseDetailed(tag, tl1, tl2)

		/**
		 * Logs at debug level. A null or empty code leaves only the API name; otherwise apiName
		 * "login" with code "500" gives "API Failure ::  login Error Code ::  500".
		 */
		@JvmOverloads
		fun logApiFailure(
			tag: String? = "STREAMTVAPP",
			apiName: String?,
			errorCode: String? = ""
		) = if (errorCode.isNullOrEmpty()) printLog(
			tag,
			Log.DEBUG,
			"API Failure ::  " + apiName
		) else printLog(
			tag,
			Log.DEBUG,
			"API Failure ::  " + apiName + " Error Code ::  " + errorCode
		)

		fun log(tag: String? = TAG, level: Int = defaultLevel, message: String?) =
			printLog(tag, level, message)

		fun debug(tag: String? = TAG, message: String?) = printLog(tag, Log.DEBUG, message)

		/**
		 * The level defaults to debug, but any level passed in is used.
		 */
		fun logDebug(tag: String? = TAG, level: Int = Log.DEBUG, msg: String?) =
			printLog(tag, level, msg)

		fun logMessage(message: String?) = printLog(TAG, defaultLevel, message)

		fun v(tag: String? = TAG, message: String?) = printLog(tag, Log.VERBOSE, message)

		fun logV(tag: String? = TAG, message: String?) = printLog(tag, Log.VERBOSE, message)

		fun w(tag: String? = TAG, message: String?) = printLog(tag, Log.WARN, message)

		fun assert(tag: String? = TAG, message: String?) = printLog(tag, Log.ASSERT, message)

		/**
		 * A non-empty errorCode is appended after a label, as in "Load failed Error Code ::  500";
		 * an empty or null code leaves the message unchanged.
		 */
		fun e(tag: String? = TAG, message: String?, errorCode: String? = "") =
			printLog(tag, Log.ERROR, withDetail(message, "Error Code ::  ", errorCode))

		fun error(tag: String? = TAG, message: String?, error: String? = "") =
			printLog(tag, Log.ERROR, withDetail(message, "Error ::  ", error))

		/**
		 * Logs at the level given first, which need not be verbose.
		 */
		fun logVerbose(level: Int, tag: String?, msg: String?) = printLog(tag, level, msg)

		/*
		 * The same lines under the parameter names that Kotlin callers give; the JVM names keep
		 * them apart from the Java overloads above.
		 */
		@JvmName("logAssertMessage")
		fun logAssert(message: String?) = printLog(TAG, Log.ASSERT, message)

		@JvmName("logErrorMessage")
		fun logError(message: String?) = printLog(TAG, Log.ERROR, message)

		/** An error line with the failed request's error code. */
		fun logErrorWithCode(message: String?, code: String?) = printLog(TAG, Log.ERROR, "$message (code $code)")

		@JvmName("logVerboseMessage")
		fun logVerbose(message: String?) = printLog(TAG, Log.VERBOSE, message)

		@JvmName("logVerboseTagged")
		fun logVerbose(tag: String? = TAG, msg: String?) = printLog(tag, Log.VERBOSE, msg)

		/**
		 * Same as printLog, but with the level first and the tag second.
		 */
		@JvmName("printLogNamed")
		fun printLog(logLevel: Int, logTag: String?, logString: String?) =
			printLog(logTag, logLevel, logString)

		/** An API failure as the Kotlin callers name its message, code and cause. */
		@JvmName("logApiFailureNamed")
		fun logApiFailure(
			t: Throwable? = null,
			message: String? = null,
			logMsg: String? = null,
			msg: String? = null,
			errorCode: String? = null,
			code: String? = null,
			apiStatusCode: String? = null,
			httpErrorCode: String? = null,
			eventId: String? = null
		) = logApiFailure(
			TAG,
			(message ?: logMsg ?: msg) + (if (t == null) "" else " " + t),
			errorCode ?: code ?: apiStatusCode ?: httpErrorCode ?: eventId
		)

		/*
		 * The forms below take the logger first and a mask last: each set bit of the mask stands
		 * for an argument left to its default (bit 1 the tag, bit 4 the detail after the message).
		 */
		fun log(logger: Any?, tag: String?, message: String?, mask: Int) =
			log(tagOf(tag, mask), defaultLevel, message)

		/**
		 * Bit 1 of the mask replaces the passed tag with TAG; the logger argument is not read here
		 * or in any other mask form.
		 */
		fun logAssert(logger: Any?, tag: String?, msg: String?, mask: Int) =
			logAssert(tagOf(tag, mask), msg)

		fun `logAssert$default`(logger: Any?, tag: String?, msg: String?, mask: Int) =
			logAssert(logger, tag, msg, mask)

		fun logAssert2(logger: Any?, tag: String?, msg: String?, mask: Int) =
			logAssert(logger, tag, msg, mask)

		fun logError(logger: Any?, tag: String?, msg: String?, mask: Int) =
			logError(tagOf(tag, mask), msg)

		/**
		 * The detail follows the message after a single space, with no label; mask bit 4 empties
		 * it, so only the message is logged.
		 */
		fun logError(logger: Any?, tag: String?, msg: String?, detail: String?, mask: Int) =
			logError(tagOf(tag, mask), withDetail(msg, "", detailOf(detail, mask)))

		fun `logError$default`(logger: Any?, tag: String?, msg: String?, mask: Int) =
			logError(logger, tag, msg, mask)

		fun `logError$default`(logger: Any?, tag: String?, msg: String?, detail: String?, mask: Int) =
			logError(logger, tag, msg, detail, mask)

		fun `error$default`(logger: Any?, tag: String?, msg: String?, mask: Int) =
			error(tagOf(tag, mask), msg)

		fun logVerbose(logger: Any?, tag: String?, tl1: String?, tl2: String?, mask: Int) =
			logVerbose(tagOf(tag, mask), tl1, detailOf(tl2, mask))

		fun `logVerbose$default`(logger: Any?, tag: String?, tl1: String?, tl2: String?, mask: Int) =
			logVerbose(logger, tag, tl1, tl2, mask)

		fun `verbose$default`(logger: Any?, tag: String?, tl1: String?, tl2: String?, mask: Int) =
			logVerbose(logger, tag, tl1, tl2, mask)

		fun logApiFailure(logger: Any?, tag: String?, apiName: String?, errorCode: String?, mask: Int) =
			logApiFailure(tagOf(tag, mask), apiName, detailOf(errorCode, mask))

		fun `logApiFailure$default`(logger: Any?, tag: String?, apiName: String?, errorCode: String?, mask: Int) =
			logApiFailure(logger, tag, apiName, errorCode, mask)

		/**
		 * Only bit 1 is tested: mask 5 or 1 gives TAG, while mask 4 keeps the passed tag.
		 */
		private fun tagOf(tag: String?, mask: Int) = if (mask and 1 != 0) TAG else tag

		/**
		 * Only bit 4 is tested: mask 5 empties the detail, while mask 1 keeps it.
		 */
		private fun detailOf(detail: String?, mask: Int) = if (mask and 4 != 0) "" else detail

		/**
		 * A null or empty detail returns the message unchanged. Otherwise the result is message, a
		 * space, label and detail: "Timeout" with label "Error ::  " and detail "E1" gives
		 * "Timeout Error ::  E1".
		 */
		private fun withDetail(message: String?, label: String, detail: String?) =
			if (detail.isNullOrEmpty()) message else message + " " + label + detail

		fun logVerboseDetailed(tag: String?, tl1: String?, tl2: String?) =
			printLog(tag,
			Log.VERBOSE,
			tl1 + " " + tl2)

		/**
		 * Lines with null text are dropped before any output. When Ennor exposes a logger, that
		 * logger gets the tag, level and line, and android.util.Log is skipped.
		 */
		fun printLog(tag: String?, logLvl: Int, logLine: String?) {

			val logger = Ennor.getInstance()?.log

			if (logLine == null)
				return

			logger?.let {
				it.print(tag, logLvl, logLine);
				return
			}

			// In this mode every level logs its text through Log.e.
			if (ProfileRegistry.getInstance().useErrorLogLevel()) {

				Log.e(tag, logLine)

			} else {

				when(logLvl) {
					Log.VERBOSE, Log.DEBUG  -> Log.e(tag, logLine)
					Log.INFO                -> Log.w(tag, logLine)
					Log.ERROR               -> Log.i(tag, logLine)
					else                    -> Log.d(tag, logLine)
				}
			}
		}
	}
}
