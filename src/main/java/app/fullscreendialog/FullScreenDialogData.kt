/*
 * Carries what a FullScreenDialog shows, plus an optional ResultReceiver for its button results.
 * It can be written to and rebuilt from a Parcel, so it survives in the dialog's saved state.
 */
package app.fullscreendialog

import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver

data class FullScreenDialogData(
    val dialogType: MessageType,
    val title: CharSequence,
    val description: CharSequence,
    val primaryActionText: String?,
    val dismissActionText: String? = null,
    var resultReceiver: ResultReceiver? = null
) : Parcelable {

    // Written by hand in the order of the constructor, as @Parcelize would write it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dialogType, flags)
        // TextUtils keeps the CharSequence together with the spans it supports, instead of
        // flattening it to a plain String.
        android.text.TextUtils.writeToParcel(title, parcel, flags)
        android.text.TextUtils.writeToParcel(description, parcel, flags)
        parcel.writeString(primaryActionText)
        parcel.writeString(dismissActionText)
        parcel.writeParcelable(resultReceiver, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FullScreenDialogData> {
        /**
         * Must read the fields in exactly the order they were written; a missing dialogType makes
         * the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): FullScreenDialogData = FullScreenDialogData(
            parcel.readParcelable(MessageType::class.java.classLoader)!!,
            android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ResultReceiver::class.java.classLoader)
        )

        /**
         * Creates the array the Parcelable framework asks for, with every slot null.
         */
        override fun newArray(size: Int): Array<FullScreenDialogData?> = arrayOfNulls(size)
    }
}
