/*
 * Immutable width and height pair with no range check, so zero or negative values are stored as
 * given.
 */
package com.valsatec.ennor.djinni;

/**
 * Screen width and height.
 */
public final class ScreenSize {

    public final int mWidth;

    public final int mHeight;

    public ScreenSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * For width 1920 and height 1080 this returns ScreenSize{mWidth=1920,mHeight=1080}.
     */
    @Override
    public String toString() {
        return new StringBuilder("ScreenSize{")
                .append("mWidth=")
                .append(mWidth)
                .append(",mHeight=")
                .append(mHeight)
                .append("}")
                .toString();
    }
}
