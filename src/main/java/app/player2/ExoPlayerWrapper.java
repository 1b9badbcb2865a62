/*
 * Adapts ExoPlayer to the FiosPlayer interface, turning calls from the native side into work on
 * one SimpleExoPlayer. A start runs play or playLocal, then restartPlayback, then PlaybackTask,
 * which calls cleanupOkHttp off the main thread. It continues in PlaybackUrlRunnable on the main
 * looper and then prepareOfflinePlayer, which picks a plain HTTP or a download-cache data source
 * and posts PlayerInitializer. Failures go to callbackListener.onError with type 3 and a string
 * code. pause, resume, setCc, setSap, seekRelative and stop post their player work to the main
 * looper, so it runs after the call returns and reads the fields as they are then.
 */
package app.player2;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.gson.Gson;
import com.valsatec.ennor.djinni.FiosPlayer;
import com.valsatec.ennor.djinni.FiosPlayerListener;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;

import app.callback.CallbackHolder;
import app.callback.ObserverRegistry;
import app.download.DownloadStorage;
import app.download.DownloadState;
import app.pal.PalPlatformImpl;
import app.platform.Logger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Fields are public and are read and written directly by PlaybackUrlRunnable, SurfaceSetupRunnable
 * and the static helpers below.
 */
public class ExoPlayerWrapper extends FiosPlayer {

    /**
     * Receives error and buffering events; initExoPlayer falls back to CallbackHolder.listener
     * while this is still null, and most error paths skip reporting when it is null.
     */
    public NativePlayerCallbackListener callbackListener;
    /**
     * Non-null means a player exists: prepareOfflinePlayer refuses with code 104 while it is set,
     * and pause, resume and seekRelative do nothing while it is null.
     */
    public SimpleExoPlayer exoPlayer;
    public DebugInfoOverlay debugController;
    public FiosPlayerListener playerListener;
    public PlayerListener playerDispatcher;
    /**
     * Static, so one bandwidth meter is shared by every wrapper instance.
     */
    public static final DefaultBandwidthMeter DEFAULT_CONFIG =
            new DefaultBandwidthMeter();
    public MediaSource playerSession;
    public SurfaceView surfaceView;
    /**
     * Serves both caption selection in setCc and audio track selection in setSap.
     */
    public DefaultTrackSelector captionSelector;
    /**
     * URL of the last non-empty playback request, set by PlaybackUrlRunnable and reused by
     * SurfaceSetupRunnable when a new surface is created.
     */
    public String videoPath;
    /**
     * Set by playLocal and passed as the download name when SurfaceSetupRunnable restarts
     * playback.
     */
    public String assetId;
    /**
     * Name of the download whose cache DownloadStorage.playbackCache currently holds; a different
     * name makes prepareOfflinePlayer release and reopen the cache.
     */
    public String downloadName;
    /**
     * stop sets this to null and SurfaceSetupRunnable makes a new one, so pause checks it before
     * use.
     */
    public ObserverRegistry observerRegistry = new ObserverRegistry();
    public boolean ccEnabled = false;
    public short ccIndex = 0;
    public short sapIndex = 0;
    /**
     * Set from play; when true, isL3Device returns true whatever level the device reports.
     */
    public boolean l3Enforced = false;
    /**
     * Factory chosen by prepareOfflinePlayer: plain HTTP for streams, cache-backed for downloads.
     */
    public DataSource.Factory mediaSource;
    public int retryCount = 0;
    public int errorCount = 0;
    public int videoWidth = 1024;
    public int videoHeight = 576;
    /**
     * Layout that receives the video surface, subtitle view and debug text; while it is null,
     * SurfaceSetupRunnable adds nothing and initExoPlayer's posted step reports code 100.
     */
    public ViewGroup containerView = null;
    public TextView debugTextView;
    public SubtitleView subtitleView;
    public boolean debugEnabled = false;

    /**
     * Read by SurfaceSetupRunnable when it runs and passed on to restartPlayback as the start
     * time.
     */
    public long startPosition = 0;

