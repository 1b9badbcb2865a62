/*
 * Dialog result callback: when the user confirms, it deletes the container's download and releases
 * its slot, looking the download up by its content id; declining does nothing.
 */
package app.download.utils;

import app.download.license.DownloadItem;
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;

public final class ActivityStatusListener implements DialogHelper.ResultCallback {

    public final IPTVDownloadContainer container;

    @Override
    public void onPositive() {

        String contentId;
        DownloadUtils.Companion companion = DownloadUtils.Companion;
        DownloadItem downloadItem = container.downloadModel;

        // A container without a download model passes a null content id to
        // deleteDownloadsAndReleaseSlot.
        if (downloadItem != null) {
            contentId = downloadItem.getContentId();
        } else {
            contentId = null;
        }

        companion.deleteDownloadsAndReleaseSlot(contentId);
    }

    @Override
    public void onNegative() {
    }

    public ActivityStatusListener(IPTVDownloadContainer container) {
        this.container = container;
    }
}
