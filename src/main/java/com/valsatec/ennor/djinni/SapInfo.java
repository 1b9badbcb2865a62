/*
 * Pairs a short index with a list of strings. The index is not checked against the list's size, so
 * any short value is kept.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;

public final class SapInfo {

    public final short mSapIndex;

    public final ArrayList<String> mSapList;

    public SapInfo(
            short sapIndex,
            ArrayList<String> sapList) {
        this.mSapIndex = sapIndex;
        // The list reference is kept as passed, so later changes made by the caller show through
        // getSapList and toString.
        this.mSapList = sapList;
    }

    public short getSapIndex() {
        return mSapIndex;
    }

    public ArrayList<String> getSapList() {
        return mSapList;
    }

    @Override
    public String toString() {
        return new StringBuilder("SapInfo{")
                .append("mSapIndex=")
                .append(mSapIndex)
                .append(",mSapList=")
                .append(mSapList)
                .append("}")
                .toString();
    }
}
