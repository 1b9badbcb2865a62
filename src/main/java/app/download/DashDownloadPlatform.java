/*
 * Downloads one DASH asset at a time for offline playback and reports progress, errors, pauses,
 * cancellation and completion to a VodDownloadPlatformListener. start() resets the asset's
 * persisted DownloadState, and createDownloader() picks one audio track and one video track per
 * period, estimates the total size and stores both in shared preferences. resume() and RetryTask
 * reuse those stored stream keys. Each asset downloads into its own SimpleCache, which is shared
 * through DownloadStorage. The instance also listens for network type changes and stops an active
 * download when the network becomes cellular. Failed attempts are retried on the main looper, at
 * most four times in a row.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.valsatec.ennor.djinni.NetworkType;
import com.valsatec.ennor.djinni.VodDownloadPlatform;
import com.valsatec.ennor.djinni.VodDownloadPlatformListener;

import app.pal.PalPlatformImpl;
import app.platform.Logger;
import app.platform.MasterConfig;
import app.platform.NetworkTypeListener;

import okhttp3.OkHttpClient;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.offline.DashDownloader;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.gson.Gson;

import app.player2.PlayerHelpers;
import app.player2.SelectedTrack;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public class DashDownloadPlatform extends VodDownloadPlatform implements NetworkTypeListener {

    /**
     * Asset of the most recently created downloader; createDownloader compares against it to
     * decide whether to swap the shared cache, and cancel() uses it to tell whether the running
     * download is the one being cancelled.
     */
    public String assetId;
    /**
     * Manifest URI for the current asset; start() sets it from the caller's URL, resume() from the
     * persisted DownloadState.
     */
    public Uri downloadUri;
    /**
     * Estimated download size in bytes, either restored from preferences or summed from track
     * bitrates times duration in createDownloader; compared against free storage before
     * downloading.
     */
    public long totalDownloadSize = 0;

    /**
     * Last pending retry posted to mainHandler, kept so pause, cancel and the cellular switch can
     * remove it before it runs.
     */
    public Runnable retryTask;
    /**
     * Consecutive failed attempts; scheduleRetry stops at 4 and each integer step of progress sets
     * it back to 0.
     */
    public int retryCount = 0;

    /**
     * Active downloader, or null when idle, paused, finished or cancelled by the network switch;
     * its download() call blocks the worker thread that started it.
     */
    public DashDownloader downloader = null;

    public VodDownloadPlatformListener listener;
    /**
     * Last percentage reported to the listener, used to throttle callbacks to whole-percent
     * changes.
     */
    public float downloadProgress = 0;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from the thread running download(); reports only when the integer part of the percent
     * changes, so 12.3 then 12.9 produces one callback, and persists downloadedBytes so RetryTask
     * can compute how much space is still needed.
     */
    public Downloader.ProgressListener progressListener = new Downloader.ProgressListener() {

        @Override
        public void onProgress(long contentLength, long downloadedBytes, float percentDownloaded) {
            if (listener != null && (int) downloadProgress != (int) percentDownloaded) {
                downloadProgress = percentDownloaded;

                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Download curDownloadProgress = " + percentDownloaded + " :: DownloadedBytes  = " + downloadedBytes);
                listener.onDownloadProgress(assetId, (short) percentDownloaded, downloadedBytes);
                String currentAssetId = assetId;
                SharedPreferences preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
                String oldJson = preferences.getString(currentAssetId, null);
                SharedPreferences.Editor editor = preferences.edit();
                if (oldJson != null) {
                    DownloadState state =  new Gson().fromJson(oldJson, DownloadState.class);
                    state.downloadedBytes = downloadedBytes;
                    String newJson = new Gson().toJson(state);
                    editor.putString(currentAssetId, newJson);
                    editor.commit();
                } else {
                    Logger.logMessage("PAL_DPWP", "assetId Not Found");
                }
                // Progress proves the connection works again, so the retry budget starts over.
                retryCount = 0;
            }
            // Checked on every callback, not only throttled ones, so completion is reported even
            // when 100 arrives in the same whole percent as the previous report; clearing
            // downloader afterwards keeps a repeated 100 from completing twice.
            if (downloader != null && percentDownloaded == 100.0f && listener != null) {
                Logger.logMessage("PAL_DPWP", "Download complete");
                PalPlatformImpl.getInstance(null).ensureNetworkMonitor().removeTypeCallback(DashDownloadPlatform.this);
                listener.onDownloadComplete("", assetId);
                DownloadStorage.releaseDownloadCache();
                downloader = null;
            }
        }
    };

    /**
     * Deletes the asset's persisted DownloadState, if one exists; commit() writes synchronously,
     * and the entry is left alone when absent.
     */
    public static void removeFromPrefs(DashDownloadPlatform dashDownloadPlatform, String assetId) {
        SharedPreferences preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
        String oldJson = preferences.getString(assetId, null);
        SharedPreferences.Editor editor = preferences.edit();
        if (oldJson != null) {
            Logger.logMessage("PAL_DPWP", "Removed " + assetId + " from preferences");
            editor.remove(assetId);
            editor.commit();
        }
    }

    /**
     * Builds a DashDownloader for assetId and sets thisObj.totalDownloadSize and thisObj.assetId
     * as side effects. Stored stream keys mean a resume, and the manifest is not reloaded.
     * Otherwise tracks are chosen from the manifest, saved with the size estimate, and
     * onDownloadStarted fires. Manifest loading and SimpleCache creation can throw, which the
     * callers route into retry or error handling.
     */
    public static DashDownloader createDownloader(DashDownloadPlatform thisObj, String assetId) throws IOException, InterruptedException {
        long totalDurationInSec;

        thisObj.totalDownloadSize = 0;
        DashManifest manifest;

        List<StreamKey> streamKeys = new ArrayList<>();

        SharedPreferences preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
        String oldJson = preferences.getString(assetId, null);
        if (oldJson != null) {
            DownloadState state =  new Gson().fromJson(oldJson, DownloadState.class);

            // Stream keys and total size are restored together only when at least one track was
            // stored; start() clears the track list, so a fresh start always falls through to
            // manifest selection.
            if(state != null && state.tracks != null && state.tracks.size() > 0) {
                streamKeys.addAll(state.tracks);
                thisObj.totalDownloadSize = state.totalSize;
            }

        } else {
            Logger.logMessage("PAL_DPWP", "Download Url Not Found");
        }
        for (StreamKey streamKey : streamKeys) {
            Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP",
                    "getKeysFromPref" + " ::::: "
                            + "periodIndex :: " + streamKey.periodIndex
                            + "  groupIndex :: " + streamKey.groupIndex
                            + " trackIndex :: " + streamKey.trackIndex);
        }

        List<SelectedTrack> selectedTracks = new ArrayList<>();

        OkHttpClient providerConfig = PalPlatformImpl.getInstance(null).getDownloadOkHttpClient();
        HttpDataSource.Factory httpDataSourceFactory = PlayerHelpers.httpDataSourceFactory(providerConfig, false);

        if(streamKeys.size() == 0) {

            manifest = DashUtil.loadManifest(httpDataSourceFactory.createDataSource(), thisObj.downloadUri);
            // Integer seconds; a 600500 ms manifest gives 600, and this value multiplies every
            // bitrate below.
            totalDurationInSec = manifest.durationMs / 1000;
            Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP", "totalContentDurationInSec = " + totalDurationInSec);

            // periodTrackMap is rebuilt for every period, so one audio and one video selection are
            // allowed per period.
            for (int p = 0; p < manifest.getPeriodCount(); p++) {
                Map<String, Integer> periodTrackMap = new HashMap<>();

                List<AdaptationSet> adaptationSets = manifest.getPeriod(p).adaptationSets;

                // Each adaptation set becomes a TrackGroup of its representations' formats, so
                // group index i equals the adaptation set index that DASH stream keys use.
                TrackGroup[] listGroups = new TrackGroup[adaptationSets.size()];

                for (int i = 0; i < listGroups.length; i++) {
                    List<Representation> representations = adaptationSets.get(i).representations;

                    Format[] formats = new Format[representations.size()];

                    for (int k = 0; k < formats.length; k++) {
                        formats[k] = representations.get(k).format;

                    }
                    listGroups[i] = new TrackGroup(formats);
                }
                TrackGroupArray trackGroupArray = new TrackGroupArray(listGroups);
                for (int i = 0; i < trackGroupArray.length; ++i) {
                    TrackGroup trackGroup = trackGroupArray.get(i);
                    for (int j = 0; j < trackGroup.length; ++j) {
                        // Keys that only need to differ from each other within the current
                        // period's map; audio uses p+1 and video p+2.
                        String audioKey = "" + (p + 1);
                        String videoKey = "" + (p + 2);

                        Format format = trackGroup.getFormat(j);
                        // 1 is an audio track, 2 a video track
                        int trackType = MimeTypes.getTrackType(format.sampleMimeType);

                        // The first audio format seen in the period wins, and track 0 of its group
                        // is recorded. Example: 128000 bps over 600 s adds 128000 / 8 * 600 =
                        // 9,600,000 bytes. Integer division means a bitrate of -1 adds 0.
                        if (trackType == 1) {
                            if (!periodTrackMap.containsKey(audioKey)) {
                                periodTrackMap.put(audioKey, i);
                                selectedTracks.add(new SelectedTrack(p, i, 0));
                                long audioBandwidth = format.bitrate;
                                thisObj.totalDownloadSize += audioBandwidth / 8 * totalDurationInSec;
                                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Audio bandwidth added  = " + audioBandwidth);
                            }
                        }

                        if (trackType == 2) {
                            //Store index of track and its bitrate
                            Map<Float, Integer> trackBandwidthMap = new HashMap<>();
                            // Maps each video format's bitrate, divided by 1024 * 1024 * 8, to its
                            // index in the group: 5,000,000 bps maps to about 0.596 and 10,000,000
                            // to about 1.19. Formats with equal bitrates share a key, and the
                            // later index replaces the earlier one.
                            for (int k = 0; k < trackGroup.length; ++k) {
                                Format format1 = trackGroup.getFormat(k);
                                int tt = MimeTypes.getTrackType(format1.sampleMimeType);
                                if (tt == 2) {
                                    trackBandwidthMap.put(format1.bitrate / (1024 * 1024 * 8f), k);
                                }
                            }

                            int selectedVideoTracks = 0;

                            MasterConfig masterConfig = PalPlatformImpl.getInstance(null).masterConfig;
                            Logger.logMessage("PAL_DPWP", "Max Bitreate not found from masterconfig so set default as  =" + "1.0");
                            float value = 1.0f;
                            // Sorted ascending, so the loop leaves selectedVideoTracks at the
                            // index of the highest-bitrate track whose key exceeds 1.0. With keys
                            // 0.596 and 1.19 it picks the 1.19 track.
                            Map<Float, Integer> treemap = new TreeMap<Float, Integer>(trackBandwidthMap);
                            for (Map.Entry<Float, Integer> entry : treemap.entrySet()) {
                                float getkey = entry.getKey();
                                if(getkey > value) {
                                    selectedVideoTracks =  entry.getValue();
                                }
                            }
                            // When nothing exceeds 1.0, or the chosen index happens to be 0, the
                            // loop ends on the last, highest-bitrate entry. An empty map leaves
                            // the index at 0.
                            if(selectedVideoTracks == 0) {
                                for (Map.Entry<Float, Integer> entry : treemap.entrySet()) {
                                    selectedVideoTracks = entry.getValue();
                                }
                            }
                            // The selection is recomputed for every video format j, but a track is
                            // added only when j is the chosen index and no video was chosen yet in
                            // this period. The estimate uses that format's bitrate times the
                            // duration in bytes.
                            if (!periodTrackMap.containsKey(videoKey) && selectedVideoTracks == j) {
                                periodTrackMap.put(videoKey, i);
                                selectedTracks.add(new SelectedTrack(p, i, selectedVideoTracks));
                                long videoBandwidth = format.bitrate;
                                thisObj.totalDownloadSize += videoBandwidth / 8 * totalDurationInSec;
                                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Video bandwidth added  = " + videoBandwidth + " :: selectedVideoTracks = "+selectedVideoTracks);
                            }

                        }

                    }
                }

            }
            // StreamKey(period, group, track) lets DashDownloader fetch only the selected
            // representations instead of the whole manifest.
            streamKeys = new ArrayList<>(selectedTracks.size());
            for (int k = 0; k < selectedTracks.size(); k++) {
                SelectedTrack item = selectedTracks.get(k);

                int clientPeriodIndex = item.periodIndex;
                int groupIndex = item.groupIndex;
                int trackIndex = item.trackIndex;

                streamKeys.add(new StreamKey(clientPeriodIndex, groupIndex, trackIndex));
            }

            // Saves the selection and estimate so resume() and RetryTask can rebuild the same
            // downloader without the manifest; nothing is saved when start() never created the
            // entry.
            preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
            String storedJson = preferences.getString(assetId, null);
            SharedPreferences.Editor editor = preferences.edit();
            if (storedJson != null) {
                DownloadState state =  new Gson().fromJson(storedJson, DownloadState.class);
                state.tracks = streamKeys;
                state.totalSize = thisObj.totalDownloadSize;
                String newJson = new Gson().toJson(state);
                editor.putString(assetId, newJson);
                editor.commit();
                for (StreamKey streamKey : streamKeys) {
                    Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP",
                            "setKeysToPref" + " ::::: "
                                    + "groupIndex :: " + streamKey.groupIndex
                                    + " periodIndex :: " + streamKey.periodIndex
                                    + " trackIndex :: " + streamKey.trackIndex);
                }
            } else {
                Logger.logMessage("PAL_DPWP", "assetId Not Found");
            }

            // Fires only on fresh selection, not on resume, with the estimated total size.
            if (thisObj.listener != null) {
                Logger.logMessage("PAL_DPWP", "Download started" + " totalDownloadSize = " +  thisObj.totalDownloadSize);
                thisObj.listener.onDownloadStarted(assetId, thisObj.totalDownloadSize);
            }

        } else {
            Logger.logMessage("PAL_DPWP", "Download resumed");
        }

        CacheDataSource.Factory dataSourceFactory = new CacheDataSource.Factory();
        Context context = PalPlatformImpl.getInstance(null).appContext;
        // Compared case-insensitively against the asset of the previous call, before
        // thisObj.assetId is overwritten below.
        boolean assetChanged = !assetId.equalsIgnoreCase(thisObj.assetId);
        Cache downloadCache;
        // One shared cache per asset; switching to another asset releases the previous one
        synchronized (DownloadStorage.class) {
            // Releases the old asset's cache so the process holds no more than the current asset's
            // SimpleCache. The lock on DownloadStorage.class keeps other threads from swapping the
            // cache meanwhile.
            if (assetChanged) {
                if (DownloadStorage.downloadCache != null) {
                    DownloadStorage.downloadCache.release();
                }
                DownloadStorage.downloadCache = null;
            }
            // Reuses an open instance rather than opening a second SimpleCache on the same folder,
            // which SimpleCache does not allow. An empty assetId falls back to the bare
            // downloads_exo folder.
            if (DownloadStorage.downloadCache == null) {
                String cacheDir = "downloads_exo";
                if (!TextUtils.isEmpty(assetId)) {
                    cacheDir = "downloads_exo/" + assetId;
                }
                Logger.logLocal(context, "PalDownloadWrapper", cacheDir);
                File downloadDirectory = DownloadStorage.downloadDirectory(context);
                File cacheFile = new File(downloadDirectory, cacheDir);
                // NoOpCacheEvictor never evicts, so downloaded segments stay until the cache is
                // released and the download deleted.
                DownloadStorage.downloadCache = new SimpleCache(cacheFile, new NoOpCacheEvictor());
            }
            downloadCache = DownloadStorage.downloadCache;
        }
        dataSourceFactory.setCache(downloadCache);
        dataSourceFactory.setUpstreamDataSourceFactory(httpDataSourceFactory);

        thisObj.assetId = assetId;

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.setUri(thisObj.downloadUri);
        mediaItemBuilder.setStreamKeys(streamKeys);
        MediaItem mediaItem = mediaItemBuilder.build();
        // Runs segment work on the calling thread, so download() blocks the worker thread until it
        // finishes, fails or is cancelled.
        Executor executor = Runnable::run;

        DashDownloader downloader = new DashDownloader(mediaItem, dataSourceFactory, executor);

        return downloader;
    }

    @Override
    public void start(String assetId, String downloadId, String downloadUrl) {
        // Removing before adding keeps repeated start/resume calls from registering this instance
        // more than once.
        PalPlatformImpl.getInstance(null).ensureNetworkMonitor().removeTypeCallback(this);
        PalPlatformImpl.getInstance(null).ensureNetworkMonitor().addTypeCallback(this);
        try {
            Logger.ensureString(downloadUrl);
            this.downloadUri = Uri.parse(downloadUrl);

            SharedPreferences preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
            SharedPreferences.Editor editor = preferences.edit();
            String oldJson = preferences.getString(assetId, null);
            // First start creates a state holding only the URL; a restart clears tracks, size and
            // license key so createDownloader selects tracks again and acquireLicense must run
            // again.
            if (oldJson == null) {
                DownloadState state = new DownloadState();
                state.downloadUrl = downloadUrl;
                String newJson = new Gson().toJson(state);
                editor.putString(assetId, newJson);
                editor.commit();
            } else {
                DownloadState state = new Gson().fromJson(oldJson, DownloadState.class);
                state.totalSize = 0;
                state.tracks = new ArrayList<>();
                state.licenseKey = null;
                state.downloadUrl = downloadUrl;
                String newJson = new Gson().toJson(state);
                editor.putString(assetId, newJson);
                editor.commit();
            }

        } catch (Exception ex) {
            // A preferences failure is reported, but the download thread below still starts.
            if (listener != null)
                listener.onError(assetId, (short) (126 & 0xff), "Couldn't write to the preferences");
            Logger.logException("PAL_DPWP", ex);
        }
        // Each explicit start begins with a full retry budget.
        retryCount = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.logMessage("PAL_DPWP", "start called" + " assetId = " + assetId);
                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","start" + " downloadurl = " + downloadUri);
                try {
                    downloader = createDownloader(DashDownloadPlatform.this, assetId);
                    //Check available storage space before download starts
                    final long freeBytes = DownloadStorage.freeBytes(PalPlatformImpl.getInstance(null).appContext);
                    Logger.logMessage("PAL_DPWP", "Free bytes  = " + freeBytes + " and file size = " + totalDownloadSize);
                    // Strictly more free space than the estimate is required; with a 0 estimate
                    // any positive free space passes.
                    if (freeBytes > totalDownloadSize) {
                        downloader.download(progressListener);
                    } else {
                        if(listener != null) {
                            listener.onError(assetId, (short) (0x86 & 0xff), "Available free space " + freeBytes);
                        }
                    }
                } catch (InterruptedException e) {
                    // Cancelling the downloader from pause, cancel or a network change ends
                    // download() with an exception, which lands in these handlers; the interrupted
                    // case only releases the cache and does not retry.
                    DownloadStorage.releaseDownloadCache();
                    downloader = null;

                } catch (IllegalStateException e) {
                    // An IllegalStateException releases the cache without retrying or notifying
                    // the listener.
                    DownloadStorage.releaseDownloadCache();
                } catch (SocketTimeoutException socketException) {
                    Logger.logException("PAL_DPWP", socketException);
                    DownloadStorage.releaseDownloadCache();
                    // Socket timeouts always go through scheduleRetry, which stops adding retries
                    // once retryCount reaches 4.
                    scheduleRetry(DashDownloadPlatform.this, assetId, downloadId, downloadUrl);
                } catch (IOException e) {
                    DownloadStorage.releaseDownloadCache();
                    Logger.logException("PAL_DPWP", e);
                    // An IOException whose message contains ENOSPC means the device ran out of
                    // space and is reported instead of retried; other I/O failures are retried.
                    if (listener != null && e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
                        Logger.logException("PAL_DPWP", e);
                        listener.onError(assetId, (short) (0x86 & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
                    } else {
                        scheduleRetry(DashDownloadPlatform.this, assetId, downloadId, downloadUrl);
                    }
                } catch (Exception e) {
                    DownloadStorage.releaseDownloadCache();
                    Logger.logException("PAL_DPWP", e);
                    scheduleRetry(DashDownloadPlatform.this, assetId, downloadId, downloadUrl);
                }
            }
        }).start();

    }


    @Override
    public void resume(String assetId, String downloadId, String downloadUrl) {
        // Refused once retryCount reaches 4, which also happens right after a missing-state error
        // below; that refused call only resets the count, so the next resume() proceeds.
        if (retryCount < 4) {
            Logger.logMessage("PAL_DPWP", "resume called" + " assetId = " + assetId + "  ::downloadId = " + downloadId);
            PalPlatformImpl.getInstance(null).ensureNetworkMonitor().removeTypeCallback(this);
            PalPlatformImpl.getInstance(null).ensureNetworkMonitor().addTypeCallback(this);
            SharedPreferences preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
            String oldJson = preferences.getString(assetId, null);
            if (oldJson != null) {
                DownloadState state =  new Gson().fromJson(oldJson, DownloadState.class);
                try {
                    // A parse failure is logged and leaves downloadUri at its previous value.
                    this.downloadUri = Uri.parse(state.downloadUrl);
                } catch (Exception ex) {
                    Logger.logException("PAL_DPWP", ex);
                }
                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Download url found" + " download_url = " + downloadUri);
            } else {
                // Clearing the URI makes the check below treat the download as deleted.
                this.downloadUri = null;
                Logger.logMessage("PAL_DPWP", "Download Url Not Found");
            }
            Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","resume" + " downloadurl = " + downloadUri);
            // A null URI means no state is stored for assetId, or the URL could not be
            // parsed.
            if (downloadUri != null) {
                // RetryTask reuses the stored stream keys through createDownloader, so the same
                // tracks continue into the same per-asset cache.
                new Thread(new RetryTask(DashDownloadPlatform.this, assetId, downloadId, downloadUrl)).start();
            } else {
                // Setting the count to the limit makes the next resume() only reset it.
                retryCount = 4;
                Logger.logMessage("PAL_DPWP", "Download Already Deleted");
                if(listener != null) {
                    listener.onError(assetId, (short) (0x7f & 0xff), "Download Already Deleted");
                }
            }
            

        } else {
            Logger.logMessage("PAL_DPWP", "Trying resume but retry count exceeded");
            retryCount = 0;
        }
    }

    /**
     * Posts a resume attempt 10 seconds later on the main looper and counts it; after four
     * consecutive failures without progress, nothing more is scheduled.
     */
    public static void scheduleRetry(DashDownloadPlatform thisObj, String assetId, String downloadId, String downloadUrl) {
        if (thisObj.retryCount < 4) {
            thisObj.retryTask = new ResumeRetryTask(thisObj, assetId, downloadId, downloadUrl);
            thisObj.mainHandler.postDelayed(thisObj.retryTask, 1000 * 10);
            // Incremented after posting; progress callbacks set it back to 0, so only failures in
            // a row use up the budget.
            thisObj.retryCount = thisObj.retryCount + 1;
        }
    }

    /**
     * Returns the bytes last persisted by progressListener for assetId, or 0 when no state exists.
     */
    public static long getDownloadedBytes(DashDownloadPlatform dashDownloadPlatform, String assetId) {
        long downloadedBytes = 0;
        SharedPreferences preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
        String oldJson = preferences.getString(assetId, null);
        if (oldJson != null) {
            DownloadState state =  new Gson().fromJson(oldJson, DownloadState.class);
            downloadedBytes = state.downloadedBytes;
        } else {
            Logger.logMessage("PAL_DPWP", "assetId Not Found");
        }
        return downloadedBytes;
    }

    @Override
    public void onNetworkTypeChanged(NetworkType type) {
        // Only a switch to cellular acts, and only while a downloader exists; other network types
        // are ignored here.
        if(type == NetworkType.CELLULAR) {
            if(downloader != null) {
                Logger.logMessage("PAL_DPWP", "Network changed to Mobile");
                // Drops any pending retry and resets the count so the retry cannot restart the
                // download over cellular. The listener hears of the switch only after a 20 second
                // delay, through a separate main-looper handler.
                mainHandler.removeCallbacks(retryTask);
                retryCount = 0;
                downloader.cancel();
                DownloadStorage.releaseDownloadCache();
                downloader = null;

                // Report the switch to the listener after a delay
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onError(assetId, (short) (0x87 & 0xff), "Network changed to mobile");
                    }
                }, 20 * 1000);
            }
        }
    }

    /**
     * Runs on a new thread: loads the manifest, reads DRM init data from period 0, downloads an
     * offline Widevine license and stores its key set id and remaining playback time in the
     * asset's DownloadState, creating the state if none exists.
     */
    @Override
    public void acquireLicense(String assetId, String posterUrl, String downloadUrl, String title) {
        Logger.logMessage("PAL_DPWP", "acquireLicense called" + " assetId = " + assetId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient providerConfig = PalPlatformImpl.getInstance(null).getDownloadOkHttpClient();
                final HttpDataSource.Factory httpDataSourceFactory = PlayerHelpers.httpDataSourceFactory(providerConfig, true);
                SharedPreferences preferences = DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
                SharedPreferences.Editor editor = preferences.edit();
                String oldJson = preferences.getString(assetId, null);
                DownloadState state;
                if (oldJson == null) {
                    state = new DownloadState();
                } else {
                    state = new Gson().fromJson(oldJson, DownloadState.class);
                }
                try {

                    HttpDataSource dataSource = httpDataSourceFactory.createDataSource();
                    String url = downloadUrl;
                    Logger.ensureString(url);
                    final HttpDataSource.Factory finalHttpDataSourceFactory = httpDataSourceFactory;

                    DashManifest manifest = DashUtil.loadManifest(dataSource, Uri.parse(url));
                    // Only the first period's DRM init data is used for the license.
                    Format format = DashUtil.loadFormatWithDrmInitData(dataSource, manifest.getPeriod(0));

                    OfflineLicenseHelper drmSessionManager = OfflineLicenseHelper.newWidevineInstance("", false, finalHttpDataSourceFactory, new HashMap<>(), new DrmSessionEventListener.EventDispatcher());
                    state.licenseKey = drmSessionManager.downloadLicense(format);

                    // The pair holds the license's remaining duration first and its remaining
                    // playback duration second; only the playback part is persisted.
                    Pair<Long, Long> keyTimesPair = drmSessionManager.getLicenseDurationRemainingSec(state.licenseKey);

                    // A null pair leaves remainingPlaybackTime unchanged, but the key is still
                    // saved.
                    if (keyTimesPair != null) {
                        state.remainingPlaybackTime = keyTimesPair.second;
                        Logger.logMessage("PAL_DPWP", "Remaining license in seconds = " + keyTimesPair.first + " :: remainingPlaybackTime = " + keyTimesPair.second);
                    }
                    String newJson = new Gson().toJson(state);
                    editor.putString(assetId, newJson);
                    editor.commit();

                    Logger.logMessage("PAL_DPWP", "Offline license key set id retrived");

                    if (listener != null)
                        listener.onLicenseAcquired(assetId, "");

                } catch (IOException e) {
                    if (listener != null) {
                        // I/O failures, such as manifest or license requests, use one error code,
                        // and any other exception uses a different one.
                        listener.onError(assetId, (short) (0x83 & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
                    }
                    Logger.logException("PAL_DPWP", e);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(assetId, (short) (0x85 & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
                    }
                    Logger.logException("PAL_DPWP", e);
                }
            }
        }).start();
    }

    @Override
    public void cancel(String assetId, String downloadId) {

        // Runs off the caller's thread. Persisted state is removed first, and the downloader is
        // cancelled only when assetId matches the current asset, so cancelling another asset
        // leaves the running download alone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.logMessage("PAL_DPWP", "cancel called" + " assetId = " + assetId  + " :: prevAssetId = " + DashDownloadPlatform.this.assetId + " ::downloadId = " + downloadId + " downloadUrl = " + downloadId);
                    removeFromPrefs(DashDownloadPlatform.this, assetId);
                    if (assetId != null && assetId.equalsIgnoreCase(DashDownloadPlatform.this.assetId)) {
                        mainHandler.removeCallbacks(retryTask);
                        retryCount = 0;
                        if(downloader != null) {
                            downloader.cancel();
                        }
                    }
                    if (listener != null)
                        listener.onDownloadCancelled(assetId);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(assetId, (short) (0x82 & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
                    Logger.logException("PAL_DPWP", e);
                } finally {
                    // The shared cache belongs to the current asset, so it is released only for a
                    // match. Files are then deleted for any asset even when an exception occurred
                    // above.
                    if (assetId != null && assetId.equalsIgnoreCase(DashDownloadPlatform.this.assetId)) {
                        DownloadStorage.releaseDownloadCache();
                    }
                    DownloadStorage.deleteDownload(assetId, PalPlatformImpl.getInstance(null).appContext);
                }
            }
        }).start();


    }

    @Override
    public void pause(String assetId, String param) {
        // Stops the pending retry first so it cannot restart the download after the pause.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(retryTask);
                if (downloader != null) {
                    try {
                        Logger.logMessage("PAL_DPWP", "pause called" + " assetId = " + assetId);
                        // Cancelling makes download() end with an exception on the download
                        // thread, whose handlers also release the cache.
                        downloader.cancel();
                        if (listener != null)
                            listener.onDownloadPaused(assetId, "");
                        DownloadStorage.releaseDownloadCache();
                        downloader = null;
                    } catch (Exception e) {
                        if (listener != null)
                            listener.onError(assetId, (short) (0x81 & 0xff), PlayerHelpers.messageOrEmpty(e.getMessage()));
                        DownloadStorage.releaseDownloadCache();
                        Logger.logException("PAL_DPWP", e);
                    }
                }
            }
        }).start();


    }

    @Override
    public void removeDownloadListener(VodDownloadPlatformListener listener) {
        Logger.logMessage("PAL_DPWP", "removeDownloadListener called");
        // Clears the listener regardless of which listener is passed.
        this.listener = null;
    }

    @Override
    public void setDownloadListener(VodDownloadPlatformListener listener) {
        // The assignment happens later on the main looper, so callbacks fired before that post
        // runs still see the previous listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                Logger.logMessage("PAL_DPWP", "setDownloadListener called");
                DashDownloadPlatform.this.listener = listener;
            }
        });

    }

}
