/*
 * Parcelable enum of four message kinds, parcelled by constant name and restored with
 * Enum.valueOf.
 */
package app.fullscreendialog;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum MessageType implements Parcelable {
    Info,
    Warning,
    Delete,
    UnRegister;

    /** The kinds under the names FullScreenDialog picks its icon by. */
    public static final MessageType NETWORK = Warning;
    public static final MessageType INFO = Info;
    public static final MessageType CONFIRM = Delete;
    public static final MessageType ERROR = UnRegister;
    
    /**
     * The aliases above are the same constants as their targets, so values() has four entries and
     * parcelling NETWORK writes "Warning".
     */
    public static final Creator CREATOR = new MessageTypeCreator();

    public static final class MessageTypeCreator implements Creator {

        @Override
        public final MessageType createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // A name with no matching constant throws IllegalArgumentException and a null name
                // throws NullPointerException, so renaming a constant breaks reading parcels
                // written under the old name.
                return (MessageType) Enum.valueOf(MessageType.class, parcel.readString());
            }
            Intrinsics.checkNotNullParameter(parcel, "in");
            throw null;
        }

        @Override
        public final MessageType[] newArray(int i) {
            return new MessageType[i];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            // The name is written, not the ordinal, so reordering the constants does not affect
            // parcels.
            parcel.writeString(name());
        } else {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }
}
