/*
 * Tells whether a WaysToWatch offer can be used, deciding by offer type. A watch offer needs watch
 * data, and a link offer needs a platform entry for android_mobile. Buy, rent and preorder offers
 * need purchase options or a non-empty deep link. Types are matched against OfferType
 * serialization names, and a null or empty type, or any other type, gives false.
 */
package app.programinfo;

import com.pelvatix.streamtv.sdk.programinfo.model.PlatformInfo;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WaysToWatchFilter extends Lambda<Boolean> implements Function1<WaysToWatch, Boolean> {
  public final WatchOptionsViewModel parent;

  public WaysToWatchFilter(WatchOptionsViewModel watchOptionsViewModel) {
    super(1);
    this.parent = watchOptionsViewModel;
  }

  @Override public Boolean invoke(WaysToWatch waysToWatch) {
    boolean result = false;
    // A null argument makes checkNotNullParameter throw, and a null parent ends in a
    // NullPointerException from throw null. The parent is otherwise never read.
    if (waysToWatch != null) {
      if (this.parent != null) {
        String offerType = waysToWatch.type;
        if (!(offerType == null || offerType.length() == 0)) {
          String type = waysToWatch.type;
          if (Intrinsics.areEqual(type, OfferType.WATCH.getSerializationName())) {
            if (waysToWatch.watchData != null) {
              result = true;
            }
          } else if (Intrinsics.areEqual(type, OfferType.LINK.getSerializationName())) {

            Iterable<PlatformInfo> iterable = waysToWatch.platforms;
            Object match = null;
            if (iterable != null) {
              // The scan stops at the first platform named android_mobile. A null platforms list,
              // or one with no such entry, gives false.
              Iterator it = iterable.iterator();
              while (true) {
                if (!it.hasNext()) {
                  break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((PlatformInfo) next).platform, "android_mobile")) {
                  match = next;
                  break;
                }
              }
            }
            if (match != null) {
              result = true;
            }
          } else if (Intrinsics.areEqual(type, OfferType.BUY.getSerializationName())
              || Intrinsics.areEqual(type, OfferType.RENT.getSerializationName())
              || Intrinsics.areEqual(type, OfferType.PREORDER.getSerializationName())) {
            // && binds tighter than ||, so either non-null, non-empty purchase options or a
            // non-empty deep link is enough. For example, an empty options list with deep link "x"
            // gives true.
            if (waysToWatch.purchaseOptions != null && !waysToWatch.purchaseOptions.isEmpty() || waysToWatch.getDeepLink().length() > 0) {
              result = true;
            }
          }
        }
      } else {
        throw null;
      }
    } else {
      Intrinsics.checkNotNullParameter(waysToWatch, "it");
      throw null;
    }
    return result;
  }
}
