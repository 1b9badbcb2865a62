package app.error2

import android.util.Log
import app.system.ProfileRegistry
import com.valsatec.ennor.djinni.Ennor

class Logger {

	companion object {

		@JvmOverloads
		fun logError(tag: String?      = "STREAMTVAPP", msg: String?) =
			printLog(tag, Log.ERROR, msg)

		@JvmOverloads
		fun logAssert(tag: String?     = "STREAMTVAPP", msg: String?) =
			printLog(tag, Log.ASSERT, msg)

		@JvmOverloads
		fun logVerbose(
			tag: String?     = "STREAMTVAPP",
			tl1: String?,
			tl2: String?     = ""
		) = logVerboseDetailed(tag, tl1, tl2)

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

		fun logVerboseDetailed(tag: String?, tl1: String?, tl2: String?) =
			printLog(tag,
			Log.VERBOSE,
			tl1 + " " + tl2)

		/**
		 * The message is dropped when logLine is null; when an Ennor logger exists it takes the
		 * line and the Android fallback below is skipped.
		 */
		fun printLog(tag: String?, logLvl: Int, logLine: String?) {

			val logger = Ennor.getInstance()?.log

			if (logLine == null)
				return

			logger?.let {
				it.print(tag, logLvl, logLine);
				return
			}

			// In this mode only VERBOSE and DEBUG lines keep their text, and every other level
			// logs a fixed placeholder instead.
			if (ProfileRegistry.getInstance().useErrorLogLevel()) {

				when(logLvl) {
					Log.VERBOSE, Log.DEBUG  -> Log.e(tag, logLine)
					else                    -> Log.e(tag, "Unexpected log level")
				}

			} else {

				when(logLvl) {
					// Levels are not passed straight through: VERBOSE and DEBUG go to Log.e, INFO
					// to Log.w, ERROR to Log.i, and the rest to Log.d.
					Log.VERBOSE, Log.DEBUG  -> Log.e(tag, logLine)
					Log.INFO                -> Log.w(tag, logLine)
					Log.ERROR               -> Log.i(tag, logLine)
					else                    -> Log.d(tag, logLine)
				}
			}
		}
	}
}
