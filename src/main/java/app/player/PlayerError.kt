/*
 * Holds an error's code, app context, display texts, severity and retry flag, and derives a code
 * from the current playback type.
 */
package app.player

import app.player.enums.MessageLevel
import com.valsatec.ennor.djinni.PlaybackType

class PlayerError(
    val errorCode: String,
    val errorAppContext: String,
    var eumErrorTitle: String = "",
    var eumDisplayErrorCode: String = "",
    var eumErrorMessage: String = "",
    val errorCategory: MessageLevel = MessageLevel.WARNING,
    var isRetryable: Boolean = false
) {
    /**
     * The no-argument form uses code "999" and context "50" and keeps every other default.
     */
    constructor() : this("999", "50")

    companion object {
        fun getErrorCodeForPlayback(): String {
            // A null playback type has a null ordinal and falls through to "55".
            val playbackType: PlaybackType? = PlayerManager.playback.playbackType
            // Playback types with ordinals 4, 5, 6 and 8 report "50"
            return when (playbackType?.ordinal) {
                4, 5, 6, 8 -> "50"
                else -> "55"
            }
        }
    }
}