    /**
     * Two-step start: doInBackground runs on a worker thread and onPostExecute continues on the
     * main thread. The fields carry the request on to PlaybackUrlRunnable.
     */
    public static class PlaybackTask extends AsyncTask<Void, Void, Void> {

        final ExoPlayerWrapper wrapper;
        final String downloadName;
        final long startTime;
        final String url;

        PlaybackTask(
                final ExoPlayerWrapper wrapper,
                final String downloadName,
                final String url,
                final long startTime) {
            this.wrapper = wrapper;
            this.downloadName = downloadName;
            this.url = url;
            this.startTime = startTime;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread, so the main thread stays free while it works.
            PalPlatformImpl.getInstance(null).cleanupOkHttp();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute already runs on the main thread; posting defers PlaybackUrlRunnable to
            // a later turn of the loop instead of running it inline.
            new Handler(Looper.getMainLooper()).post(new PlaybackUrlRunnable(this));
        }
    }

    /**
     * Every playback start goes through here. A new task is built each time because an AsyncTask
     * instance can be executed only once.
     */
    public void restartPlayback(
            final String downloadName, final String url, final long startTime) {
        new PlaybackTask(this, downloadName, url, startTime).execute();
    }

    /**
     * Builds a DRM session manager whose key requests travel over the platform OkHttp client. A
     * null UUID throws NullPointerException in either branch, before the builder is touched.
     */
    public static DefaultDrmSessionManager buildDrmMediaSource(
            ExoPlayerWrapper wrapper,
            UUID drmSchemeUuid,
            String userAgent,
            String[] userAuthKeyRequestPropertyArr,
            boolean isMultiSession) {
        DefaultDrmSessionManager drmSessionManager;
        HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(
                        userAgent,
                        false,
                        PlayerHelpers.httpDataSourceFactory(
                                PalPlatformImpl.getInstance(null)
                                        .getOkHttpClient(),
                                false));
        // The array holds name, value pairs, and the loop stops at length - 1. For example, [A, x,
        // B] sets A=x and drops the lone B, while an empty array sets nothing.
        for (int i = 0; i < userAuthKeyRequestPropertyArr.length - 1; i += 2) {
            drmCallback.setKeyRequestProperty(userAuthKeyRequestPropertyArr[i], userAuthKeyRequestPropertyArr[i + 1]);
        }
        // Set after the caller's pairs, so it replaces any caller pair with the same name.
        drmCallback.setKeyRequestProperty("FMIdentifier", "YOUR_FM_IDENTIFIER");
        // L3 devices, or an enforced L3, get WidevineDrmFactory, which pins the security level;
        // other devices use the framework default provider.
        if (wrapper.isL3Device()) {
            HashMap<String, String> optionalKeyRequestParameters = new HashMap<>();
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            ExoMediaDrm.Provider factory = new WidevineDrmFactory(wrapper);
            if (drmSchemeUuid == null) {
                throw new NullPointerException();
            }
            // The map is fresh and empty here, so the session manager gets an empty property map.
            // Track types 2 and 1 use DRM sessions for clear content. Both branches pass the same
            // flags and a 300000 ms (five minute) value; only the media DRM provider and the map
            // differ.
            drmSessionManager =
                    new DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(drmSchemeUuid, factory)
                            .setKeyRequestParameters(optionalKeyRequestParameters)
                            .setMultiSession(isMultiSession)
                            .setUseDrmSessionsForClearContent(2, 1)
                            .setPlayClearSamplesWithoutKeys(true)
                            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                            .setSessionKeepaliveMs(300000L)
                            .build(drmCallback);
        } else {
            HashMap<String, String> keyRequestParameters = new HashMap<>();
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            ExoMediaDrm.Provider provider = FrameworkMediaDrm.DEFAULT_PROVIDER;
            if (drmSchemeUuid == null) {
                throw new NullPointerException();
            }
            // Track types 2 and 1 use DRM sessions for clear content.
            drmSessionManager =
                    new DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(drmSchemeUuid, provider)
                            .setKeyRequestParameters(keyRequestParameters)
                            .setMultiSession(isMultiSession)
                            .setUseDrmSessionsForClearContent(2, 1)
                            .setPlayClearSamplesWithoutKeys(true)
                            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                            .setSessionKeepaliveMs(300000L)
                            .build(drmCallback);
        }
        return drmSessionManager;
    }

