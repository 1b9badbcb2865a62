/*
 * Implements the PalPlatform base class as a process-wide singleton that connects the shared core
 * to Android. getInstance creates it once from a non-Activity context. That first call also
 * installs the cookie handler, registers display and HDMI audio listeners, and starts a background
 * probe that fills deviceSecurityLevel. The other members lazily build the player wrapper, device
 * info, download platform, network monitor, callback holder and two OkHttp clients. Config reads
 * from assets run on worker threads and report to the listener, so setPalPlatformListener must
 * come first. initializeSdk only builds the player when setUIViews has supplied a surface.
 */
package app.pal;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valsatec.ennor.djinni.DeviceHdrType;
import com.valsatec.ennor.djinni.DeviceInfoPlatform;
import com.valsatec.ennor.djinni.FiosPlayer;
import com.valsatec.ennor.djinni.NativePlayerCallback;
import com.valsatec.ennor.djinni.NetworkMonitorPlatform;
import com.valsatec.ennor.djinni.PalPlatform;
import com.valsatec.ennor.djinni.PalPlatformListener;
import com.valsatec.ennor.djinni.ScreenCaptureType;
import com.valsatec.ennor.djinni.VodDownloadPlatform;

import app.callback.CallbackHolder;
import app.download.DashDownloadPlatform;
import app.platform.AndroidDeviceInfo;
import app.platform.HdmiDisplayMonitor;
import app.platform.Logger;
import app.platform.MasterConfig;
import app.platform.NetworkMonitor2;
import app.player2.ExoPlayerWrapper;
import app.player2.PlatformInterceptorFactory;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Implements PlayerAccess so that the PlatformInterceptorFactory built inside each client getter
 * receives this object.
 */
public class PalPlatformImpl extends PalPlatform implements PlatformInterceptorFactory.PlayerAccess {

