/*
 * Runnable that retries resuming a DASH download. While the download's shared retryCount is below
 * 4, it re-registers the download for network type callbacks and reloads the asset's download url
 * from the JSON state saved under assetId. It then either starts a RetryTask on a new thread or,
 * when there is no url, pins the counter at 4 and reports error 127 to the listener. A run that
 * finds the counter at 4 or more resets it to 0 instead of retrying. All state is shared through
 * the download object's public fields retryCount, downloadUri and listener.
 */
package app.download;

import android.net.Uri;

import com.valsatec.ennor.djinni.VodDownloadPlatformListener;

import app.pal.PalPlatformImpl;
import app.platform.NetworkMonitor2;
import app.platform.Logger;

import com.google.gson.Gson;

public class ResumeRetryTask implements Runnable {
  public ResumeRetryTask(DashDownloadPlatform download, String assetId, String streamToken, String sessionId) {
    this.download = download;
    this.assetId = assetId;
    this.token = streamToken;
    this.sessionId = sessionId;
  }

  public final String assetId;
  public final String token;
  public final String sessionId;
  public final DashDownloadPlatform download;

  @Override
  public void run() {
    Logger.logMessage("PAL_DPWP", "Resume Retry retryCount = " + download.retryCount + " :: For AssetID = " + assetId);

    // This class only reads retryCount here and sets it to fixed values; it never increments it.
    if (download.retryCount < 4) {
      Logger.logMessage("PAL_DPWP", "resume called assetId = " + assetId + "  ::downloadId = " + assetId);
      PalPlatformImpl.getInstance(null).ensureNetworkMonitor().removeTypeCallback(download);
      NetworkMonitor2 tracker = PalPlatformImpl.getInstance(null).ensureNetworkMonitor();
      synchronized (tracker) {
        tracker.mTypeCallbacks.add(download);
      }
      // Look up the saved download state for this asset.
      String json = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext).getString(assetId, null);
      if (json != null) {
        // Only downloadUrl is read from the stored state; the other DownloadState fields are
        // ignored here.
        DownloadState state = new Gson().fromJson(json, DownloadState.class);
        try {
          download.downloadUri = Uri.parse(state.downloadUrl);
        } catch (Exception e) {
          Logger.logException("PAL_DPWP", e);
        }
        Logger.logWithContext(PalPlatformImpl.getInstance(null).appContext, "PAL_DPWP",
            "Download url found download_url = " + download.downloadUri);
      } else {
        download.downloadUri = null;
        Logger.logMessage("PAL_DPWP", "Download Url Not Found");
      }
      Logger.logWithContext(PalPlatformImpl.getInstance(null).appContext, "PAL_DPWP",
          "resume downloadurl = " + download.downloadUri);
      // A null uri means no state is stored for assetId, or the url could not be parsed.
      if (download.downloadUri != null) {
        // If the resume succeeds the download continues on its own thread.
        new Thread(new RetryTask(download, assetId, token, sessionId)).start();
      } else {
        // Setting 4 sends the next run to the else branch, which logs and resets the counter to 0.
        download.retryCount = 4;
        Logger.logMessage("PAL_DPWP", "Download Already Deleted");
        VodDownloadPlatformListener listener = download.listener;
        if (listener != null) {
          listener.onError(assetId, (short) 127, "Download Already Deleted");
        }
      }
    } else {
      Logger.logMessage("PAL_DPWP", "Trying resume but retry count exceeded");
      download.retryCount = 0;
    }
  }
}
