package app.cast

/**
 * Stores the Cast metadata.
 *
 */
class CastMetadata {
    var playbackLabel: String? = null

    @JvmField val imageUrls = ArrayList<String>()

    var castToken: String? = null

    /** Id of the cast session the metadata belongs to. */
    @JvmField var sessionId: String? = null

    /** Sets the image at given index in the images array.
     */
    fun setImage(image: String, index: Int) {
        // Add minimum number of elements in array
        if(imageUrls.size == Constant.ZERO) {
            imageUrls.add(StringConstant.EMPTY_STRING)
            imageUrls.add(StringConstant.EMPTY_STRING)
        }

        // Var index should be within images array's size
        if (index < imageUrls.size) {
            imageUrls[index] = image
        }
    }

    /**
     *  Returns the image at given index in the images array
     *
     * @param index
     */
    fun getImage(index: Int): String {
        // Before any setImage call the list is empty, so any index throws.
        return imageUrls[index]
    }

    companion object
}
