/*
 * Immutable carrier of one endpoint string and four integer limits that can be passed between
 * Android components as a Parcelable. writeToParcel and the nested creator must agree on field
 * order: endPoint, then lowerLimit, upperLimit, messageStorageLimit and batchSizeLimit. Reordering
 * one side alone would shift every value read back. equals compares all five fields and hashCode
 * is built from the same five, so the two stay consistent.
 */
package app.data.ats;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AtsConfig implements Parcelable {

    /**
     * Android finds the unparceling factory through this public static field named CREATOR;
     * renaming or removing it breaks reading the object back from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new AtsConfigCreator();

    public final String endPoint;
    public final int lowerLimit;
    public final int upperLimit;
    public final int messageStorageLimit;
    public final int batchSizeLimit;

    public static final class AtsConfigCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Java evaluates arguments left to right, so the reads follow the write order
                // exactly.
                return new AtsConfig(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            // Reached only for a null parcel: the check throws a NullPointerException naming the
            // parameter, so the throw below never runs.
            Intrinsics.checkNotNullParameter(parcel, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new AtsConfig[size];
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * endPoint must be non-null; the limits are stored as given, with no range checks.
     */
    public AtsConfig(String endPoint, int lowerLimit, int upperLimit, int messageStorageLimit, int batchSizeLimit) {
        if (endPoint != null) {
            this.endPoint = endPoint;
            this.lowerLimit = lowerLimit;
            this.upperLimit = upperLimit;
            this.messageStorageLimit = messageStorageLimit;
            this.batchSizeLimit = batchSizeLimit;
            return;
        }
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        throw null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.endPoint);
            parcel.writeInt(this.lowerLimit);
            parcel.writeInt(this.upperLimit);
            parcel.writeInt(this.messageStorageLimit);
            parcel.writeInt(this.batchSizeLimit);
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise only another AtsConfig with an equal
        // endPoint and identical limits matches.
        if (this != other) {
            if (other instanceof AtsConfig) {
                AtsConfig atsConfig = (AtsConfig) other;
                return Intrinsics.areEqual(this.endPoint, atsConfig.endPoint) && this.lowerLimit == atsConfig.lowerLimit && this.upperLimit == atsConfig.upperLimit && this.messageStorageLimit == atsConfig.messageStorageLimit && this.batchSizeLimit == atsConfig.batchSizeLimit;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        String str = this.endPoint;
        return Integer.valueOf(this.batchSizeLimit).hashCode() + StringHelper.hashInts(this.messageStorageLimit, StringHelper.hashInts(this.upperLimit, StringHelper.hashInts(this.lowerLimit, (str != null ? str.hashCode() : 0) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelper.newBuilderWithString("ATSConfigs(endPoint=");
        sb.append(endPoint);
        sb.append(", lowerLimit=");
        sb.append(lowerLimit);
        sb.append(", upperLimit=");
        sb.append(upperLimit);
        sb.append(", messageStorageLimit=");
        sb.append(messageStorageLimit);
        sb.append(", batchSizeLimit=");
        return StringHelper.appendIntAndString(sb, batchSizeLimit, ")");
    }

}
