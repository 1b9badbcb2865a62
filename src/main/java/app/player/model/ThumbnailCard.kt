/*
 * One preview image for a timeline position; timestamp has no default, so it must be given.
 */
package app.player.model

data class ThumbnailCard(
    val url: String = "",
    val timestamp: Double,
    val seekTime: Int = 0
)
