/*
 * A Parcelable enum of four validation kinds, written to a Parcel as its constant name and read
 * back with Enum.valueOf in the nested creator.
 */
package app.login.validation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum ValidationType implements Parcelable {
    Login, Purchase, Pin, Refresh;

    public static final Parcelable.Creator CREATOR = new ValidationTypeCreator();

    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            // Only the name is written, so the reader must have a constant by that name, while the
            // order of the constants does not matter.
            parcel.writeString(name());
        } else {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }

    public int describeContents() {
        return 0;
    }

    public static final class ValidationTypeCreator implements Parcelable.Creator
    {

        public final Object createFromParcel(Parcel parcel)
        {
            if(parcel != null)
            {
                // A null or unknown name makes valueOf throw.
                return Enum.valueOf(ValidationType.class, parcel.readString());
            } else
            {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
        }

        public final Object[] newArray(int size)
        {
            return new ValidationType[size];
        }
    }

}
