package app.util;

/**
 * This class gives the default values
 */
public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    /**
     * Default ratio of 4 wide to 3 high, for example 400 by 300.
     */
    public static final AspectRatio ASPECT_RATIO = new AspectRatio(4, 3);
}
