/*
 * Parcelable wrapper around a list of BottomSheetItem rows. writeToParcel emits the list size and
 * then each item in BottomSheetItem's own string-then-int format. The nested creator reads the
 * count and rebuilds that many items through BottomSheetItem.CREATOR. The list reference is stored
 * as given, not copied, and equality and hashing defer to the list.
 */
package app.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util2.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetUIData implements Parcelable {
    public static final Creator CREATOR = new BottomSheetUIDataCreator();
    public final List<BottomSheetItem> bottomSheetItemList;

    public static final class BottomSheetUIDataCreator implements Creator {

        @Override
        public final BottomSheetUIData createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before any item is read.
                int readInt = parcel.readInt();
                Collection arrayList = new ArrayList(readInt);
                // Post-decrement countdown: a count of 2 reads an item while i is 2 and again at
                // 1, then returns when i reaches 0; a count of 0 returns an empty list at once.
                while (true) {
                    int i = readInt;
                    readInt = i - 1;
                    if (i == 0) {
                        return new BottomSheetUIData((List) arrayList);
                    }
                    arrayList.add((BottomSheetItem) BottomSheetItem.CREATOR.createFromParcel(parcel));
                }
            } else {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
        }

        @Override
        public final BottomSheetUIData[] newArray(int i) {
            return new BottomSheetUIData[i];
        }
    }

    public BottomSheetUIData(List<BottomSheetItem> list) {
        this.bottomSheetItemList = list;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            Collection<BottomSheetItem> items = this.bottomSheetItemList;
            parcel.writeInt(items.size());
            for (BottomSheetItem item : items) {
                // Each item writes itself inline with no marker between items, which is why the
                // reader must know the count first.
                item.writeToParcel(parcel, 0);
            }
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BottomSheetUIData) {
                if (Intrinsics.areEqual(this.bottomSheetItemList, ((BottomSheetUIData) obj).bottomSheetItemList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.bottomSheetItemList;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return StringHelper.newBuilderWithString("BottomSheetUIData(bottomSheetItemList=").append(this.bottomSheetItemList).append(")").toString();
    }
}
