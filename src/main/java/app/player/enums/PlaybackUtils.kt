/*
 * Static helpers for the player: format an elapsed time as clock text, and tell whether a playback
 * type is one of the two VOD stream kinds.
 */
package app.player.enums

import android.text.format.DateUtils
import com.valsatec.ennor.djinni.PlaybackType

class PlaybackUtils {
    companion object {
        /**
         * Time is in seconds, as DateUtils expects, so 75 gives "01:15"; zero skips the call and
         * returns "00:00".
         */
        fun formatElapsedTime(time: Long): String = if (time != 0L) DateUtils.formatElapsedTime(time) else "00:00"
        fun isStreamType(playbackType: PlaybackType): Boolean = playbackType == PlaybackType.VOD_STREAM || playbackType == PlaybackType.VOD_TRAILER_STREAM
    }
}
