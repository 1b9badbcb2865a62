/*
 * Decides whether a downloaded item's license has run out: it returns true for an expired item and
 * false otherwise, including for a null item. Items in state 6 ask ExoPlayerWrapper for the
 * remaining license time, using the app context of the platform object held weakly in DeviceCache.
 * All other items compare validUntil, in epoch seconds, with the current time.
 */
package app.download.utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.error2.Logger;
import app.util.DeviceCache;
import app.download.license.DownloadItem;
import app.player2.ExoPlayerWrapper;
import app.pal.PalPlatformImpl;

public final class LicenseValidator {

    public static boolean isLicenseValid2(DownloadItem downloadItem) {
        if(downloadItem != null) {
            boolean expiryCondition = false;
            if (downloadItem.state == 6){
                String contentId = downloadItem.getContentId();
                Logger.Companion.logAssert2(Logger.companion, null,
                        "Inside isLicenseValid() method, Validating Rights for content :: "+contentId, 1);
                // If the platform object has been collected or the lookup throws, this stays 0 and
                // the item counts as expired.
                long remainingPlayTime = 0;
                try {
                    final WeakReference<PalPlatformImpl> response = DeviceCache.weakCallbackRef;
                    PalPlatformImpl palPlatformImpl = null;
                    if (response != null) {
                        palPlatformImpl = response.get();
                    }
                    if (palPlatformImpl != null) {
                        remainingPlayTime = new ExoPlayerWrapper().getRemainingLicenseTime(contentId, palPlatformImpl.appContext);
                    }
                    Logger.Companion.logAssert2(Logger.companion, null, "Downloaded content Expiry Time : " +remainingPlayTime, 1);
                    expiryCondition = remainingPlayTime > 0;
                }catch(Exception e){
                    Logger.Companion.logAssert2(Logger.companion, null, "Inside isLicenseValid() method, Exception in Validating " +
                            "Rights for content :: " + contentId, 1);
                }
                // Example: a remaining time of 3600 gives false (still usable); 0, a negative
                // value or a failed lookup gives true.
                return !(expiryCondition);
            }
            // Example: validUntil "1000" against a clock of 2000 s returns true. The default "0"
            // is earlier than any current time, so such items count as expired. Non-numeric text
            // makes Long.parseLong throw NumberFormatException, which this method does not catch.
            if(downloadItem.validUntil != null && downloadItem.validUntil.length() != 0
                    && Long.parseLong(downloadItem.validUntil) < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())){
                return true;
            }
            return false;
        }
        return false;
    }
}
