/*
 * A Parcelable value that carries a title, a subtitle, a ValidationType and a ResultReceiver
 * through a Parcel, so a result can later be sent back through the receiver. writeToParcel and the
 * nested creator must agree on field order: the two CharSequences through TextUtils, then the
 * type's name, then the receiver as a Parcelable. equals, hashCode and toString each use all four
 * fields.
 */
package app.login.validation;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationDataSource implements Parcelable {

    public static final Creator CREATOR = new ValidationDataSourceCreator();
    public final CharSequence title;

    public final CharSequence subTitle;

    public final ValidationType validationType;

    public final ResultReceiver resultReceiver;

    public ValidationDataSource(CharSequence title, CharSequence subTitle, ValidationType validationType, ResultReceiver resultReceiver) {
        this.title = title;
        this.subTitle = subTitle;
        this.validationType = validationType;
        this.resultReceiver = resultReceiver;
    }


    public void writeToParcel(Parcel parcel, int flags) {
        // TextUtils writes the characters together with their supported spans, which a plain
        // writeString would drop.
        TextUtils.writeToParcel(title, parcel, 0);
        TextUtils.writeToParcel(subTitle, parcel, 0);
        // validationType must be non-null here because name() is called on it; the creator turns
        // the name back into a constant with Enum.valueOf.
        parcel.writeString(validationType.name());
        // ResultReceiver is Parcelable, so a receiver read back from this parcel can still deliver
        // results to the instance that was written.
        parcel.writeParcelable(resultReceiver, flags);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final class ValidationDataSourceCreator implements Creator
    {

        /**
         * Reads happen in the exact write order: title, subtitle, type name, receiver. Swapping
         * any two would hand the wrong data to the next read.
         */
        public final Object createFromParcel(Parcel parcel) {
            return new ValidationDataSource(
                    TextUtils.CHAR_SEQUENCE_CREATOR
                            .createFromParcel(parcel),
                    TextUtils.CHAR_SEQUENCE_CREATOR
                            .createFromParcel(parcel),
                    Enum.valueOf(
                            ValidationType.class,
                            parcel.readString()),
                    parcel.readParcelable(
                            ValidationDataSource.class
                                    .getClassLoader()));
        }

        public final Object[] newArray(int size)
        {
            return new ValidationDataSource[size];
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ValidationDataSource) {
                ValidationDataSource validationDataSource = (ValidationDataSource) obj;
                // Intrinsics.areEqual treats two nulls as equal, so two sources with null
                // subtitles can still match.
                if (Intrinsics.areEqual(this.title, validationDataSource.title) && Intrinsics.areEqual(this.subTitle, validationDataSource.subTitle) && Intrinsics.areEqual(this.validationType, validationDataSource.validationType) && Intrinsics.areEqual(this.resultReceiver, validationDataSource.resultReceiver)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        CharSequence charSequence = this.title;
        // A 31-multiplier fold where a null field adds 0. For example, with only the title set and
        // hashing to h, the result is h * 31 * 31 * 31.
        int hashCode = (charSequence != null ? charSequence.hashCode() : 0) * 31;
        CharSequence charSequence2 = this.subTitle;
        int hashCode2 = (hashCode + (charSequence2 != null ? charSequence2.hashCode() : 0)) * 31;
        ValidationType validationType = this.validationType;
        int hashCode3 = (hashCode2 + (validationType != null ? validationType.hashCode() : 0)) * 31;
        ResultReceiver resultReceiver = this.resultReceiver;
        return hashCode3 + (resultReceiver != null ? resultReceiver.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ValidationDataSource(title=" + this.title + ", subTitle=" + this.subTitle + ", validationType=" + this.validationType + ", resultReceiver=" + this.resultReceiver + ")";
    }




}
