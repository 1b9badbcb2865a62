/*
 * Carries a labelled action with an offer type, optional parcelable payloads and string metadata,
 * and moves it through Android parcels. writeToParcel and createFromParcel must keep the same
 * field order: label, type name, single payload, then a presence flag, count and items for the
 * list, then a presence flag, count and key/value pairs for the map, and finally isPrimary as 1 or
 * 0.
 */
package app.programinfo

import android.os.Parcel
import android.os.Parcelable

data class ProgramInfoAction(
    @JvmField val label: String,
    @JvmField val actionType: OfferType,
    @JvmField val payload: Parcelable? = null,
    @JvmField val payloadList: List<Parcelable>? = null,
    @JvmField val metaData: HashMap<MetadataKey, String>? = null,
    @JvmField val isPrimary : Boolean=false
):Parcelable{
    companion object{
         @JvmField
         val CREATOR: Parcelable.Creator<ProgramInfoAction> = object : Parcelable.Creator<ProgramInfoAction> {
            override fun createFromParcel(parcel: Parcel): ProgramInfoAction {
                return ProgramInfoAction(
                    parcel.readString()!!,
                    OfferType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(ProgramInfoAction::class.java.classLoader),
                    if(parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        val contents = arrayListOf<Parcelable?>()
                        repeat(count) {
                            contents.add(parcel.readParcelable<Parcelable>(ProgramInfoAction::class.java.classLoader))
                        }
                        contents as List<Parcelable>
                  } else null
                    ,

                    if(parcel.readInt() != 0){
                        val count = parcel.readInt()
                        val contents : HashMap<MetadataKey,String?> = hashMapOf()
                        repeat(count) {
                            // Keys are read back from their enum names, and a value written as
                            // null is read back as null.
                            contents[MetadataKey.valueOf(parcel.readString()!!)] = parcel.readString()
                        }
                        contents as HashMap<MetadataKey,String>
                    } else null,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProgramInfoAction?> {
                return arrayOfNulls(size)
            }

        }
    }



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(label)
        parcel.writeString(actionType.name)
        parcel.writeParcelable(payload,flags)
        if(payloadList!=null){
            parcel.writeInt(1)
            parcel.writeInt(payloadList.size)
            payloadList.forEach {
                parcel.writeParcelable(it,flags)
            }

        }else{
            parcel.writeInt(0)
        }

        if(metaData!=null){
            parcel.writeInt(1)
            parcel.writeInt(metaData.size)
            metaData.forEach {
                parcel.writeString(it.key.name)
                parcel.writeString(it.value)
            }

        }else{
            parcel.writeInt(0)
        }
        // The reader treats any nonzero int as true, so 1 restores true and 0 restores false.
        parcel.writeInt(if(isPrimary)1 else 0)


    }
}
