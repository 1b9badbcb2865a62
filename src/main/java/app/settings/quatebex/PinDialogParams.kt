/*
 * Carries the PIN dialog's options and optional ResultReceiver across a Parcel, so
 * PinEntryDialogFragment can save them in its instance state and read them back after recreation.
 * Booleans travel as ints, 1 for true and 0 for false.
 */
package app.settings.quatebex

import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver

class PinDialogParams(
    val dismissOnSuccess: Boolean = true,
    val title: String,
    val subTitle: String,
    val showBackButton: Boolean = false,
    val showForgotPin: Boolean = false,
    val dismissOnEnter: Boolean = false,
    val dismissOnExit: Boolean = false,
    val resultReceiver: ResultReceiver? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PinDialogParams> {
        override fun createFromParcel(parcel: Parcel): PinDialogParams {

            // Reads the fields in exactly the order writeToParcel writes them. The two strings are
            // asserted non-null, so a Parcel holding a null title or subtitle throws here.
            return PinDialogParams(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(PinDialogParams::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PinDialogParams?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (dismissOnSuccess) 1 else 0)
            writeString(title)
            writeString(subTitle)
            writeInt(if (showBackButton) 1 else 0)
            writeInt(if (showForgotPin) 1 else 0)
            writeInt(if (dismissOnEnter) 1 else 0)
            writeInt(if (dismissOnExit) 1 else 0)
            // The receiver is written as a nested Parcelable with the same flags; a null receiver
            // is written and read back as null.
            writeParcelable(resultReceiver, flags)
        }
    }
}
