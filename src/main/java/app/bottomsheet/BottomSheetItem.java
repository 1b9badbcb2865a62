/*
 * Immutable Parcelable pair of a non-null title and a drawable resource id for one bottom-sheet
 * row. writeToParcel writes the title and then the id, and the nested creator reads them back in
 * that same order into the constructor, so both sides must change together. Equality and the hash
 * both use both fields.
 */
package app.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import app.util2.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetItem implements Parcelable {
    /**
     * Android finds the creator by the CREATOR field name when unparceling, so this field must
     * stay public and static.
     */
    public static final Creator CREATOR = new BottomSheetItemCreator();
    public final int drawableId;
    public final String title;

    public static final class BottomSheetItemCreator implements Creator {
        @Override
        public final BottomSheetItem createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // The read order, string then int, mirrors writeToParcel; a null string from the
                // parcel makes the constructor throw.
                return new BottomSheetItem(parcel.readString(), parcel.readInt());
            }
            Intrinsics.checkNotNullParameter(parcel, "in");
            throw null;
        }

        @Override
        public final BottomSheetItem[] newArray(int i) {
            return new BottomSheetItem[i];
        }
    }

    /**
     * A null title is rejected: checkNotNullParameter throws a NullPointerException naming
     * "title", so the throw null after it is never reached.
     */
    public BottomSheetItem(String str, @DrawableRes int i) {
        if (str != null) {
            this.title = str;
            this.drawableId = i;
            return;
        }
        Intrinsics.checkNotNullParameter(str, "title");
        throw null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.title);
            parcel.writeInt(this.drawableId);
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BottomSheetItem) {
                BottomSheetItem bottomSheetItem = (BottomSheetItem) obj;
                if (Intrinsics.areEqual(this.title, bottomSheetItem.title) && this.drawableId == bottomSheetItem.drawableId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        String str = this.title;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // Example: title "A" (hash 65) and drawableId 2 give 65 * 31 + 2 = 2017.
        int i2 = hashCode * 31;
        return i2 + Integer.hashCode(this.drawableId);
    }

    @Override
    public final String toString() {
        return StringHelper.appendIntAndString(StringHelper.newBuilderWithString("BottomSheetItem(title=").append(this.title).append(", drawableId="), this.drawableId, ")");
    }
}
