package app.menu.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Values are parcelled by constant name, so renaming or removing a constant breaks reading parcels
 * written before the change.
 */
public enum MenuType implements Parcelable {
    PageMenu,
    PageWithSubMenu,
    DownloadMenu,
    SearchMenu;

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel never writes anything; this branch ends by throwing.
        if (parcel != null) {
            parcel.writeString(name());
        } else {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // valueOf throws if the stored name matches no constant, or if readString yields
                // null.
                return MenuType.valueOf(parcel.readString());
            }
            Intrinsics.checkNotNullParameter(parcel, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int i) {
            // The returned array holds only nulls until the caller fills it.
            return new MenuType[i];
        }
    }
}
