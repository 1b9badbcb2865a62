package app.util;

/**
 * This data class holds a width-to-height ratio.
 */
public final class AspectRatio {

    public final int width;
    public final int height;


    /**
     * The constructor initializes the data properties.
     * @param width
     * @param height
     */
    public AspectRatio(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }

}
