/*
 * Sends player log text through the Ennor singleton's logger, which is fetched on each call; log()
 * is a VERBOSE-only shortcut over logMessage().
 */
package app.player.enums

import com.valsatec.ennor.djinni.Ennor

class PlayerLog {
    companion object {

        fun logMessage(tag: String, priority: Int, message: String) {
            val ennor = Ennor.getInstance()
            ennor.log.print(tag, priority, message)
        }

        fun log(
            tag: String = "PLAYER_SDK",
            message: String,
            extra: String = "",
        ) {
            // Message and extra are always joined by a space, so the default empty extra leaves a
            // trailing space: "seek" becomes "seek ".
            logMessage(tag, android.util.Log.VERBOSE, "$message $extra")
        }
    }
}
