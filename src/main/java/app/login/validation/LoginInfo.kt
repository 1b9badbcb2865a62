/*
 * Carries the outcome of a web sign-in, which is a success or failure state plus optional tokens,
 * user id, expiry and error code, and flattens it into an Android Parcel. The state is written as
 * its enum name and the other fields as nullable strings, and CREATOR reads them back in the same
 * order.
 */
package app.login.validation

import android.os.Parcel
import android.os.Parcelable

data class LoginInfo(
    @JvmField val validationState: OperationResult,
    @JvmField val accessToken: String? = null,
    @JvmField val refreshToken: String? = null,
    @JvmField val userId: String? = null,
    @JvmField val expiresIn: String? = null,
    @JvmField val errorCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(validationState.name)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(userId)
        parcel.writeString(expiresIn)
        parcel.writeString(errorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            // Fields are read in exactly the order writeToParcel wrote them. valueOf throws if the
            // stored name is not an OperationResult constant.
            return LoginInfo(
                OperationResult.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }
}