    /**
     * Picks the data source for the next start and asks for a player. An empty downloadName keeps
     * the HTTP factory; a non-empty one wraps it in a cache over that download's folder. If a
     * player already exists, the new factory is still stored, but no player is made and code 104
     * is sent.
     */
    public static void prepareOfflinePlayer(
            final ExoPlayerWrapper wrapper, final String downloadName, final long startTime) {
        DownloadStorage.releasePlaybackCache();
        new DefaultTrackSelector.ParametersBuilder(PalPlatformImpl.getInstance(null).appContext);
        boolean downloadChanged = false;
        final DataSource.Factory upstreamDataSource =
                PlayerHelpers.httpDataSourceFactory(PalPlatformImpl.getInstance(null)
                                .getOkHttpClient(),
                        false);
        DataSource.Factory mediaDataSource = upstreamDataSource;
        if (!TextUtils.isEmpty(downloadName)) {
            final Context context = PalPlatformImpl.getInstance(null).appContext;
            // Also true while wrapper.downloadName is still null, as on the first local play.
            if (!downloadName.equals(wrapper.downloadName)) {
                downloadChanged = true;
            }
            Cache cache;
            // The download cache is shared; it is reopened when another download is played.
            synchronized (DownloadStorage.class) {
                // The old cache is released before its reference is dropped, so its folder is
                // freed before a new cache is opened.
                if (downloadChanged) {
                    if (DownloadStorage.playbackCache != null) {
                        DownloadStorage.playbackCache.release();
                    }
                    DownloadStorage.playbackCache = null;
                }
                if (DownloadStorage.playbackCache == null) {
                    String folder = "downloads_exo";
                    if (!TextUtils.isEmpty(downloadName)) {
                        folder = "downloads_exo/" + downloadName;
                    }
                    Logger.logLocal(context, "PalDownloadWrapper = ", folder);
                    // Example: downloadName "abc" gives the folder downloads_exo/abc inside
                    // DownloadStorage.downloadDirectory(context).
                    File file = new File(DownloadStorage.downloadDirectory(context), folder);
                    // NoOpCacheEvictor never evicts, so the cache keeps all the content it holds.
                    DownloadStorage.playbackCache = new SimpleCache(file, new NoOpCacheEvictor());
                }
                cache = DownloadStorage.playbackCache;
            }
            // Flag 2 is CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, so reads switch to the HTTP
            // upstream after a cache error. The null sink factory makes the cache read-only:
            // misses are served from upstream and not stored.
            mediaDataSource =
                    new CacheDataSourceFactory(
                            cache,
                            upstreamDataSource,
                            new FileDataSourceFactory(),
                            null,
                            2,
                            null);
            // Stored only after the cache is open, so a throw above keeps the old name and the
            // next call tries the reopen again.
            wrapper.downloadName = downloadName;
        }
        wrapper.mediaSource = mediaDataSource;
        // PlayerInitializer receives the same downloadName and startTime and runs on the main
        // looper.
        if (wrapper.exoPlayer == null) {
            new Handler(Looper.getMainLooper())
                    .post(new PlayerInitializer(wrapper, downloadName, startTime));
        } else {
            // The factory assigned just above stays in place even though this request is refused.
            if (wrapper.callbackListener != null) {
                Logger.ensureString("104");
                wrapper.callbackListener.onError((short) 3, "104");
            }
            Logger.logMessage("PAL_EXOWRP", "Previous player is not destroyed");
        }
    }

