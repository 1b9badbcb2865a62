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

import i0.y_2;

import j.d.b.b.c2.TrackGroup;
import j.d.b.b.c2.TrackGroupArray;
import j.d.b.b.c2.r0.l.AdaptationSet;
import j.d.b.b.c2.r0.l.DashManifest;
import j.d.b.b.c2.r0.l.Representation;
import j.d.b.b.g2.x_2;
import j.d.b.b.h2.s;
import j.d.b.b.Format;
import j.d.b.b.MediaItem;
import j.d.b.b.w1.h0_2;
import j.d.b.b.w1.u;
import j.d.e.j_2;

import app.player2.l;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Drives one DASH download at a time per instance. Per-asset progress, chosen tracks, size
 * estimate and license are kept as a JSON DownloadState in SharedPreferences, keyed by assetId.
 * Retries go through mainHandler and are capped by retryCount.
 */
public class DashDownloadPlatform extends VodDownloadPlatform implements NetworkTypeListener {

    public String assetId;
    public Uri downloadUri;
    public long totalDownloadSize = 0;

    public Runnable retryTask;
    public int retryCount = 0;

    public j.d.b.b.c2.r0.m.c downloader = null;

    public VodDownloadPlatformListener listener;
    public float downloadProgress = 0;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives progress from the downloader. It reports, persists bytes and resets the retry
     * budget only when the whole-number percent changes.
     */
    public j.d.b.b.b2.b progressListener = new j.d.b.b.b2.b() {

        @Override
        public void a(long contentLength, long downloadedBytes, float percentDownloaded) {
            // The int casts throttle reporting to one call per whole percent. For example, 12.3
            // then 12.9 sends nothing new, but 13.0 fires. Any callback that gets through also
            // counts as proof of progress.
            if (listener != null && (int) downloadProgress != (int) percentDownloaded) {
                downloadProgress = percentDownloaded;

                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Download curDownloadProgress = " + percentDownloaded + " :: DownloadedBytes  = " + downloadedBytes);
                listener.onDownloadProgress(assetId, (short) percentDownloaded, downloadedBytes);
                String currentAssetId = assetId;
                SharedPreferences preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
                String oldJson = preferences.getString(currentAssetId, null);
                SharedPreferences.Editor editor = preferences.edit();
                // Only an existing entry is updated. If cancel removed the entry, this progress
                // write is skipped, so a cancelled asset is not stored again.
                if (oldJson != null) {
                    DownloadState state =  new j_2().b(oldJson, DownloadState.class);
                    state.downloadedBytes = downloadedBytes;
                    String newJson = new j_2().f(state);
                    editor.putString(currentAssetId, newJson);
                    editor.commit();
                } else {
                    Logger.logMessage("PAL_DPWP", "assetId Not Found");
                }
                // Each reported percent step restores the full retry budget, so the cap of 4
                // applies to consecutive failures without progress.
                retryCount = 0;
            }
            // Requiring a non-null downloader and nulling it afterwards makes completion fire
            // once, even if 100% is reported again. It also stops this from firing after pause or
            // cancel have dropped the downloader.
            if (downloader != null && percentDownloaded == 100.0f && listener != null) {
                Logger.logMessage("PAL_DPWP", "Download complete");
                // A finished download no longer needs the cellular check, so the network callback
                // is removed before the listener is told.
                PalPlatformImpl.getInstance(null).ensureNetworkMonitor().removeTypeCallback(DashDownloadPlatform.this);
                listener.onDownloadComplete(assetId, "");
                x.a.a.a.w0.m.j1.a.B0();
                downloader = null;
            }
        }
    };

    public static void removeFromPrefs(DashDownloadPlatform dashDownloadPlatform, String assetId) {
        SharedPreferences preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
        String oldJson = preferences.getString(assetId, null);
        SharedPreferences.Editor editor = preferences.edit();
        if (oldJson != null) {
            Logger.logMessage("PAL_DPWP", "Removed " + assetId + " from preferences");
            editor.remove(assetId);
            editor.commit();
        }
    }

