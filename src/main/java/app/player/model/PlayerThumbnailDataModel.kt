/*
 * Describes the thumbnail images for one asset: where they are fetched, their pixel size, how many
 * there are and the time each slice covers; duration is the only mutable field.
 */
package app.player.model

data class PlayerThumbnailDataModel(
    val assetId: String = "",
    val baseUrl: String = "",
    val urlTemplate: String = "",
    var duration: Long = 0,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val imagePrefix: String = "",
    val thumbnailCount: Int = 0,
    val sliceDuration: Double = 0.0
)
