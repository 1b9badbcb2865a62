package app.download.license;

import androidx.room.Ignore;

import java.util.ArrayList;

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
    public ArrayList<StatusListener> statusListeners;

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
    public long expiryTime, startTime, fileSize, bytesDone, endTime;
    public int priority, state, version, progress;

    public int errorCode;

    public int retryCount;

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