    /**
     * Builds a downloader for assetId. If the stored state already has tracks, they and the stored
     * totalSize are reused without fetching the manifest, which is the resume path. Otherwise the
     * manifest is fetched, tracks are chosen, and both are saved. Sets thisObj.assetId as a side
     * effect.
     */
    public static j.d.b.b.c2.r0.m.c createDownloader(DashDownloadPlatform thisObj, String assetId) throws IOException, InterruptedException {
        long totalDurationInSec;

        // Reset first so a size left from another asset never leaks in when no stored tracks are
        // found.
        thisObj.totalDownloadSize = 0;
        DashManifest manifest;

        List<j.d.b.b.b2.g> streamKeys = new ArrayList<>();

        SharedPreferences preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
        String oldJson = preferences.getString(assetId, null);
        if (oldJson != null) {
            DownloadState state =  new j_2().b(oldJson, DownloadState.class);

            // An empty tracks list, as written by start(), counts as "nothing stored" and forces a
            // fresh manifest selection.
            if(state != null && state.tracks != null && state.tracks.size() > 0) {
                streamKeys.addAll(state.tracks);
                thisObj.totalDownloadSize = state.totalSize;
            }

        } else {
            Logger.logMessage("PAL_DPWP", "Download Url Not Found");
        }
        for (j.d.b.b.b2.g streamKey : streamKeys) {
            Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP",
                    "getKeysFromPref" + " ::::: "
                            + "periodIndex :: " + streamKey.f
                            + "  groupIndex :: " + streamKey.g
                            + " trackIndex :: " + streamKey.h);
        }

        List<l> selectedTracks = new ArrayList<>();

        y_2 providerConfig = PalPlatformImpl.getInstance(null).getDownloadOkHttpClient();
        x_2.a httpDataSourceFactory = x.a.a.a.w0.m.j1.a.m(providerConfig, false);

