/*
 * Runs one resume attempt for a DashDownloadPlatform on whatever thread executes it, whether a new
 * thread from resume() or the scheduled retry path. It rebuilds the downloader from the persisted
 * stream keys, checks that free space covers the bytes still missing, and blocks in download()
 * until the download ends or fails. Failures retry through DashDownloadPlatform.scheduleRetry
 * until retryCount reaches 3, after which the count is reset and the listener gets an error.
 */
package app.download;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.pal.PalPlatformImpl;
import app.platform.Logger;
import app.player2.PlayerHelpers;

public class RetryTask implements Runnable {

    public final DashDownloadPlatform platform;
    public final String assetId;
    public final String downloadId;
    public final String url;

    public RetryTask(DashDownloadPlatform dashDownloadPlatform, String assetId, String downloadId, String url) {
        this.platform = dashDownloadPlatform;
        this.assetId = assetId;
        this.downloadId = downloadId;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // createDownloader restores totalDownloadSize from preferences when tracks are stored,
            // which the size check below depends on.
            platform.downloader = DashDownloadPlatform.createDownloader(this.platform, this.assetId);
            final long freeBytes = DownloadStorage.freeBytes(PalPlatformImpl.getInstance(null).appContext);

            long downloadedBytes = DashDownloadPlatform.getDownloadedBytes(this.platform, this.assetId);
            // Only the missing part must fit: a 500,000,000 byte estimate with 200,000,000 already
            // stored needs more than 300,000,000 free bytes.
            final long remainingSize = platform.totalDownloadSize - downloadedBytes;
            Logger.logMessage("PAL_DPWP", "Free bytes  = " + freeBytes + " and Total file size = " + platform.totalDownloadSize + " :: Remaining file size required = " +  remainingSize);
            if (freeBytes > remainingSize) {
                if (platform.listener != null)
                    platform.listener.onDownloadResumed(this.assetId);
                if (platform.downloader != null) {
                    platform.downloader.download(platform.progressListener);
                } else {
                    // Another thread (pause or the cellular switch) cleared the downloader between
                    // creation and this point, so the attempt is abandoned.
                    DownloadStorage.releaseDownloadCache();
                    Logger.logMessage("PAL_DPWP", "Dashdownloader set to null by other download");

                    // Counts 0, 1 and 2 schedule another attempt, and scheduleRetry raises the
                    // count each time; once it reaches 3, the next failure resets it and reports
                    // an error instead.
                    if (platform.retryCount != 3) {
                        DashDownloadPlatform.scheduleRetry(this.platform, this.assetId, this.downloadId, this.url);
                    } else {
                        platform.retryCount = 0;
                        if (platform.listener != null) {
                            platform.listener.onError(this.assetId, (short) (0x7f & 0xff), "Dashdownloader set to null by other download");
                        }
                    }
                }
            } else {
                if(platform.listener != null) {
                    platform.listener.onError(this.assetId, (short) (0x86 & 0xff), "Available free space " + freeBytes);
                }
            }
        } catch (InterruptedException e) {
            // The interrupted case releases the cache without retrying; an IllegalStateException
            // does the same but keeps the downloader reference.
            DownloadStorage.releaseDownloadCache();
            platform.downloader = null;
        } catch (IllegalStateException e) {
            DownloadStorage.releaseDownloadCache();
        } catch (SocketTimeoutException socketException) {
            Logger.logException("PAL_DPWP", socketException);
            DownloadStorage.releaseDownloadCache();
            // Timeouts follow the same budget as other failures but report a timeout-specific
            // error code when it runs out.
            if (platform.retryCount != 3) {
                DashDownloadPlatform.scheduleRetry(this.platform, this.assetId, this.downloadId, this.url);
            } else {
                platform.retryCount = 0;
                if (platform.listener != null) {
                    platform.listener.onError(this.assetId, (short) (0x7d & 0xff), PlayerHelpers.messageOrEmpty(socketException.getMessage()));
                }
            }
        } catch (IOException e) {
            DownloadStorage.releaseDownloadCache();
            Logger.logException("PAL_DPWP", e);
            if (platform.retryCount != 3) {
                DashDownloadPlatform.scheduleRetry(this.platform, this.assetId, this.downloadId, this.url);
            } else {
                platform.retryCount = 0;
                // Once retries run out, an ENOSPC message is reported with the out-of-space code
                // and other I/O failures with the generic one; a null message always takes the
                // generic path.
                if (platform.listener != null && e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
                    platform.listener.onError(this.assetId, (short) (0x86 & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
                } else {
                    if (platform.listener != null)
                        platform.listener.onError(this.assetId, (short) (0x7f & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
                }
            }
        } catch (Exception e) {
            DownloadStorage.releaseDownloadCache();
            Logger.logException("PAL_DPWP", e);
            if (platform.retryCount != 3) {
                DashDownloadPlatform.scheduleRetry(this.platform, this.assetId, this.downloadId, this.url);
            } else {
                platform.retryCount = 0;
                if (platform.listener != null)
                    platform.listener.onError(this.assetId, (short) (0x7f & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
            }
        }

    }
}
