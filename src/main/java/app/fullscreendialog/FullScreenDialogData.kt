package app.fullscreendialog

import android.os.Parcelable
import android.os.ResultReceiver
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so the whole data, including the ResultReceiver for button results, survives in a
 * Bundle.
 */
@Parcelize
data class FullScreenDialogData(
    val dialogType: MessageType,
    val title: CharSequence,
    val description: CharSequence,
    val primaryActionText: String?,
    val dismissActionText: String? = null,
    var resultReceiver: ResultReceiver? = null
) : Parcelable