        if(streamKeys.size() == 0) {

            manifest = j.c.a.p.f.y0(httpDataSourceFactory.a(), thisObj.downloadUri);
            // The manifest duration is in milliseconds, so 5,400,000 gives 5400 s. The value is
            // truncated to whole seconds before it feeds the size estimate.
            totalDurationInSec = manifest.b / 1000;
            Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP", "totalContentDurationInSec = " + totalDurationInSec);

            for (int p = 0; p < manifest.c(); p++) {
                // This map is recreated for every period. The "p+1" and "p+2" keys therefore only
                // need to be unique within one period and can't collide across periods.
                Map<String, Integer> periodTrackMap = new HashMap<>();

                List<AdaptationSet> adaptationSets = manifest.m.get(p).c;

                TrackGroup[] listGroups = new TrackGroup[adaptationSets.size()];

                for (int i = 0; i < listGroups.length; i++) {
                    List<Representation> representations = adaptationSets.get(i).c;

                    Format[] formats = new Format[representations.size()];

                    for (int k = 0; k < formats.length; k++) {
                        formats[k] = representations.get(k).a;

                    }
                    listGroups[i] = new TrackGroup(formats);
                }
                TrackGroupArray trackGroupArray = new TrackGroupArray(listGroups);
                for (int i = 0; i < trackGroupArray.f; ++i) {
                    TrackGroup trackGroup = trackGroupArray.g[i];
                    for (int j = 0; j < trackGroup.f_3; ++j) {
                        String audioKey = "" + (p + 1);
                        String videoKey = "" + (p + 2);

                        Format format = trackGroup.g[j];
                        // 1 is an audio track, 2 a video track
                        int trackType = s.i(format.q);

                        if (trackType == 1) {
                            // Only the first audio group met in a period is taken, always at track
                            // index 0, whatever format j matched.
                            if (!periodTrackMap.containsKey(audioKey)) {
                                periodTrackMap.put(audioKey, i);
                                selectedTracks.add(new l(p, i, 0));
                                long audioBandwidth = format.m;
                                // Estimated bytes = bits per second / 8 * seconds. For example,
                                // 128,000 bps over 3600 s gives 16,000 * 3600 = 57,600,000.
                                // Dividing by 8 before multiplying drops up to 7 bits per second
                                // of rate.
                                thisObj.totalDownloadSize += audioBandwidth / 8 * totalDurationInSec;
                                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Audio bandwidth added  = " + audioBandwidth);
                            }
                        }

                        if (trackType == 2) {
                            //Store index of track and its bitrate
                            Map<Float, Integer> trackBandwidthMap = new HashMap<>();
                            for (int k = 0; k < trackGroup.f_3; ++k) {
                                Format format1 = trackGroup.g[k];
                                int tt = s.i(format1.q);
                                if (tt == 2) {
                                    trackBandwidthMap.put(format1.m / (1024 * 1024 * 8f), k);
                                }
                            }

                            int selectedVideoTracks = 0;

                            MasterConfig masterConfig = PalPlatformImpl.getInstance(null).masterConfig;
                            Logger.logMessage("PAL_DPWP", "Max Bitreate not found from masterconfig so set default as  =" + "1.0");
                            float value = 1.0f;
                            // The TreeMap sorts ascending. Every entry above the 1.0 threshold
                            // overwrites the choice, so the last one, the highest bandwidth, stays
                            // selected.
                            Map<Float, Integer> treemap = new TreeMap<Float, Integer>(trackBandwidthMap);
                            for (Map.Entry<Float, Integer> entry : treemap.entrySet()) {
                                float getkey = entry.getKey();
                                if(getkey > value) {
                                    selectedVideoTracks =  entry.getValue();
                                }
                            }
                            // The fallback also takes the last, highest-bandwidth entry. It runs
                            // both when nothing exceeds 1.0 and when the chosen index happens to
                            // be 0. In either case the highest-bandwidth video index is what ends
                            // up selected.
                            if(selectedVideoTracks == 0) {
                                for (Map.Entry<Float, Integer> entry : treemap.entrySet()) {
                                    selectedVideoTracks = entry.getValue();
                                }
                            }
                            // The selection is recomputed for every j, but a track is added only
                            // when j is the chosen index. The videoKey check keeps it to one video
                            // track per period.
                            if (!periodTrackMap.containsKey(videoKey) && selectedVideoTracks == j) {
                                periodTrackMap.put(videoKey, i);
                                selectedTracks.add(new l(p, i, selectedVideoTracks));
                                long videoBandwidth = format.m;
                                // Uses the bandwidth of format j, which here is the selected
                                // track.
                                thisObj.totalDownloadSize += videoBandwidth / 8 * totalDurationInSec;
                                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Video bandwidth added  = " + videoBandwidth + " :: selectedVideoTracks = "+selectedVideoTracks);
                            }

                        }

                    }
                }

            }
            // Converts the chosen (period, group, track) triples into stream keys, in selection
            // order.
            streamKeys = new ArrayList<>(selectedTracks.size());
            for (int k = 0; k < selectedTracks.size(); k++) {
                l item = selectedTracks.get(k);

                int clientPeriodIndex = item.a;
                int groupIndex = item.b;
                int trackIndex = item.c;

                streamKeys.add(new j.d.b.b.b2.g(clientPeriodIndex, groupIndex, trackIndex));
            }

            preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
            String storedJson = preferences.getString(assetId, null);
            SharedPreferences.Editor editor = preferences.edit();
            // The keys and size estimate are saved only if start() created an entry. Without one,
            // a later resume has nothing stored and will select tracks again.
            if (storedJson != null) {
                DownloadState state =  new j_2().b(storedJson, DownloadState.class);
                state.tracks = streamKeys;
                state.totalSize = thisObj.totalDownloadSize;
                String newJson = new j_2().f(state);
                editor.putString(assetId, newJson);
                editor.commit();
                for (j.d.b.b.b2.g streamKey : streamKeys) {
                    Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP",
                            "setKeysToPref" + " ::::: "
                                    + "groupIndex :: " + streamKey.g
                                    + " periodIndex :: " + streamKey.f
                                    + " trackIndex :: " + streamKey.h);
                }
            } else {
                Logger.logMessage("PAL_DPWP", "assetId Not Found");
            }

