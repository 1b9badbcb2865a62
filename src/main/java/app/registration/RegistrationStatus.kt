package app.registration

enum class RegistrationStatus(val value: kotlin.Int) : android.os.Parcelable {
    Registered(1),
    Swapped(2),
    NotRegistered(3);

    override fun describeContents(): kotlin.Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: kotlin.Int) {
        // Parcelled by constant name, not by value, so renaming a constant breaks reading back
        // parcels written before the rename.
        parcel.writeString(name)
    }

    /**
     * Restores a status from its parcelled name.
     */
    class StatusCreator : android.os.Parcelable.Creator<RegistrationStatus> {
        override fun createFromParcel(`in`: android.os.Parcel): RegistrationStatus {
            // Throws if the parcel holds null or a name that no longer matches a constant.
            return valueOf(`in`.readString()!!)
        }

        override fun newArray(size: kotlin.Int): kotlin.Array<RegistrationStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This field is required to be defined as [android.os.Parcel]able objects' [Creator] class.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<RegistrationStatus> = StatusCreator()
    }
}