    /**
     * debugEnabled is stored even when the views are missing or on UAT builds; in those cases
     * nothing else changes.
     */
    public void setDebugView(boolean enabled){
        debugEnabled = enabled;
        Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,"PAL_EXOWRP", "debugTextView enableDisableDebugView enabled = " + enabled);
        if(this.debugTextView != null && this.debugController != null && !PalPlatformImpl.getInstance(null).uatBuild) {
            if (enabled) {
                this.debugTextView.setVisibility(View.VISIBLE);
                DebugTextViewHelper helper = this.debugController;
                // start() keeps the overlay from registering as a listener twice when enabled
                // repeatedly.
                helper.start();
            } else {
                debugController.stop();
                this.debugTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads a DownloadState JSON from the download preferences under key and returns its tracks. A
     * missing key gives an immutable empty list.
     */
    public final List<?> getStoredList(final String key) {
        List<?> list = Collections.emptyList();
        final String stringJson =
                DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext).getString(key, null);
        if (stringJson != null) {
            list = new Gson().fromJson(stringJson, DownloadState.class).tracks;
        }
        return list;
    }

    /**
     * Looks up the offline license stored under offlineLicenseKey in the license_pref preferences
     * and asks Widevine how many seconds it has left. Returns 0 when there is no entry, no
     * licenseKey, or a DrmSessionException; any other exception reaches the caller.
     */
    public long getRemainingLicenseTime(final String offlineLicenseKey, final Context context) {
        long remainingLicenseTime = 0;
        final String licenseStr = context
                .getSharedPreferences("license_pref", 0)
                .getString(offlineLicenseKey, null);
        if (licenseStr != null) {
            final DownloadState offlineAsset = new Gson().fromJson(licenseStr, DownloadState.class);
            if (offlineAsset.licenseKey != null) {
                try {
                    // Built on each call with an empty license URL; only
                    // getLicenseDurationRemainingSec is used on it.
                    OfflineLicenseHelper manager =
                            OfflineLicenseHelper.newWidevineInstance(
                                    "",
                                    false,
                                    PlayerHelpers.httpDataSourceFactory(
                                            PalPlatformImpl.getInstance(context)
                                                    .getOkHttpClient(),
                                            true),
                            new HashMap<String, String>(),
                                    new DrmSessionEventListener.EventDispatcher());
                    // first is the license duration left and second is the playback duration left,
                    // both in seconds.
                    Pair<Long, Long> licenseDurationRemainingSec = manager.getLicenseDurationRemainingSec(offlineAsset.licenseKey);
                    if (licenseDurationRemainingSec != null) {
                        remainingLicenseTime = licenseDurationRemainingSec.first;
                        final long remainingPlaybackTime = licenseDurationRemainingSec.second;
                        Logger.logMessage(
                                "PAL_EXOWRP",
                                "Remaining license in seconds = "
                                        + remainingLicenseTime
                                        + " :: remainingPlaybackTime = "
                                        + remainingPlaybackTime
                                        + " :: for = "
                                        + offlineLicenseKey);
                        // When the stored playback time differs from the DRM value, the playback
                        // value is returned. Example: stored 3600 with the pair (86400, 1800)
                        // returns 1800, while stored 1800 with the same pair returns 86400.
                        if (offlineAsset.remainingPlaybackTime != remainingPlaybackTime) {
                            remainingLicenseTime = remainingPlaybackTime;
                        }
                        // A zero or negative time reports code 113 but is still returned.
                        if (remainingLicenseTime <= 0 && this.callbackListener != null) {
                            TextUtils.isEmpty("113");
                            this.callbackListener.onError((short) 3, "113");
                        }
                    }
                } catch (DrmSession.DrmSessionException e) {
                    // The result stays 0 here because the throw comes before remainingLicenseTime
                    // is assigned.
                    Logger.logException("PAL_EXOWRP", e);
                    if (this.callbackListener != null) {
                        Logger.reportError(e, "102");
                        this.callbackListener.onError((short) 3, "102");
                    }
                }
            } else {
                Logger.logMessage("PAL_EXOWRP", "Couldn't find any offline license");
            }
        }
        Logger.logMessage(
                "PAL_EXOWRP", "Remaining license sent to app remainingLicenseTime = " + remainingLicenseTime);
        return remainingLicenseTime;
    }

    /**
     * True when the platform reports security level L3 in any letter case, or when play was last
     * called with l3Enforced set. buildDrmMediaSource uses it to choose the DRM provider.
     */
    public final boolean isL3Device() {
        DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext);
        Logger.logMessage(
                "PAL_EXOWRP",
                "getDeviceSecurityLevel = "
                        + "L3".equalsIgnoreCase(PalPlatformImpl.getInstance(null).getDeviceSecurityLevel())
                        + " :: isL3Enforced = "
                        + this.l3Enforced);
        return "L3".equalsIgnoreCase(PalPlatformImpl.getInstance(null).getDeviceSecurityLevel())
                || this.l3Enforced;
    }

