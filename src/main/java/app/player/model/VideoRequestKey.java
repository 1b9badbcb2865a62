/*
 * Immutable value key made of a media id, an id type and an HD flag. equals and hashCode both use
 * exactly these three fields, so keys built from the same values match in hash-based maps and
 * sets.
 */
package app.player.model;

import app.util2.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class VideoRequestKey {
   public final String mediaId;
   public final String idType;
   public final boolean isHD;

   /**
    * Throws on a null id or idType, so both strings are set on every constructed key.
    */
   public VideoRequestKey(String mediaId, String idType, boolean isHD) {
      Intrinsics.checkNotNullParameter(mediaId, "id");
      Intrinsics.checkNotNullParameter(idType, "idType");
      this.mediaId = mediaId;
      this.idType = idType;
      this.isHD = isHD;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      // The same reference is equal at once; otherwise the other object must be a VideoRequestKey
      // with equal strings and the same flag.
      if((VideoRequestKey)this != other) {
         label50: {
            if(other instanceof VideoRequestKey) {
               VideoRequestKey key = (VideoRequestKey)other;
               if(Intrinsics.areEqual(this.mediaId, key.mediaId) && Intrinsics.areEqual(this.idType, key.idType) && this.isHD == key.isHD) {
                  break label50;
               }
            }

            equal = false;
            return equal;
         }
      }

      equal = true;
      return equal;
   }

   @Override
   public int hashCode() {
      String value = this.mediaId;
      int idTypeHash = 0;
      int result;
      if(value != null) {
         result = value.hashCode();
      } else {
         result = 0;
      }

      // With mediaId hash m and idType hash i, the result is 31 * (31 * m + i) + (isHD ? 1 : 0),
      // and int overflow wraps.
      result *= 31;
      value = this.idType;
      if(value != null) {
         idTypeHash = value.hashCode();
      }

      int flag = this.isHD ? 1 : 0;
      int flagHash = flag;
      if(flag != 0) {
         flagHash = 1;
      }

      result = 31 * (result + idTypeHash) + flagHash;
      return result;
   }

   @Override
   public String toString() {
      // Lists id, idType and isHD in that order after a fixed label, with isHD printed as true or
      // false.
      String text = StringHelper.appendBooleanAndString(StringHelper.builderOf("RefundRequestModel(id=").append(this.mediaId).append(", idType=").append(this.idType)
            .append(", isHD="), this.isHD, ")");
      return text;
   }
}
