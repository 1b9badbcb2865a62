package app.download.license;

import androidx.room.Ignore;

import java.util.ArrayList;

import java.util.List;

import app.download.listener2.StatusListener;

/**
 * Database Model for saving downloaded and ongoing downloads info.
 */

@SuppressWarnings("unused")
public final class DownloadItem {
    /**
     * Room skips this field, so listeners are never stored and are empty after a read from the
     * database.
     */
    @Ignore
    public ArrayList<LicensesDownloadedFrom> statusListeners;

    @Ignore
    public RightsInfo rightsInfo;

    /**
     * Most text fields start as empty strings rather than null, so readers can call length() on
     * them. The exceptions are contentId, url, path and sourceName.
     */
    public String key = "";

    public String label = "";
    public String category = "";
    public String contentId;

    public String groupKey = "";
    public String imageUrl = "";
    public String description = "";
    public String language = "";
    public String format = "";

    /**
     * validUntil holds epoch seconds as text. The default "0" counts as already expired in
     * LicenseValidator.
     */
    public String url, path, sourceName, token = "", userId = "", variant = "", server = "", zone = "",
            appName = "", fileName = "", validUntil = "0", locale = "", region = "", genre = "", rating = "",
            season = "", episode = "", studio = "", director = "", cast = "", logoUrl = "", posterUrl = "",
            thumbnailUrl = "", subtitleUrl = "", audioTrack = "", qualityLabel = "", drmScheme = "",
            drmToken = "";

    public boolean completed;
    public boolean paused;
    public boolean cancelled;
    public boolean active;

    /**
     * bytesDone and fileSize share a unit, so progress can be derived from their ratio.
     */
    public long startTime, fileSize, bytesDone, endTime;
    public int priority, state, version, progress;

    public int errorCode;

    public int retryCount;

    /**
     * The columns of download_table (StvDatabase_Impl) that the fields above don't hold, by their
     * column names; DownloadDao2 writes them and DownloadDbManager reads them back. Text columns
     * start as empty strings like the fields above.
     */
    public String cid = "", title = "", assetFileName = "", localMediaPath = "", deviceId = "",
            vodObjectString = "", accountId = "", targetPurchaseProductId = "", offerType = "",
            cardImageData = "", seriesCardImageUrl = "", seriesId = "", titleID = "", sessionId = "",
            streamToken = "", branding = "", vodType = "", productType = "", expiryTime = "0",
            transactionId = "", seasonNumber = "", episodeNumber = "", seriesTitle = "",
            episodePosterId = "", posterId = "", castAndCrew = "", releaseYear = "", mediaFormat = "",
            entitlement = "", criticRating = "", programInfoId = "", idType = "", qualifiedId = "";

    public int rentalViewType, downloadState, slotAcquitionStatus, downloadProgress, criticsScore;

    public long bytesDownloaded, resumePoint, downloadStartTime, videoDuration;

    public boolean assetOnFS, isSubscriptionItem, isDeleted, grantValue;

    /**
     * What DownloadUtils.createDownloadModel takes from the program info and the rights, and what
     * the downloads screen shows of a stored item.
     */
    public String programId = "", assetId = "", productId = "", userName = "",
            ePlusRentalWindowEnd = "", seriesTmsId = "", runtime = "", rtCriticsRating = "",
            synopsis = "", parentalRating = "", releaseDate = "", imageId = "", languagesJson = "",
            availabilityStart = "", availabilityEnd = "", airDate = "", entitlementJson = "",
            licenseData = "", manifestUrl = "", licenseUrl = "";

    public List<String> genres = new ArrayList<>();

    public int purchaseType;

    /**
     * Set while the item waits for its download slot to be released (see DownloadUtils).
     */
    public boolean isSlotReleasePending;

    public String getCid() {
        return this.cid;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }


    public final void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }


    public final String getContentId() {
        return this.contentId;
    }
}
