package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * Where offline downloads live: the preferences that hold each asset's download state, the
 * download folder and its free space, and the two shared ExoPlayer caches opened on the asset
 * folders "downloads_exo/<assetId>" (one for the download in progress, one for offline playback).
 * The caches are read and replaced only while holding the DownloadStorage.class lock, because a
 * folder can be open in one SimpleCache at a time.
 */
public final class DownloadStorage {

    /** Cache of the asset being downloaded; guarded by DownloadStorage.class. */
    public static Cache downloadCache;

    /** Cache the player reads a downloaded asset from; guarded by DownloadStorage.class. */
    public static Cache playbackCache;

    private DownloadStorage() {
    }

    /** Preferences holding the JSON download state of each asset, keyed by asset id. */
    public static SharedPreferences downloadPreferences(Context context) {
        // MODE_PRIVATE: only this app can read the stored download states.
        return context.getSharedPreferences("license_pref", Context.MODE_PRIVATE);
    }

    /** Root of the download folders: app-specific external storage, else internal files. */
    public static File downloadDirectory(Context context) {
        File directory = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; downloads then go
        // to internal storage.
        return directory != null ? directory : context.getFilesDir();
    }

    /** Bytes still free where downloads are stored. */
    public static long freeBytes(Context context) {
        // Measured on the same folder downloads use, so it follows the internal storage fallback.
        return downloadDirectory(context).getUsableSpace();
    }

    /** Releases the download cache, so its asset folder can be opened again. */
    public static void releaseDownloadCache() {
        synchronized (DownloadStorage.class) {
            if (downloadCache != null) {
                // Released and cleared under the lock, so no other thread picks up a released
                // cache.
                downloadCache.release();
                downloadCache = null;
            }
        }
    }

    /** Releases the offline playback cache, so its asset folder can be opened again. */
    public static void releasePlaybackCache() {
        synchronized (DownloadStorage.class) {
            if (playbackCache != null) {
                playbackCache.release();
                playbackCache = null;
            }
        }
    }

    /** Deletes the downloaded files of assetId; an empty id deletes nothing. */
    public static void deleteDownload(String assetId, Context context) {
        // A null or empty id would name downloads_exo itself, and every download would be deleted.
        if (TextUtils.isEmpty(assetId)) {
            return;
        }
        // The folder must not be open in downloadCache or playbackCache; release them first. With
        // no database provider, only the files are removed.
        SimpleCache.delete(new File(downloadDirectory(context), "downloads_exo/" + assetId), null);
    }
}