            // onDownloadStarted is sent only on a fresh selection. A resume with stored tracks
            // logs instead.
            if (thisObj.listener != null) {
                Logger.logMessage("PAL_DPWP", "Download started" + " totalDownloadSize = " +  thisObj.totalDownloadSize);
                thisObj.listener.onDownloadStarted(assetId, thisObj.totalDownloadSize);
            }

        } else {
            Logger.logMessage("PAL_DPWP", "Download resumed");
        }

        j.d.b.b.g2.h0.d.b dataSourceFactory = new j.d.b.b.g2.h0.d.b();
        Context context = PalPlatformImpl.getInstance(null).appContext;
        boolean assetChanged = !assetId.equalsIgnoreCase(thisObj.assetId);
        j.d.b.b.g2.h0.b downloadCache;
        // One shared cache per asset; switching to another asset releases the previous one
        synchronized (x.a.a.a.w0.m.j1.a.class) {
            // A different assetId releases the previous cache before a new one is opened in that
            // asset's own directory. The comparison ignores case.
            if (assetChanged) {
                if (x.a.a.a.w0.m.j1.a.b_4 != null) {
                    x.a.a.a.w0.m.j1.a.b_4.a();
                }
                x.a.a.a.w0.m.j1.a.b_4 = null;
            }
            if (x.a.a.a.w0.m.j1.a.b_4 == null) {
                String cacheDir = "downloads_exo";
                // An empty assetId falls back to the shared "downloads_exo" root instead of a
                // per-asset folder.
                if (!TextUtils.isEmpty(assetId)) {
                    cacheDir = "downloads_exo/" + assetId;
                }
                Logger.logLocal(context, "PalDownloadWrapper", cacheDir);
                File downloadDirectory = x.a.a.a.w0.m.j1.a.W(context);
                File cacheFile = new File(downloadDirectory, cacheDir);
                x.a.a.a.w0.m.j1.a.b_4 = new j.d.b.b.g2.h0.s(cacheFile, new j.d.b.b.g2.h0.q());
            }
            downloadCache = x.a.a.a.w0.m.j1.a.b_4;
        }
        dataSourceFactory.a = downloadCache;
        dataSourceFactory.d = httpDataSourceFactory;

        // This is assigned only after the cache comparison above, which needs the previous
        // assetId.
        thisObj.assetId = assetId;

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.b = thisObj.downloadUri;
        mediaItemBuilder.b(streamKeys);
        MediaItem mediaItem = mediaItemBuilder.a();
        // This executor runs work on the calling thread, so no extra threads are started for
        // download tasks.
        Executor executor = Runnable::run;

        j.d.b.b.c2.r0.m.c downloader = new j.d.b.b.c2.r0.m.c(mediaItem, dataSourceFactory, executor);

        return downloader;
    }

    /**
     * Registers for network changes, resets the stored state for assetId, then builds and runs the
     * downloader on a new thread.
     */
    @Override
    public void start(String assetId, String downloadId, String downloadUrl) {
        // Removing before adding keeps the callback registered only once when start is called
        // again.
        PalPlatformImpl.getInstance(null).ensureNetworkMonitor().removeTypeCallback(this);
        PalPlatformImpl.getInstance(null).ensureNetworkMonitor().addTypeCallback(this);
        try {
            x.a.a.a.w0.m.j1.a.w(downloadUrl);
            this.downloadUri = Uri.parse(downloadUrl);

            SharedPreferences preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
            SharedPreferences.Editor editor = preferences.edit();
            String oldJson = preferences.getString(assetId, null);
            if (oldJson == null) {
                DownloadState state = new DownloadState();
                state.downloadUrl = downloadUrl;
                String newJson = new j_2().f(state);
                editor.putString(assetId, newJson);
                editor.commit();
            } else {
                // Restarting clears the stored tracks, size and license key. createDownloader then
                // re-reads the manifest instead of reusing an old selection.
                DownloadState state = new j_2().b(oldJson, DownloadState.class);
                state.totalSize = 0;
                state.tracks = new ArrayList<>();
                state.licenseKey = null;
                state.downloadUrl = downloadUrl;
                String newJson = new j_2().f(state);
                editor.putString(assetId, newJson);
                editor.commit();
            }

        } catch (Exception ex) {
            // A preference failure is reported, but the download thread below is still started.
            if (listener != null)
                listener.onError(assetId, (short) (126 & 0xff), "Couldn't write to the preferences");
            Logger.logException("PAL_DPWP", ex);
        }
        retryCount = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.logMessage("PAL_DPWP", "start called" + " assetId = " + assetId);
                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","start" + " downloadurl = " + downloadUri);
                try {
                    downloader = createDownloader(DashDownloadPlatform.this, assetId);
                    //Check available storage space before download starts
                    final long freeBytes = x.a.a.a.w0.m.j1.a.S(PalPlatformImpl.getInstance(null).appContext);
                    Logger.logMessage("PAL_DPWP", "Free bytes  = " + freeBytes + " and file size = " + totalDownloadSize);
                    // The free-space check compares against the whole estimated size. If the check
                    // fails, the error is reported and no retry is scheduled.
                    if (freeBytes > totalDownloadSize) {
                        downloader.c(progressListener);
                    } else {
                        if(listener != null) {
                            listener.onError(assetId, (short) (0x86 & 0xff), "Available free space " + freeBytes);
                        }
                    }
                } catch (InterruptedException e) {
                    // Interruption drops the downloader without a retry.
                    x.a.a.a.w0.m.j1.a.B0();
                    downloader = null;

                } catch (IllegalStateException e) {
                    x.a.a.a.w0.m.j1.a.B0();
                } catch (SocketTimeoutException socketException) {
                    Logger.logException("PAL_DPWP", socketException);
                    x.a.a.a.w0.m.j1.a.B0();
                    scheduleRetry(DashDownloadPlatform.this, assetId, downloadId, downloadUrl);
                } catch (IOException e) {
                    x.a.a.a.w0.m.j1.a.B0();
                    Logger.logException("PAL_DPWP", e);
                    // An out-of-space message (ENOSPC) is reported as a final error. Other I/O
                    // failures go to the retry path.
                    if (listener != null && e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
                        Logger.logException("PAL_DPWP", e);
                        listener.onError(assetId, (short) (0x86 & 0xff), x.a.a.a.w0.m.j1.a.X(e.getMessage()));
                    } else {
                        scheduleRetry(DashDownloadPlatform.this, assetId, downloadId, downloadUrl);
                    }
                } catch (Exception e) {
                    x.a.a.a.w0.m.j1.a.B0();
                    Logger.logException("PAL_DPWP", e);
                    scheduleRetry(DashDownloadPlatform.this, assetId, downloadId, downloadUrl);
                }
            }
        }).start();

    }


    /**
     * Resumes using the URL stored for assetId, not the downloadUrl argument, which is only passed
     * on to the retry task.
     */
    @Override
    public void resume(String assetId, String downloadId, String downloadUrl) {
        // When the retry budget is used up, this call only resets the counter, so the next resume
        // is allowed to run again.
        if (retryCount < 4) {
            Logger.logMessage("PAL_DPWP", "resume called" + " assetId = " + assetId + "  ::downloadId = " + downloadId);
            PalPlatformImpl.getInstance(null).ensureNetworkMonitor().removeTypeCallback(this);
            PalPlatformImpl.getInstance(null).ensureNetworkMonitor().addTypeCallback(this);
            SharedPreferences preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
            String oldJson = preferences.getString(assetId, null);
            if (oldJson != null) {
                DownloadState state =  new j_2().b(oldJson, DownloadState.class);
                try {
                    this.downloadUri = Uri.parse(state.downloadUrl);
                } catch (Exception ex) {
                    Logger.logException("PAL_DPWP", ex);
                }
                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","Download url found" + " download_url = " + downloadUri);
            } else {
                Logger.logMessage("PAL_DPWP", "Download Url Not Found");
            }
            Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_DPWP","resume" + " downloadurl = " + downloadUri);
            // A null URI means no state was ever stored for this instance, or the URL could not be
            // parsed.
            if (downloadUri != null) {
                new Thread(new RetryTask(DashDownloadPlatform.this, assetId, downloadId, downloadUrl)).start();
            } else {
                // Setting the counter to 4 makes the next resume take the exhausted branch, which
                // resets it.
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
     * Posts a RetryTask-style job on the main thread after 10 s. At most 4 are scheduled before
     * the count is reset elsewhere. Only the latest task is kept in retryTask, so removeCallbacks
     * can cancel only that one.
     */
    public static void scheduleRetry(DashDownloadPlatform thisObj, String assetId, String downloadId, String downloadUrl) {
        if (thisObj.retryCount < 4) {
            thisObj.retryTask = new ScheduledRetryTask(thisObj, assetId, downloadId, downloadUrl);
            thisObj.mainHandler.postDelayed(thisObj.retryTask, 1000 * 10);
            thisObj.retryCount = thisObj.retryCount + 1;
        }
    }

    /**
     * Returns 0 when no state is stored for assetId.
     */
    public static long getDownloadedBytes(DashDownloadPlatform dashDownloadPlatform, String assetId) {
        long downloadedBytes = 0;
        SharedPreferences preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
        String oldJson = preferences.getString(assetId, null);
        if (oldJson != null) {
            DownloadState state =  new j_2().b(oldJson, DownloadState.class);
            downloadedBytes = state.downloadedBytes;
        } else {
            Logger.logMessage("PAL_DPWP", "assetId Not Found");
        }
        return downloadedBytes;
    }

    @Override
    public void onNetworkTypeChanged(NetworkType type) {
        // A switch to cellular stops an active download and clears pending retries. Other network
        // types are ignored here, and nothing resumes automatically.
        if(type == NetworkType.CELLULAR) {
            if(downloader != null) {
                Logger.logMessage("PAL_DPWP", "Network changed to Mobile");
                mainHandler.removeCallbacks(retryTask);
                retryCount = 0;
                downloader.b();
                x.a.a.a.w0.m.j1.a.B0();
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

    @Override
    public void acquireLicense(String assetId, String posterUrl, String downloadUrl, String title) {
        Logger.logMessage("PAL_DPWP", "acquireLicense called" + " assetId = " + assetId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                y_2 providerConfig = PalPlatformImpl.getInstance(null).getDownloadOkHttpClient();
                final x_2.a httpDataSourceFactory = x.a.a.a.w0.m.j1.a.m(providerConfig, true);
                SharedPreferences preferences = x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext);
                SharedPreferences.Editor editor = preferences.edit();
                String oldJson = preferences.getString(assetId, null);
                DownloadState state;
                if (oldJson == null) {
                    state = new DownloadState();
                } else {
                    state = new j_2().b(oldJson, DownloadState.class);
                }
                try {

                    x_2 dataSource = httpDataSourceFactory.a();
                    String url = downloadUrl;
                    x.a.a.a.w0.m.j1.a.w(url);
                    final x_2.a finalHttpDataSourceFactory = httpDataSourceFactory;

                    DashManifest manifest = j.c.a.p.f.y0(dataSource, Uri.parse(url));
                    Format format = j.c.a.p.f.v0(dataSource, manifest.b(0));

                    h0_2 drmSessionManager = h0_2.c("", false, finalHttpDataSourceFactory, new HashMap<>(), new u.a());
                    state.licenseKey = drmSessionManager.a(format);

                    // first is the license duration left and second the playback time left, as
                    // logged below. Only second is stored.
                    Pair<Long, Long> keyTimesPair = drmSessionManager.b(state.licenseKey);

                    if (keyTimesPair != null) {
                        state.remainingPlaybackTime = keyTimesPair.second;
                        Logger.logMessage("PAL_DPWP", "Remaining license in seconds = " + keyTimesPair.first + " :: remainingPlaybackTime = " + keyTimesPair.second);
                    }
                    String newJson = new j_2().f(state);
                    editor.putString(assetId, newJson);
                    editor.commit();

                    Logger.logMessage("PAL_DPWP", "Offline license key set id retrived");

                    if (listener != null)
                        listener.onLicenseAcquired(assetId, "");

                } catch (IOException e) {
                    if (listener != null) {
                        listener.onError(assetId, (short) (0x83 & 0xff), x.a.a.a.w0.m.j1.a.X(e.getMessage()));
                    }
                    Logger.logException("PAL_DPWP", e);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(assetId, (short) (0x85 & 0xff), x.a.a.a.w0.m.j1.a.X(e.getMessage()));
                    }
                    Logger.logException("PAL_DPWP", e);
                }
            }
        }).start();
    }

    /**
     * Removes the stored state first, then stops the downloader only if assetId matches the active
     * asset.
     */
    @Override
    public void cancel(String assetId, String downloadId) {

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
                            downloader.b();
                        }
                    }
                    if (listener != null)
                        listener.onDownloadCancelled(assetId);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(assetId, (short) (0x82 & 0xff), x.a.a.a.w0.m.j1.a.X(e.getMessage()));
                    Logger.logException("PAL_DPWP", e);
                } finally {
                    // The shared cache is released only for the active asset. The cleanup below
                    // always runs for assetId.
                    if (assetId != null && assetId.equalsIgnoreCase(DashDownloadPlatform.this.assetId)) {
                        x.a.a.a.w0.m.j1.a.B0();
                    }
                    x.a.a.a.w0.m.j1.a.A(assetId, PalPlatformImpl.getInstance(null).appContext);
                }
            }
        }).start();


    }

    @Override
    public void pause(String assetId, String param) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (downloader != null) {
                    try {
                        Logger.logMessage("PAL_DPWP", "pause called" + " assetId = " + assetId);
                        downloader.b();
                        if (listener != null)
                            listener.onDownloadPaused(assetId, "");
                        x.a.a.a.w0.m.j1.a.B0();
                        downloader = null;
                    } catch (Exception e) {
                        if (listener != null)
                            listener.onError(assetId, (short) (0x81 & 0xff), x.a.a.a.w0.m.j1.a.X(e.getMessage()));
                        x.a.a.a.w0.m.j1.a.B0();
                        Logger.logException("PAL_DPWP", e);
                    }
                }
            }
        }).start();


    }

    @Override
    public void removeDownloadListener(VodDownloadPlatformListener listener) {
        Logger.logMessage("PAL_DPWP", "removeDownloadListener called");
        this.listener = null;
    }

    @Override
    public void setDownloadListener(VodDownloadPlatformListener listener) {
        // Assignment is posted to the main thread, so a listener set just before start may not be
        // in place when early callbacks run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                Logger.logMessage("PAL_DPWP", "setDownloadListener called");
                DashDownloadPlatform.this.listener = listener;
            }
        });

    }

}
