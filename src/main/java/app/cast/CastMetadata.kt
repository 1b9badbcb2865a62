package app.cast

/**
 * Stores the Cast metadata.
 *
 */
class CastMetadata {
    var playbackLabel: String? = null

    private val images = ArrayList<String>()

    var castToken: String? = null

    /** Sets the image at given index in the images array.
     */
    fun setImage(image: String, index: Int) {
        // Add minimum number of elements in array
        if(images.size == Constant.ZERO) {
            images.add(StringConstant.EMPTY_STRING)
            images.add(StringConstant.EMPTY_STRING)
        }

        // Var index should be within images array's size
        if (index < images.size) {
            images[index] = image
        }
    }

    /**
     *  Returns the image at given index in the images array
     *
     * @param index
     */
    fun getImage(index: Int): String {
        // Before any setImage call the list is empty, so any index throws.
        return images[index]
    }

    companion object
}
