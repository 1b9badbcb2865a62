/*
 * Carries one registered device's name, id, registration date, OS type and device type between
 * Android components as a Parcelable, and reports the device id as its downloadId under
 * DownloadItemBase. writeToParcel and CREATOR.createFromParcel have to use the same field order,
 * since a parcel holds values by position and not by name.
 */
package app.device.model

import android.os.Parcel
import android.os.Parcelable
import app.data.DownloadItemBase
import java.util.Date

/**
 * Every property is nullable with a null default, so MSVDeviceInfoUIModel() is an instance where
 * all fields are null.
 */
data class MSVDeviceInfoUIModel (val deviceName:String? = null,
                            val deviceId:String? = null,
                            val registeredDate: Date? = null,
                            val deviceOsType:String? = null,
                            val deviceType:String? = null):Parcelable, DownloadItemBase{

    /** A registered device is found in a list by its id (DownloadUtils.containsDownload). */
    override val downloadId: String? get() = deviceId

    /**
     * Writes name, id, date, OS type and device type in that order; createFromParcel reads them
     * back in the same order, so both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeString(deviceId)
        // Date is not a parcel primitive, so it is written as a Serializable; a null date
        // round-trips as null.
        parcel.writeSerializable(registeredDate)
        parcel.writeString(deviceOsType)
        parcel.writeString(deviceType)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MSVDeviceInfoUIModel(deviceName=$deviceName, deviceId=$deviceId, registeredDate=$registeredDate, deviceOsType=$deviceOsType, deviceType=$deviceType)"
    }

    /**
     * Android looks up a static field named CREATOR, so this companion object has to keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<MSVDeviceInfoUIModel> {
        override fun createFromParcel(parcel: Parcel): MSVDeviceInfoUIModel {
            return MSVDeviceInfoUIModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<MSVDeviceInfoUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
