/*
 * Holds what a Chromecast hand-off needs; only title and subtitle have no defaults and may be
 * null.
 */
package app.player.model

data class PlayerChromecastInfo(
    val title: String?, val subtitle: String?,
    val contentType: String = "",
    val cid: String = "",
    val playbackUrl: String = "",
    val isRented: Boolean = false,
    val mediaFormat: String = "",
    val playbackType: Int = 0,
    val isChromecast: Boolean = false,
)
