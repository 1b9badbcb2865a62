/*
 * Holds everything the UI hands the player to start one playback, as an immutable value built
 * either by Moshi's generated JSON adapter or passed between Android components as a Parcelable.
 * Every constructor parameter has a default, and @JvmOverloads gives Java callers overloads that
 * fill the trailing ones. writeToParcel and CREATOR.createFromParcel form one protocol: they must
 * write and read the same fields in the same order, so a new field has to be added to both at the
 * matching position.
 */
package com.pelvatix.playerapp.model

import android.os.Parcel
import android.os.Parcelable
import android.view.Surface
import com.squareup.moshi.JsonClass
import com.valsatec.ennor.djinni.PlaybackType

@JsonClass(generateAdapter = true) data class PlaybackContentInfo @JvmOverloads constructor(
    val playbackType: PlaybackType = PlaybackType.VOD_STREAM,
    val watchInfo: WatchInfo? = null,
    val tmsid: String = "",
    val productId: String = "",
    val title: String = "",
    val releaseYear: String = "",
    val playerSeriesInfo: PlayerSeriesInfo? = null,
    val launchingScreen: String = "Asset Detail",
    val videoLength: Long = 0L,
    val ratingsList: List<String>? = null,
    val rtCriticsScore: Int = 0,
    val genre: String = "",
    val pvzId: String = "",
    val isContinueWatch: Boolean = false,
    val resumePoint: Long = 0L,
    val grantValue: Int = 0,
    val flags: List<String>? = null,
    val description: String = "",
    @Transient val surface: Surface? = null,
    val screenResizeInfo: ScreenResizeInfo = ScreenResizeInfo(),
    // The page that started playback, its rail's titles and a download's expiry (beginPlayback).
    val watchPageId: String = "",
    val watchPageType: String = "",
    @Transient val playList: ArrayList<Any>? = null,
    val expirationTime: String = "0"
): Parcelable {

    /**
     * Builds a one-line log summary in which nested objects print through their own toString and
     * null ones print as "null"; pvzId, resume, grant, description, surface and page fields are
     * left out.
     */
    override fun toString(): String {
        return StringBuilder("Playback data received from UI :: ")
            .append("playbackType: ").append(playbackType)
            .append(", ")
            .append("WatchInfo: ").append(watchInfo?.toString())
            .append(", ")
            .append("tmsid : ").append(tmsid)
            .append(", ")
            .append("productId : ").append(productId)
            .append(", ")
            .append("title : ").append(title)
            .append(", ")
            .append("releaseYear : ").append(releaseYear)
            .append(", ")
            .append("PlayerSeriesInfo: ").append(playerSeriesInfo?.toString())
            .append(", ")
            .append("screenName : ").append(launchingScreen)
            .append(", ")
            .append("videoLength : ").append(videoLength)
            .append(", ")
            .append("ratingsList : ").append(ratingsList)
            .append(", ")
            .append("rtCriticsScore : ").append(rtCriticsScore)
            .append(", ")
            .append("genre : ").append(genre)
            .append("flags : ").append(flags)
            .toString()
    }
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(playbackType.name)
    // Each nullable nested object is preceded by a 1/0 marker int so the reader knows whether a
    // payload follows; createFromParcel tests the same marker before reading it.
    if (watchInfo != null) {
      dest.writeInt(1)
      watchInfo.writeToParcel(dest, 0)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(tmsid)
    dest.writeString(productId)
    dest.writeString(title)
    dest.writeString(releaseYear)
    if (playerSeriesInfo != null) {
      dest.writeInt(1)
      playerSeriesInfo.writeToParcel(dest, 0)
    } else {
      dest.writeInt(0)
    }
    dest.writeString(launchingScreen)
    dest.writeLong(videoLength)
    // writeStringList accepts a null list, and createStringArrayList returns null for it, so a
    // missing ratings list stays null after the round trip.
    dest.writeStringList(ratingsList)
    dest.writeInt(rtCriticsScore)
    dest.writeString(genre)
    dest.writeString(pvzId)
    // The Boolean travels as an int and is read back as != 0, so true becomes 1 and then true
    // again.
    dest.writeInt(if (isContinueWatch) 1 else 0)
    dest.writeLong(resumePoint)
    dest.writeInt(grantValue)
    // The writeToParcel parameter named flags shadows the list property, so this. is needed here,
    // while the surface write below passes the int parameter.
    dest.writeStringList(this.flags)
    dest.writeString(description)
    dest.writeParcelable(surface, flags)
    // screenResizeInfo is non-nullable, so it is written with no marker and always read back
    // unconditionally.
    screenResizeInfo.writeToParcel(dest, 0)
    dest.writeString(watchPageId)
    dest.writeString(watchPageType)
    dest.writeString(expirationTime)
  }

  companion object CREATOR : Parcelable.Creator<PlaybackContentInfo> {
    override fun createFromParcel(source: Parcel): PlaybackContentInfo {
      // The enum travels by name: VOD_STREAM is written as "VOD_STREAM" and restored by valueOf,
      // which throws IllegalArgumentException for a name PlaybackType lacks. The !! reads rely on
      // the writer never writing a null string.
      return PlaybackContentInfo(PlaybackType.valueOf(source.readString()!!),
          if (source.readInt() != 0) {
            WatchInfo.createFromParcel(source)
          } else {
            null
          },
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          if (source.readInt() != 0) {
            PlayerSeriesInfo.createFromParcel(source)
          } else {
            null
          },
          source.readString()!!,
          source.readLong(),
          source.createStringArrayList(),
          source.readInt(),
          source.readString()!!,
          source.readString()!!,
          source.readInt() != 0,
          source.readLong(),
          source.readInt(),
          source.createStringArrayList(),
          source.readString()!!,
          source.readParcelable(PlaybackContentInfo::class.java.classLoader),
          ScreenResizeInfo.createFromParcel(source),
          source.readString()!!,
          source.readString()!!,
          null,
          source.readString()!!)
    }

    /**
     * Fulfils the Creator contract by returning an array of nulls of the requested size.
     */
    override fun newArray(size: Int): Array<PlaybackContentInfo?> {
      return arrayOfNulls(size)
    }
  }
}
