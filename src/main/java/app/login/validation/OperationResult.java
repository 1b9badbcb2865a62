/*
 * A Parcelable enum of four outcomes that crosses a Parcel as its constant name. writeToParcel
 * writes name(), and the nested creator reads the string back and resolves it with Enum.valueOf.
 * Writer and reader therefore have to share the same constant names.
 */
package app.login.validation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum OperationResult implements Parcelable {
    Success,
    Failure,
    Canceled,
    Closed;

    public static final Parcelable.Creator CREATOR = new OperationResultCreator();

    public void writeToParcel(Parcel parcel, int flags)
    {
        if(parcel != null)
        {
            parcel.writeString(name());
            return;
        } else
        {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public static final class OperationResultCreator implements Parcelable.Creator
    {

        public final Object createFromParcel(Parcel parcel)
        {
            if(parcel != null)
            {
                // An unknown or null name makes valueOf throw instead of returning a default.
                return Enum.valueOf(OperationResult.class, parcel.readString());
            } else
            {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
        }

        public final Object[] newArray(int size)
        {
            return new OperationResult[size];
        }
    }

}