    @Override
    public void addObserversToPlayerForPlayerLayer(
            boolean observeState,
            boolean observeBuffer,
            boolean observeSeek,
            boolean observeTrack,
            boolean observeDrm) {
        Logger.logMessage("PAL_EXOWRP", "addObserversToPlayerForPlayerLayer called");
    }

    @Override
    public void setFiosPlayerListener(final FiosPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Stores the surface, then on the main looper lays a subtitle view over it in containerView,
     * plus a debug text view outside UAT builds. The catch covers only the work before posting; an
     * exception inside the posted run() is not caught here. A null surface reports code 100.
     */
    public void initExoPlayer(final SurfaceView surfaceView) {
        Logger.logMessage("PAL_EXOWRP", "initExoPlayer called ");
        if (surfaceView != null) {
            try {
                this.surfaceView = surfaceView;
                if (this.callbackListener == null) {
                    // Keeps a listener that was already set and fills in the shared one only when
                    // none is set.
                    this.callbackListener = CallbackHolder.listener;
                }
                new Handler(Looper.getMainLooper())
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        subtitleView =
                                                new SubtitleView(PalPlatformImpl.getInstance(null).appContext, null);
                                        subtitleView.setUserDefaultStyle();
                                        subtitleView.setUserDefaultTextSize();
                                        if (ExoPlayerWrapper.this.surfaceView != null && containerView != null) {
                                            // indexOfChild + 1 puts subtitles just above the
                                            // surface. With the surface at index 0, as
                                            // SurfaceSetupRunnable adds it, subtitles go to index
                                            // 1 and draw over the video.
                                            containerView.addView(
                                                    subtitleView, containerView.indexOfChild(ExoPlayerWrapper.this.surfaceView) + 1);
                                            if(!PalPlatformImpl.getInstance(null).uatBuild) {
                                                Logger.logLocal(PalPlatformImpl.getInstance(null).appContext, "PAL_EXOWRP", "debugTextView added");
                                                debugTextView = new TextView(PalPlatformImpl.getInstance(null).appContext);
                                                debugTextView.setTextColor(Color.WHITE);
                                                debugTextView.setId(View.generateViewId());
                                                // Black with alpha 0xaa, about two-thirds opaque, so
                                                // the text stays readable over video.
                                                debugTextView.setBackgroundColor(0xaa000000);
                                                // Added last, so it draws above both the video and
                                                // the subtitles.
                                                containerView.addView(debugTextView);
                                            }
                                        } else {
                                            Logger.logMessage(
                                                    "PAL_EXOWRP", "Somehow surfaceview has been destroyed");
                                            callbackListener.onError((short) 3, "100");
                                        }
                                    }
                                });
            } catch (Exception e) {
                if (this.callbackListener != null) {
                    Logger.reportError(e, "100");
                    this.callbackListener.onError((short) 3, "100");
                }
                Logger.logException("PAL_EXOWRP", e);
            }
        } else {
            Logger.logMessage(
                    "PAL_EXOWRP",
                    "initExoPlayer Either SurfaceView or Context is null ");
            if (this.callbackListener != null) {
                TextUtils.isEmpty("100");
                this.callbackListener.onError((short) 3, "100");
            }
        }
    }

    @Override
    public void pause() {
        Logger.logMessage("PAL_EXOWRP", "pause called");
        // Observers are removed at once on the calling thread, while playWhenReady is cleared
        // later on the main thread.
        if (this.exoPlayer != null) {
            if (this.observerRegistry != null) {
                this.observerRegistry.removeObservers();
            }
            new Handler(Looper.getMainLooper())
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    exoPlayer.setPlayWhenReady(false);
                                }
                            });
        }
    }

    @Override
    public void play(String url, long startTime, boolean l3Enforced) {
        Logger.logMessage("PAL_EXOWRP", "play called ");
        this.l3Enforced = l3Enforced;
        restartPlayback("", url, startTime);
    }

    @Override
    public void playLocal(String assetId, String downloadName, long startTime, boolean l3Enforced) {
        Logger.logMessage("PAL_EXOWRP", "playLocal called ");
        this.assetId = assetId;
        try {
            final String offlineLicenseStr =
                    DownloadStorage.downloadPreferences(
                                    PalPlatformImpl.getInstance(null)
                                            .appContext)
                            .getString(assetId, null);
            String downloadLicense = "";
            if (offlineLicenseStr != null) {
                final DownloadState offlineLicense = new Gson().fromJson(offlineLicenseStr, DownloadState.class);
                try {
                    downloadLicense = offlineLicense.downloadUrl;
                } catch (Exception e) {
                    downloadLicense = "";
                }
            }
            restartPlayback(assetId, downloadLicense, startTime);
        } catch (Exception e) {
            Logger.logException("PAL_EXOWRP", e);
        }
    }

    @Override
    public void resume() {
        Logger.logMessage("PAL_EXOWRP", "resume called");
        if (this.exoPlayer != null) {
            new Handler(Looper.getMainLooper())
                    .post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    exoPlayer.setPlayWhenReady(true);
                                    try {
                                        if (callbackListener != null) {
                                            observerRegistry.addObservers(
                                                    callbackListener, exoPlayer);
                                        }
                                    } catch (Exception e) {
                                        Logger.logException("PAL_EXOWRP", e);
                                    }
                                }
                            });
        }
    }

    @Override
    public void setCc(final short ccIndex, final boolean enable) {
        this.ccEnabled = enable;
        this.ccIndex = ccIndex;
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (exoPlayer != null && captionSelector != null) {
                                    Logger.logMessage(
                                            "PAL_EXOWRP",
                                            "setCc called ccIndex = "
                                                    + ExoPlayerWrapper.this.ccIndex
                                                    + " :: status = "
                                                    + ccEnabled);
                                    PlayerHelpers.setCaptions(
                                            captionSelector, ExoPlayerWrapper.this.ccIndex, ccEnabled);
                                }
                            }
                        },
                        100);
    }

    @Override
    public void setSap(final short index) {
        this.sapIndex = index;
        new Handler(Looper.getMainLooper())
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                Logger.logMessage(
                                        "PAL_EXOWRP", "setSap called sapIndex = " + index);
                                if (exoPlayer != null) {
                                    PlayerHelpers.setAudioTrack(
                                            captionSelector, index);
                                }
                            }
                        });
    }

    @Override
    public void seekLive() {
        Logger.logMessage("PAL_EXOWRP", "seekLive called");
    }

    @Override
    public void seekPrevAsset() {
        Logger.logMessage("PAL_EXOWRP", "seekPrevAsset called");
    }

    @Override
    public void seekNextAsset() {
        Logger.logMessage("PAL_EXOWRP", "seekNextAsset called");
    }

    @Override
    public void seekRelative(final long position) {
        new Handler(Looper.getMainLooper())
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (exoPlayer != null) {
                                    Logger.logMessage(
                                            "PAL_EXOWRP",
                                            "seekRelative called with position = " + position);
                                    long seekTo = position * 1000;
                                    exoPlayer.seekTo(
                                            exoPlayer.getCurrentWindowIndex(), seekTo);
                                    PalPlatformImpl.getInstance(null)
                                            .setLastBufferTime(position);
                                }
                            }
                        });
    }

    @Override
    public void seekToTime(long millis) {
        Logger.logMessage("PAL_EXOWRP", "seekToTime called");
    }

    @Override
    public synchronized void stop() {
        Logger.logMessage("PAL_EXOWRP", "stop called");
        new Handler(Looper.getMainLooper()).post(new PlayerReleaser(ExoPlayerWrapper.this));
        if (this.observerRegistry != null) {
            this.observerRegistry.removeObservers();
        }
        this.observerRegistry = null;
    }

    @Override
    public long getStreamDuration() {
        long duration = 0;
        if (this.exoPlayer != null)
            duration = PalPlatformImpl.getInstance(null).getStartedFrom();
        return duration;
    }
}
