/*
 * Holds one thumbnail entry as five values fixed at construction, with getters and a toString for
 * logging; nothing is checked, so null or negative values are kept as given.
 */
package com.valsatec.ennor.djinni;

/** Thumbnail data structure **/
public final class ThumbData {
    
    public final String mPrefix;

    public final int mWidth;

    public final int mHeight;

    public final int mBw;

    public final int mBh;

    public ThumbData(
            String prefix,
            int width,
            int height,
            int bw,
            int bh)
    {
        this.mPrefix = prefix;
        this.mWidth = width;
        this.mHeight = height;
        this.mBw = bw;
        this.mBh = bh;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getBw() {
        return mBw;
    }

    public int getBh() {
        return mBh;
    }

    @Override
    public String toString() {
        // Builds text such as ThumbData{mPrefix=p,mWidth=160,mHeight=90,mBw=4,mBh=3}; a null
        // prefix prints as null.
        StringBuilder builder = new StringBuilder("ThumbData{mPrefix=");
        builder.append(mPrefix);
        builder.append(",mWidth=");
        builder.append(mWidth);
        builder.append(",mHeight=");
        builder.append(mHeight);
        builder.append(",mBw=");
        builder.append(mBw);
        builder.append(",mBh=");
        builder.append(mBh);
        builder.append("}");
        return builder.toString();
    }

}