    /**
     * Shared by the whole process. The static block sets its policy once at class load, and
     * getInstance installs it as the default CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Created by the first getInstance call. getDeviceHdrTypes dereferences it, so that method
     * needs getInstance to have run.
     */
    public static HdmiDisplayMonitor displayMonitor;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER); // cookies from the original server
    }

    public Context appContext;
    public PalPlatformListener palListener;
    public ExoPlayerWrapper fiosPlayer;
    public AndroidDeviceInfo deviceInfo;
    public DashDownloadPlatform downloadPlatform;
    public NetworkMonitor2 networkMonitor;
    public NativePlayerCallback nativePlayerCallback;

    /**
     * Filled by setMasterConfig. It stays null until the first successful parse.
     */
    public MasterConfig masterConfig;

    /**
     * When true, getMasterConfigDataFromResourceFolder reads the prod asset whatever environment
     * it is asked for.
     */
    public boolean uatBuild;
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    public static PalPlatformImpl sharedInstance;
    /**
     * Rewritten by the constructor each time an instance is built.
     */
    public static String userAgent;
    /**
     * Holds "" until the background DRM probe in getInstance writes the property. It stays "" when
     * the scheme is unsupported or the probe fails.
     */
    public static String deviceSecurityLevel = "";

    /**
     * Set by initializeSdk to 30000 ms or to the stored preference converted from seconds.
     */
    public static int networkTimeoutMs;

    public static OkHttpClient okHttpClient;
    public static OkHttpClient downloadOkHttpClient;

    /**
     * A reusable Period that getStartedFrom fills in place. It is null until getFiosPlayer first
     * runs, and each call to that method replaces it.
     */
    public Timeline.Period playerStats;

    public RelativeLayout playerLayout;

    public SurfaceView surfaceView;

    /**
     * -1 means no buffering time recorded yet. initializeSdk resets it to this value.
     */
    public long lastBufferTime = -1L;

    public long lastBufferDuration = 0L;

    /**
     * Keeps the player layout and the surface that the player is set up on.
     */
    public void setUIViews(RelativeLayout playerLayout, SurfaceView surfaceView) {
        this.playerLayout = playerLayout;
        this.surfaceView = surfaceView;
    }

    public String getDeviceSecurityLevel() {
        return deviceSecurityLevel;
    }

    public void setLastBufferTime(long lastBufferTime) {
        this.lastBufferTime = lastBufferTime;
    }

    /**
     * Only the first call checks and uses the context. Later calls return the existing instance
     * and ignore the argument, even when it is null or an Activity.
     */
    public static PalPlatformImpl getInstance(Context context) {

        if (sharedInstance == null) {

            if (context == null) {
                NullPointerException nullPointerException = new NullPointerException("PAL_Context can not be null :: called from methodName = " + getCurrentMethodName());
                Logger.logException("PAL_CORE", nullPointerException);
                throw nullPointerException;
            }

            // The context is kept in appContext by the static instance for the life of the
            // process, so an Activity is refused.
            if (context instanceof Activity) {
                ClassCastException classCastException = new ClassCastException("PAL_Activity is not supported, context object required. :: called from methodName = " + getCurrentMethodName());
                Logger.logException("PAL_CORE", classCastException);
                throw classCastException;
            }

            sharedInstance = new PalPlatformImpl(context);

            // The probe runs off the calling thread, so code that reads deviceSecurityLevel right
            // after getInstance may still see "".
            Thread mediaDrmThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
                        deviceSecurityLevel = mediaDrm.getPropertyString("securityLevel");

                        mediaDrm.release();
                        Logger.logMessage("PAL_CORE", "deviceSecurityLevel = " + deviceSecurityLevel);
                    } catch (UnsupportedSchemeException e) {
                        Logger.logException("PAL_CORE DEVICE  NOT SUPPORTED ", e);

                    } catch (Exception e) {
                        Logger.logException("PAL_CORE", e);
                    }
                }
            });

            mediaDrmThread.start();

            // Replaces the default handler only when it is not already this manager.
            if (CookieHandler.getDefault() != cookieManager) {
                CookieHandler.setDefault(cookieManager);
            }

            displayMonitor = new HdmiDisplayMonitor(context);

            Logger.logMessage("PAL_DISPL", "initAndRegisterDisplayListener");
            // When displayManager is null, no display listener is registered, but the HDMI audio
            // receiver below is still registered. Display callbacks are delivered on the main
            // looper.
            if (displayMonitor.displayManager != null) {
                Logger.logMessage("PAL_DISPL", "initAndRegisterDisplayListener registered");
                displayMonitor.displayManager.registerDisplayListener(displayMonitor.displayListener, new Handler(Looper.getMainLooper()));
            }

            // Listens for the platform's HDMI audio plug broadcast, using the context passed to
            // the first call.
            IntentFilter hdmiAudioFilter = new IntentFilter();
            hdmiAudioFilter.addAction("android.media.action.HDMI_AUDIO_PLUG");
            context.registerReceiver(displayMonitor.hdmiAudioReceiver, hdmiAudioFilter);
        }

        return sharedInstance;
    }


    /**
     * Reuses one player wrapper, but allocates a new playerStats on every call.
     */
    @Override
    public FiosPlayer getFiosPlayer() {
        if (fiosPlayer == null) {
            fiosPlayer = new ExoPlayerWrapper();
        }

        playerStats = new Timeline.Period();

        return fiosPlayer;
    }

    /**
     * Builds the client once and keeps it in a static field, so every instance shares it. It uses
     * 30 s connect, read and write timeouts, follows redirects including those between http and
     * https, and retries failed connections.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            Logger.logMessage("PAL_CORE", "okHttpClient is null so create first");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.followSslRedirects(true);
            // The factory is registered as the client's event listener, so it observes every call
            // made through this client.
            PlatformInterceptorFactory platformEventListener = new PlatformInterceptorFactory(this);
            builder.eventListener(platformEventListener);
            builder.followRedirects(true);
            builder.retryOnConnectionFailure(true);
            // no idle connections and a 1ns keep-alive, so connections are not reused
            builder.connectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS));

            okHttpClient = new OkHttpClient(builder);
        }
        return okHttpClient;
    }

    /**
     * Uses the same settings as getOkHttpClient, but keeps its own client and connection pool in a
     * separate static field for download traffic.
     */
    public OkHttpClient getDownloadOkHttpClient() {
        if (downloadOkHttpClient == null) {
            Logger.logMessage("PAL_CORE", "okHttpClient is null so create first");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.followSslRedirects(true);
            PlatformInterceptorFactory platformEventListener = new PlatformInterceptorFactory(this);
            builder.eventListener(platformEventListener);
            builder.followRedirects(true);
            builder.retryOnConnectionFailure(true);
            // no idle connections and a 1ns keep-alive, so connections are not reused
            builder.connectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS));

            downloadOkHttpClient = new OkHttpClient(builder);
        }
        return downloadOkHttpClient;
    }

    /**
     * Drops the idle connections of both clients before a new playback opens its own.
     */
    public void cleanupOkHttp() {
        // Each client is null-checked because both are built lazily and may not exist yet.
        if (okHttpClient != null) {
            okHttpClient.connectionPool().evictAll();
        }
        if (downloadOkHttpClient != null) {
            downloadOkHttpClient.connectionPool().evictAll();
        }
    }

    /**
     * The duration in seconds of the period now playing, read into playerStats; 0 while no
     * player or no duration is known.
     */
    public long getStartedFrom() {
        if (fiosPlayer == null || fiosPlayer.exoPlayer == null || playerStats == null) {
            return 0;
        }
        Timeline timeline = fiosPlayer.exoPlayer.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return 0;
        }
        // Fills playerStats in place for the period now playing instead of allocating a new
        // Period.
        timeline.getPeriod(fiosPlayer.exoPlayer.getCurrentPeriodIndex(), playerStats);
        long durationMs = playerStats.getDurationMs();
        // For example, a duration of 5400500 ms returns 5400, and C.TIME_UNSET returns 0.
        return durationMs == C.TIME_UNSET ? 0 : durationMs / 1000;
    }

    @Override
    public DeviceInfoPlatform getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new AndroidDeviceInfo();
        }

        return deviceInfo;
    }

    @Override
    public VodDownloadPlatform getDownloadPlatformHandle() {
        if (downloadPlatform == null) {
            downloadPlatform = new DashDownloadPlatform();
        }
        return downloadPlatform;
    }

    /**
     * Starts logcat on a worker thread and returns at once with only the file name, not the full
     * path. The path is logged instead.
     */
    @Override
    public String startLogging(final String maxSize, final String logDirPath) {
        // Make sure that storage directory is created
        final File dir = new File(logDirPath);
        // A child of "" resolves to the directory itself. The result of mkdir is ignored, so an
        // existing directory is accepted.
        final File file = new File(dir, "");
        file.mkdir();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Uses the "year" timestamp format, rotates after the size given by -r, and
                    // keeps one rotated file. An empty or null maxSize falls back to "2048".
                    String[] command = {"logcat", "-v", "year", "-r", !TextUtils.isEmpty(maxSize) ? maxSize : "2048", "-n", "1", "-f", file.getAbsolutePath() + "/console_log.txt"};

                    logcatProcess = Runtime.getRuntime().exec(command);

                } catch (IOException e) {
                    Logger.logException("PAL_CORE", e);
                }
            }
        }).start();

        Logger.logMessage("PAL_CORE", "LOG capture directory = " + file.getAbsolutePath());

        return "console_log.txt";
    }

    /**
     * Assigned on the logging thread, so it is null until exec returns. It stays null when exec
     * throws.
     */
    public Process logcatProcess;

    @Override
    public void getConfigDataFromResourceFolder(final String fileName) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String fileContent = null;
                if (!TextUtils.isEmpty(fileName)) {
                    fileContent = readAssetFile(fileName + ".json", appContext);
                } else {
                    Logger.logMessage("PAL_CORE", "fileName  is empty");
                }

                if (!TextUtils.isEmpty(fileContent)) {
                    palListener.onConfigDataReceived(fileContent, fileName);
                } else {
                    palListener.onConfigDataReceived("", fileName);
                }
            }
        });

        thread.start();
    }

    @Override
    public void initializeSdk() {

        Logger.logMessage("PAL_CORE", "Initialize called");

        lastBufferTime = -1;

        networkTimeoutMs = 30 * 1000;//setting default to 30 seconds

        if (appContext.getSharedPreferences("IPTVBootStrapDataPrefsFile", Context.MODE_PRIVATE).contains("player_buffering_time_out") &&
                appContext.getSharedPreferences("IPTVBootStrapDataPrefsFile", Context.MODE_PRIVATE).getInt("player_buffering_time_out", 0) != 0) {
            networkTimeoutMs = 1000 * appContext.getSharedPreferences("IPTVBootStrapDataPrefsFile", Context.MODE_PRIVATE).getInt("player_buffering_time_out", 0);
        }

        Logger.logMessage("PAL_CORE", "Network Read/Connect timeout is = " + networkTimeoutMs);


        // Without a surface from setUIViews, no player is created and only a log line is written.
        if (appContext == null || surfaceView == null) {

            Logger.logMessage("PAL_CORE", "Stopped Pal as Activity or surfaceview or sdktype is null");

        } else {
            if (fiosPlayer == null) {
                fiosPlayer = new ExoPlayerWrapper();
            }
            // The surface's parent becomes the player's container before initExoPlayer runs. The
            // cast requires that parent to be a ViewGroup.
            fiosPlayer.containerView = (ViewGroup) surfaceView.getParent();
            fiosPlayer.initExoPlayer(surfaceView);

        }

    }

    public PalPlatformImpl(Context context) {

        this.appContext = context;

        // Combines the app details from the context with the system "http.agent" property.
        userAgent = Util.getUserAgent(context, System.getProperty("http.agent"));

    }

    /**
     * Takes the last element of the current thread's stack trace, which is the outermost frame of
     * that thread. Any exception is logged and "" is returned.
     */
    public static String getCurrentMethodName() {
        try {
            StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
            StackTraceElement e = stacktrace[stacktrace.length - 1];
            String methodName = e.getMethodName();
            return methodName;
        } catch (Exception e) {
            Logger.logException("PAL_CORE", e);
        }

        return "";
    }

    /**
     * Sizes the buffer from available(), reads once, and decodes with the platform default
     * charset. An IOException is logged and "" is returned.
     */
    public static String readAssetFile(String fileName, Context context) {

        AssetManager assetManager = context.getAssets();

        String fileContent = "";

        try {
            InputStream inputStream = assetManager.open(fileName);

            byte[] buffer = new byte[inputStream.available()];

            inputStream.read(buffer);

            inputStream.close();

            fileContent = new String(buffer);
        } catch (IOException e) {
            Logger.logException("PAL_CORE", e);
        }
        return fileContent;
    }

    @Override
    public void getMasterConfigDataFromResourceFolder(final String configEnvType) {

        Logger.logMessage("PAL_CORE", "Reading config from assets for " + configEnvType);

        String envType = configEnvType;

        if (uatBuild) {
            envType = "prod";
        }

        // Copied into a final local because the anonymous Runnable can only capture effectively
        // final variables.
        final String finalConfigType = envType;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String fileContent = readAssetFile("an_masterconfig_" + finalConfigType + ".json", appContext);

                palListener.onMasterConfigDataReceived(fileContent);

            }
        });

        thread.start();
    }


    @Override
    public String getMasterConfigFromCache() {

        Logger.logMessage("PAL_CORE", "getMasterConfigFromCache");

        String configString = appContext.getSharedPreferences("IPTVBootStrapDataPrefsFile", Context.MODE_PRIVATE).getString("master_config_json", "");

        if (configString.isEmpty()) {
            Logger.logMessage("PAL_CORE", "Config not available in cache");
        }
        return configString;
    }

    @Override
    public String getValueForKey(String key) {

        SharedPreferences prefs = PalPreferences.get(appContext);

        String value = prefs.getString(key, "");

        Logger.logLocal(appContext, "PAL_CORE", "getValueForKey key = " + key + " :: value = " + value);

        return value;
    }

    @Override
    public void persistData(String key, String value) {

        Logger.logLocal(appContext, "PAL_CORE", "persistData key = " + key + " :: value = " + value);


        SharedPreferences prefs = PalPreferences.get(appContext);

        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(key, value);

        edit.commit();
    }

    @Override
    public void clearValueForKey(String key) {

        SharedPreferences prefs = PalPreferences.get(appContext);

        String value = prefs.getString(key, null);

        SharedPreferences.Editor edit = prefs.edit();

        if (value != null) {
            Logger.logMessage("PAL_CORE", "Removed " + key + " from preferences");

            edit.remove(key);
            edit.commit();
        }
    }

    @Override
    public void setUatBuild(boolean isUatBuild) {
        Logger.logMessage("PAL_CORE", "uatBuild :: " + isUatBuild);
        this.uatBuild = isUatBuild;
    }

    @Override
    public void setPalPlatformListener(PalPlatformListener listener) {
        this.palListener = listener;
    }

    @Override
    public String getPlayerName() {
        return "exoplayer";
    }

    @Override
    public void downloadFpsPublicCert(String drmServerBaseUrl) {
    }

    /**
     * Stops and drops the player and both views. setUIViews must therefore run again before
     * initializeSdk can build a new player. The HTTP clients, monitor and callback holder are
     * kept.
     */
    @Override
    public void unInitializeSdk() {
        Logger.logMessage("PAL_CORE", "unInitializeSdk called");

        if (fiosPlayer != null) {
            fiosPlayer.stop();
            fiosPlayer = null;
        }

        if (surfaceView != null) {
            surfaceView = null;
        }

        if (playerLayout != null) {
            playerLayout = null;
        }

    }

    @Override
    public void setAirplayAllowed(boolean val) {
    }

    @Override
    public NativePlayerCallback getNativePlayerCallbackHandle() {

        if (nativePlayerCallback == null) {
            nativePlayerCallback = new CallbackHolder();
        }

        return nativePlayerCallback;
    }

    /**
     * Shares the networkMonitor field with getNetworkMonitor, so both methods return the same
     * object.
     */
    public NetworkMonitor2 ensureNetworkMonitor() {
        if (this.networkMonitor == null) {
            this.networkMonitor = new NetworkMonitor2();
        }
        return this.networkMonitor;
    }

    @Override
    public NetworkMonitorPlatform getNetworkMonitor() {
        if (this.networkMonitor == null) {
            this.networkMonitor = new NetworkMonitor2();
        }
        return this.networkMonitor;
    }
    @Override
    public void setMasterConfig(String masterConfigJson) {
        Logger.logLocal(appContext, "PAL_CORE", "masterConfigJson = " + masterConfigJson);
        try {
            masterConfig = new Gson().fromJson(masterConfigJson, MasterConfig.class);
        } catch (Exception e) {
            Logger.logException("PAL_CORE", e);
        }
    }

    @Override
    public ScreenCaptureType getScreenCaptureType() {

        return ScreenCaptureType.NONE;

    }

    /**
     * Considers only the default display. The display and DRM values it logs are for diagnostics
     * and do not affect the result. It requires getInstance to have run and
     * displayMonitor.displayManager to be non-null.
     */
    public ArrayList<DeviceHdrType> getDeviceHdrTypes() {

        ArrayList<DeviceHdrType> deviceHdrTypes = new ArrayList<>();

        Display[] displays = PalPlatformImpl.displayMonitor.displayManager.getDisplays();

        if (displays != null && displays.length > 0) {
            for (Display display : displays) {

                if (display.getDisplayId() == Display.DEFAULT_DISPLAY) {

                    Logger.logMessage("PAL_CORE", "DISPLAY FLAGS " + display.getFlags());

                    Logger.logMessage("PAL_CORE", "DISPLAY MODE " + display.getMode());

                    Logger.logMessage("PAL_CORE", "DISPLAY REFRESH RATE  " + display.getRefreshRate());

                    Logger.logMessage("PAL_CORE", "DISPLAY STATES " + display.getState());

                    Logger.logMessage("PAL_CORE", "DISPLAY SUPPORTED MODES " + display.getSupportedModes());

                    Logger.logMessage("PAL_CORE", "DISPLAY VALID " + display.isValid());

                    Logger.logMessage("PAL_CORE", "DISPLAY isHDR " + display.isHdr());

                    try {

                        // A separate DRM object is opened only to log HDCP and session details,
                        // and is released afterwards.
                        MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);

                        Logger.logMessage("PAL_CORE", "DISPLAY hdcpLevel " + mediaDrm.getConnectedHdcpLevel());
                        Logger.logMessage("PAL_CORE", "DISPLAY maxHdcpLevel " + mediaDrm.getMaxHdcpLevel());
                        Logger.logMessage("PAL_CORE", "DISPLAY maxNumberOfSessions " + mediaDrm.getMaxSessionCount());
                        Logger.logMessage("PAL_CORE", "DISPLAY numberOfOpenSessions " + mediaDrm.getOpenSessionCount());

                        mediaDrm.release();
                        Logger.logMessage("PAL_CORE", "deviceSecurityLevel = " + deviceSecurityLevel);
                    } catch (UnsupportedSchemeException e) {
                        Logger.logException("PAL_CORE DEVICE  NOT SUPPORTED ", e);

                    } catch (Exception e) {
                        Logger.logException("PAL_CORE", e);
                    }

                    Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();

                    Logger.logMessage("PAL_CORE", "hdrCapabilities.getSupportedHdrTypes().length = " + hdrCapabilities.getSupportedHdrTypes().length);

                    if (hdrCapabilities.getSupportedHdrTypes().length > 0) {

                        for (int hdrType : hdrCapabilities.getSupportedHdrTypes()) {
                            // For example, supported types [HDR10, HLG] give [HDR0, HLG]. Types
                            // outside these four cases are skipped without a log.
                            switch (hdrType) {
                                case Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION:
                                    Logger.logMessage("PAL_CORE", "HDR TYPE = HDR_TYPE_DOLBY_VISION");
                                    deviceHdrTypes.add(DeviceHdrType.DOLBY_VISION);
                                    break;
                                case Display.HdrCapabilities.HDR_TYPE_HDR10:
                                    Logger.logMessage("PAL_CORE", "HDR TYPE = HDR_TYPE_HDR10");
                                    deviceHdrTypes.add(DeviceHdrType.HDR0);
                                    break;
                                case Display.HdrCapabilities.HDR_TYPE_HLG:
                                    Logger.logMessage("PAL_CORE", "HDR TYPE = HDR_TYPE_HLG");
                                    deviceHdrTypes.add(DeviceHdrType.HLG);
                                    break;
                                case Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS:
                                    Logger.logMessage("PAL_CORE", "HDR TYPE = HDR_TYPE_HDR10_PLUS");
                                    deviceHdrTypes.add(DeviceHdrType.HDR10_PLUS);
                                    break;
                            }

                        }
                    }
                }

            }

        }

        return deviceHdrTypes;
    }
}
