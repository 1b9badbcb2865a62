// Stands in for the native SDK libennor.so (not to be had): its in-memory state, one per process
// (reset between Robolectric tests), its start-up flow, sign-in and the thread it calls back on.
package standin.ennor;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.valsatec.ennor.djinni.AppLifecycleState;
import com.valsatec.ennor.djinni.AtsCredential;
import com.valsatec.ennor.djinni.CustomerType;
import com.valsatec.ennor.djinni.EnnorListener;
import com.valsatec.ennor.djinni.ErrorCode;
import com.valsatec.ennor.djinni.Feature;
import com.valsatec.ennor.djinni.LogLevelTypes;
import com.valsatec.ennor.djinni.CastTokenAsyncRequest;
import com.valsatec.ennor.djinni.CastTokenResponseHandler;
import com.valsatec.ennor.djinni.LogUploadResponseHandler;
import com.valsatec.ennor.djinni.LoggerSdkPlatform;
import com.valsatec.ennor.djinni.MsvDeviceInfo;
import com.valsatec.ennor.djinni.MsvResponseReceiver;
import com.valsatec.ennor.djinni.NetworkChangeListener;
import com.valsatec.ennor.djinni.NetworkMonitorListener;
import com.valsatec.ennor.djinni.NetworkMonitorPlatform;
import com.valsatec.ennor.djinni.NetworkType;
import com.valsatec.ennor.djinni.OttDevice;
import com.valsatec.ennor.djinni.OttSettingsAccount;
import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsDevice;
import com.valsatec.ennor.djinni.OttSettingsGetAllResponseHandler;
import com.valsatec.ennor.djinni.OttSettingsPinAttempts;
import com.valsatec.ennor.djinni.OutageData;
import com.valsatec.ennor.djinni.PalPlatform;
import com.valsatec.ennor.djinni.RequestCategory;
import com.valsatec.ennor.djinni.SsoInfo;
import com.valsatec.ennor.djinni.StartupFlags;
import com.valsatec.ennor.djinni.TamperCallback;
import com.valsatec.ennor.djinni.TamperEvent;
import com.valsatec.ennor.djinni.UpgradeInfo;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK behind the shadows of {@code com.valsatec.ennor}. Calls from the app arrive on the
 * app's thread; results go back to listeners and handlers on the SDK's own thread
 * ("ennor-native"), as the native library does, and the app's listeners hop to the main thread
 * themselves. Tests wait for both with {@link #settle()}.
 *
 * <p>Start-up, after {@code Ennor.initialize}: DEVICE_TOKEN, SERVICE_CONFIG, OUTAGE_CHECK (then
 * it waits for {@code continueStartupFlow(OUTAGE_CHECK)}), UPGRADE_CHECK (success goes on; an
 * upgrade on offer is reported as a failure and waits for {@code continueStartupFlow(
 * UPGRADE_CHECK)}), then with no signed-in user a LOGIN failure and a wait for
 * {@code ssoSuccess}; then LOGIN, BOOTUP, ACCESS_TOKEN and ENNOR_READY successes.
 */
public final class EnnorSdk {
    public static final String DJINNI = "com.valsatec.ennor.djinni.";
    public static final String DEVICE_ID = "stv-standin-device-0001";
    /** The account status of a signed-in account with no restriction. */
    public static final int ACCOUNT_IN_GOOD_STANDING = 9000;
    /** Where a run puts the device: "abroad" (out of the home country) or "proxy"; else at home. */
    public static final String LOCATION_PROPERTY = "streamtv.standin.location";
    /** A run's tampered device: the TamperEvent found when the app gives the SDK its callback. */
    public static final String TAMPER_PROPERTY = "streamtv.standin.tamper";

    /** The start-up steps in order. */
    public enum Step { DEVICE_TOKEN, SERVICE_CONFIG, OUTAGE_CHECK, UPGRADE_CHECK, LOGIN, BOOTUP, ACCESS_TOKEN, ENNOR_READY }

    private static final EnnorSdk INSTANCE = new EnnorSdk();

    /**
     * The SDK of this process. Under Robolectric each test builds a new Application, which is a
     * new process for the stand-in: its state is forgotten then.
     */
    public static EnnorSdk get() {
        INSTANCE.checkProcess();
        return INSTANCE;
    }

    /** The Application that the state belongs to. */
    private WeakReference<Object> process = new WeakReference<>(null);

    private void checkProcess() {
        Object app = RuntimeEnvironment.application;
        if (app == null) {
            return;
        }
        synchronized (this) {
            Object owner = process.get();
            if (owner == app) {
                return;
            }
            if (owner != null || nextRef > FIRST_REF || initialized) {
                reset();
            }
            process = new WeakReference<>(app);
        }
    }

    private final ExecutorService nativeThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ennor-native");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger pending = new AtomicInteger();
    /** Bumped by reset: work queued before it is dropped. */
    private int epoch;
    /** Bumped by each (re)start of the flow: flow steps queued before it are dropped. */
    private int generation;
    private static final int NOT_FLOW = -1;

    private final Map<String, Object> proxies = new HashMap<>();
    private static final long FIRST_REF = 100;
    private long nextRef = FIRST_REF;

    // The process's SDK state, guarded by this.
    private AssetManager assetManager;
    private String storageCryptoId;
    private EnnorListener listener;
    private LogLevelTypes logLevel = LogLevelTypes.LOGLEVEL_DEFAULT;
    private PalPlatform palPlatform;
    private EnumSet<StartupFlags> startupFlags = EnumSet.noneOf(StartupFlags.class);
    private EnumSet<Feature> features = EnumSet.noneOf(Feature.class);
    private String environment = "";
    private String sessionToken = "";
    private boolean initialized;
    private Step waitingAt;
    private boolean ready;
    private String deviceToken = "";
    private AppLifecycleState lifecycleState = AppLifecycleState.NONE;
    private String xFtvSessionId = "";

    private String userName = "";
    private String ssoAccessToken = "";
    private String refreshToken = "";
    private String tokenExpiry = "";
    private String accessToken = "";
    private String serviceToken = "";
    private int tokenCount;
    private int bootupErrorCode = ACCOUNT_IN_GOOD_STANDING;
    private OutageData outage = new OutageData("", "", false);
    private ArrayList<UpgradeInfo> upgrades = new ArrayList<>();
    private EnumSet<Step> unreachable = EnumSet.noneOf(Step.class);

    private String appName = "";
    private boolean proxyAllowed;
    private boolean screenCaptureEnabled = true;
    private boolean geoRestrictionDisabled;

    private NetworkType networkType = NetworkType.WIFI;
    private boolean outOfCountry = runLocation("abroad");
    private boolean proxyEnabled = runLocation("proxy");
    private final List<NetworkMonitorListener> networkListeners = new ArrayList<>();
    /** What the network listeners were told last. */
    private String networkToldState = "";
    private TamperCallback tamperCallback;
    private LoggerSdkPlatform loggerPlatform;
    private final ArrayDeque<String> logLines = new ArrayDeque<>();
    private final Map<Long, LogUpload> logUploads = new HashMap<>();
    /** Uploaded log file name to the lines it carried. */
    private final Map<String, List<String>> uploadedLogs = new HashMap<>();
    private final List<ServiceDeskTicket> tickets = new ArrayList<>();
    /** Service desk token to the account and the ticket (or null) it was given for. */
    private final Map<String, String[]> deskTokens = new HashMap<>();

    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<AppLifecycleState> lifecycleChanges = new CopyOnWriteArrayList<>();
    private final List<String> biEvents = new CopyOnWriteArrayList<>();
    private final List<Throwable> callbackErrors = new CopyOnWriteArrayList<>();

    private static final class LogUpload {
        final String fileName;
        boolean answered;
        boolean aborted;

        LogUpload(String fileName) {
            this.fileName = fileName;
        }
    }

    /** A ticket of the service desk: its number, the account, the uploaded log it carries and the error code. */
    public static final class ServiceDeskTicket {
        public final String id;
        public final String user;
        public final String logFileName;
        public final List<String> log;
        public final String errorCode;

        ServiceDeskTicket(String id, String user, String logFileName, List<String> log, String errorCode) {
            this.id = id;
            this.user = user;
            this.logFileName = logFileName;
            this.log = Collections.unmodifiableList(new ArrayList<>(log));
            this.errorCode = errorCode;
        }
    }

    private EnnorSdk() {
    }

    // ---------------------------------------------------------------- process and threads

    /** Forgets everything, as a new process would; work still queued is dropped. */
    public synchronized void reset() {
        epoch++;
        generation++;
        proxies.clear();
        assetManager = null;
        storageCryptoId = null;
        listener = null;
        logLevel = LogLevelTypes.LOGLEVEL_DEFAULT;
        palPlatform = null;
        startupFlags = EnumSet.noneOf(StartupFlags.class);
        features = EnumSet.noneOf(Feature.class);
        environment = "";
        sessionToken = "";
        initialized = false;
        waitingAt = null;
        ready = false;
        deviceToken = "";
        lifecycleState = AppLifecycleState.NONE;
        xFtvSessionId = "";
        clearUser();
        tokenCount = 0;
        bootupErrorCode = ACCOUNT_IN_GOOD_STANDING;
        outage = new OutageData("", "", false);
        upgrades = new ArrayList<>();
        unreachable = EnumSet.noneOf(Step.class);
        appName = "";
        proxyAllowed = false;
        screenCaptureEnabled = true;
        geoRestrictionDisabled = false;
        networkType = NetworkType.WIFI;
        outOfCountry = runLocation("abroad");
        proxyEnabled = runLocation("proxy");
        networkListeners.clear();
        networkToldState = "";
        tamperCallback = null;
        loggerPlatform = null;
        logLines.clear();
        logUploads.clear();
        uploadedLogs.clear();
        tickets.clear();
        deskTokens.clear();
        events.clear();
        lifecycleChanges.clear();
        biEvents.clear();
        callbackErrors.clear();
        ServiceConfigData.reset();
        registeredDevices.clear();
        linkedDevices.clear();
        OttAccountSettings.reset();
        castTokenRequests.clear();
        castTokens.clear();
    }

    /** The one proxy of a djinni class ({@code "Ennor$CppProxy"} …) for this process. */
    public synchronized Object proxy(String simpleName) {
        Object proxy = proxies.get(simpleName);
        if (proxy == null) {
            proxy = newProxy(simpleName);
            proxies.put(simpleName, proxy);
        }
        return proxy;
    }

    /** A new proxy object; its native reference is never zero. */
    public synchronized Object newProxy(String simpleName) {
        try {
            Class<?> type = Class.forName(DJINNI + simpleName, true, EnnorSdk.class.getClassLoader());
            return ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, nextRef++));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("djinni class not built: " + simpleName, e);
        }
    }

    /** Runs work on the SDK thread unless a reset comes first. */
    private void post(Runnable work) {
        final int myEpoch;
        synchronized (this) {
            myEpoch = epoch;
        }
        pending.incrementAndGet();
        nativeThread.execute(() -> {
            try {
                synchronized (EnnorSdk.this) {
                    if (myEpoch != epoch) {
                        return;
                    }
                }
                work.run();
            } catch (Throwable t) {
                callbackErrors.add(t);
                System.err.println("[ennor stand-in] callback failed: " + t);
                t.printStackTrace();
            } finally {
                pending.decrementAndGet();
            }
        });
    }

    /** Answers a request's handler on the SDK thread (for the request shadows). */
    void answer(Runnable work) {
        post(work);
    }

    /** True when the SDK thread has nothing queued or running. */
    public boolean isIdle() {
        return pending.get() == 0;
    }

    /**
     * For tests and the start driver, on the main thread: runs the main looper and waits for the
     * SDK thread until neither has work left (at most 10 s).
     */
    public static void settle() {
        settle(10_000);
    }

    public static void settle(long timeoutMs) {
        EnnorSdk sdk = get();
        long deadline = System.currentTimeMillis() + timeoutMs;
        int quietRounds = 0;
        while (quietRounds < 2) {
            while (!sdk.isIdle()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("ennor stand-in: SDK thread still busy after " + timeoutMs + " ms");
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (sdk.isIdle() && shadowOf(Looper.getMainLooper()).isIdle()) {
                quietRounds++;
            } else {
                quietRounds = 0;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("ennor stand-in: not quiet after " + timeoutMs + " ms");
            }
        }
    }

    /** What the SDK reported to the EnnorListener, in order ("onSuccess DEVICE_TOKEN" …). */
    public List<String> events() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Exceptions that the app's callbacks threw on the SDK thread. */
    public List<Throwable> callbackErrors() {
        return Collections.unmodifiableList(new ArrayList<>(callbackErrors));
    }

    // ---------------------------------------------------------------- library set-up

    public synchronized void setAssetManager(AssetManager assets) {
        assetManager = assets;
    }

    public synchronized AssetManager assetManager() {
        return assetManager;
    }

    public synchronized int initializeStorageCrypto(String id) {
        storageCryptoId = id;
        return 0;
    }

    public synchronized int terminateStorageCrypto() {
        storageCryptoId = null;
        return 0;
    }

    public synchronized String storageCryptoId() {
        return storageCryptoId;
    }

    // ---------------------------------------------------------------- Ennor

    public synchronized void setListener(EnnorListener l) {
        listener = l;
    }

    public synchronized void removeListener() {
        listener = null;
    }

    public synchronized EnnorListener listener() {
        return listener;
    }

    public synchronized void setLogVerbosity(LogLevelTypes level) {
        if (level != null) {
            logLevel = level;
        }
    }

    public synchronized LogLevelTypes logLevel() {
        return logLevel;
    }

    public synchronized PalPlatform palPlatform() {
        return palPlatform;
    }

    public synchronized EnumSet<Feature> features() {
        return features.clone();
    }

    public synchronized String environment() {
        return environment;
    }

    /**
     * Keeps the platform and the flags, then runs the start-up flow from DEVICE_TOKEN. The token
     * and config URLs and the log level are taken as given; nothing is fetched from them.
     */
    public synchronized void initialize(PalPlatform platform, LogLevelTypes level, String env, String session,
                                        EnumSet<StartupFlags> flags, EnumSet<Feature> featureSet) {
        palPlatform = platform;
        if (level != null) {
            logLevel = level;
        }
        environment = env == null ? "" : env;
        sessionToken = session == null ? "" : session;
        startupFlags = flags == null ? EnumSet.noneOf(StartupFlags.class) : flags.clone();
        features = featureSet == null ? EnumSet.noneOf(Feature.class) : featureSet.clone();
        initialized = true;
        ready = false;
        startFrom(Step.DEVICE_TOKEN);
    }

    /**
     * Goes on with the flow past the step the app names (DEVICE_TOKEN and SERVICE_CONFIG are run
     * again: that is the app's retry). Whatever the flow had queued is dropped first.
     */
    public synchronized void continueStartupFlow(RequestCategory category) {
        if (!initialized || category == null) {
            return;
        }
        Step from;
        switch (category) {
            case DEVICE_TOKEN:
                from = Step.DEVICE_TOKEN;
                break;
            case SERVICE_CONFIG:
                from = Step.SERVICE_CONFIG;
                break;
            case APP_RETIRED:
            case LOCATION_STATUS:
                from = Step.OUTAGE_CHECK;
                break;
            case OUTAGE_CHECK:
                from = Step.UPGRADE_CHECK;
                break;
            case UPGRADE_CHECK:
            case EUM_DOWNLOAD:
            case LOGIN:
            case AUTHORIZE:
                from = Step.LOGIN;
                break;
            case BOOTUP:
                from = Step.BOOTUP;
                break;
            case ACCESS_TOKEN:
                from = Step.ACCESS_TOKEN;
                break;
            default:
                return;
        }
        startFrom(from);
    }

    /** The step the flow waits at for the app (OUTAGE_CHECK, UPGRADE_CHECK, LOGIN), or null. */
    public synchronized Step waitingAt() {
        return waitingAt;
    }

    /** True once ENNOR_READY has been reported (and until logout). */
    public synchronized boolean isReady() {
        return ready;
    }

    private synchronized void startFrom(Step step) {
        generation++;
        waitingAt = null;
        schedule(step, generation);
    }

    private void schedule(Step step, int gen) {
        post(() -> runStep(step, gen));
    }

    private synchronized boolean current(int gen) {
        return gen == generation;
    }

    private synchronized boolean hasFlag(StartupFlags flag) {
        return startupFlags.contains(flag);
    }

    private synchronized void waitAt(Step step) {
        waitingAt = step;
    }

    /** One step, on the SDK thread. */
    private void runStep(Step step, int gen) {
        if (!current(gen)) {
            return;
        }
        switch (step) {
            case DEVICE_TOKEN:
                if (hasFlag(StartupFlags.DEVICE_TOKEN)) {
                    if (isUnreachable(Step.DEVICE_TOKEN)) {
                        failure(RequestCategory.DEVICE_TOKEN, "DEVICE_TOKEN", 503, "The token service does not answer", gen);
                        return;
                    }
                    synchronized (this) {
                        deviceToken = madeUp("device", DEVICE_ID + "|" + sessionToken);
                    }
                    success(RequestCategory.DEVICE_TOKEN, gen);
                }
                schedule(Step.SERVICE_CONFIG, gen);
                return;
            case SERVICE_CONFIG:
                if (hasFlag(StartupFlags.SERVICE_CONFIG)) {
                    String error = isUnreachable(Step.SERVICE_CONFIG) ? "The master config does not answer" : ServiceConfigData.load();
                    if (error != null) {
                        failure(RequestCategory.SERVICE_CONFIG, "SERVICE_CONFIG", isUnreachable(Step.SERVICE_CONFIG) ? 503 : 500, error, gen);
                        return;
                    }
                    success(RequestCategory.SERVICE_CONFIG, gen);
                }
                schedule(Step.OUTAGE_CHECK, gen);
                return;
            case OUTAGE_CHECK:
                if (hasFlag(StartupFlags.OUTAGE)) {
                    // The app reads getOutageData and calls continueStartupFlow(OUTAGE_CHECK).
                    waitAt(Step.OUTAGE_CHECK);
                    success(RequestCategory.OUTAGE_CHECK, gen);
                    return;
                }
                schedule(Step.UPGRADE_CHECK, gen);
                return;
            case UPGRADE_CHECK:
                if (hasFlag(StartupFlags.UPGRADE)) {
                    boolean offered;
                    synchronized (this) {
                        offered = !upgrades.isEmpty();
                    }
                    if (offered) {
                        // The app reads getUpgradeData: a retired version stops there, an
                        // optional upgrade calls continueStartupFlow(UPGRADE_CHECK).
                        waitAt(Step.UPGRADE_CHECK);
                        failure(RequestCategory.UPGRADE_CHECK, "UPGRADE_AVAILABLE", 102, "An app upgrade is available", gen);
                        return;
                    }
                    success(RequestCategory.UPGRADE_CHECK, gen);
                }
                schedule(Step.LOGIN, gen);
                return;
            case LOGIN:
                if (!hasFlag(StartupFlags.AUTH)) {
                    schedule(Step.ENNOR_READY, gen);
                    return;
                }
                if (!isUserLoggedIn()) {
                    // The app shows its welcome and login screens, then calls ssoSuccess.
                    waitAt(Step.LOGIN);
                    failure(RequestCategory.LOGIN, "LOGIN_REQUIRED", 401, "No user is signed in", gen);
                    return;
                }
                schedule(Step.BOOTUP, gen);
                return;
            case BOOTUP:
                if (!isUserLoggedIn()) {
                    schedule(Step.LOGIN, gen);
                    return;
                }
                synchronized (this) {
                    serviceToken = madeUp("service", userName);
                }
                success(RequestCategory.BOOTUP, gen);
                schedule(Step.ACCESS_TOKEN, gen);
                return;
            case ACCESS_TOKEN:
                if (!isUserLoggedIn()) {
                    failure(RequestCategory.ACCESS_TOKEN, "ACCESS_TOKEN", 401, "No user is signed in", gen);
                    return;
                }
                synchronized (this) {
                    accessToken = madeUp("access", userName);
                }
                success(RequestCategory.ACCESS_TOKEN, gen);
                schedule(Step.ENNOR_READY, gen);
                return;
            case ENNOR_READY:
                synchronized (this) {
                    if (gen != generation) {
                        return;
                    }
                    ready = true;
                }
                success(RequestCategory.ENNOR_READY, gen);
                return;
            default:
        }
    }

    /**
     * Reports a success to the listener, on the SDK thread, if the flow run {@code gen} is still
     * current ({@code NOT_FLOW} for results outside the flow).
     */
    private void success(RequestCategory category, int gen) {
        EnnorListener l;
        synchronized (this) {
            if (gen != NOT_FLOW && gen != generation) {
                return;
            }
            l = listener;
        }
        events.add("onSuccess " + category);
        if (l != null) {
            l.onSuccess(category, true);
        }
    }

    private void failure(RequestCategory category, String errorId, int code, String message, int gen) {
        EnnorListener l;
        synchronized (this) {
            if (gen != NOT_FLOW && gen != generation) {
                return;
            }
            l = listener;
        }
        events.add("onFailure " + category + " " + code);
        if (l != null) {
            l.onFailure(category, errorId, code, message);
        }
    }

    /**
     * The web login's result. With the flow waiting for a login it goes on with LOGIN, BOOTUP,
     * ACCESS_TOKEN and ENNOR_READY; once the app is up (a re-validation) it renews the session
     * and reports LOGIN and ACCESS_TOKEN. A user name or token that is empty fails LOGIN.
     */
    public void ssoSuccess(SsoInfo info) {
        String user = info == null || info.getUserName() == null ? "" : info.getUserName();
        String token = info == null || info.getAccessToken() == null ? "" : info.getAccessToken();
        if (user.isEmpty() || token.isEmpty()) {
            post(() -> failure(RequestCategory.LOGIN, "SSO_INVALID", 400, "The sign-in has no user or no token", NOT_FLOW));
            return;
        }
        final int next;
        final boolean up;
        synchronized (this) {
            userName = user;
            ssoAccessToken = token;
            refreshToken = info.getRefreshToken() == null ? "" : info.getRefreshToken();
            tokenExpiry = info.getAccessTokenExpiry() == null ? "" : info.getAccessTokenExpiry();
            accessToken = madeUp("access", userName);
            serviceToken = madeUp("service", userName);
            up = ready;
            if (waitingAt == Step.LOGIN) {
                generation++;
                waitingAt = null;
                next = generation;
            } else {
                next = NOT_FLOW;
            }
        }
        if (next != NOT_FLOW) {
            post(() -> {
                success(RequestCategory.LOGIN, next);
                schedule(Step.BOOTUP, next);
            });
        } else if (up) {
            post(() -> {
                success(RequestCategory.LOGIN, NOT_FLOW);
                success(RequestCategory.ACCESS_TOKEN, NOT_FLOW);
            });
        }
        // Otherwise the flow has not reached LOGIN yet and finds the user signed in there.
    }

    /**
     * The service has retired the running version of the app: the SDK reports APP_RETIRED, as it
     * does when it learns of it while the app runs.
     */
    public void retireApp() {
        post(() -> failure(RequestCategory.APP_RETIRED, "APP_RETIRED", 426, "This version of the app is retired", NOT_FLOW));
    }

    /** The web login failed: reported as a LOGIN failure. */
    public void ssoFailure(String step, String oauthError, String description) {
        String id = oauthError == null || oauthError.isEmpty() ? "SSO_FAILURE" : oauthError;
        String message = (step == null ? "" : step + ": ") + (description == null ? "" : description);
        post(() -> failure(RequestCategory.LOGIN, id, 401, message, NOT_FLOW));
    }

    /** Signs the user out; the SDK then waits for a new login. Nothing is reported. */
    public synchronized void logout() {
        clearUser();
        ready = false;
        generation++;
        waitingAt = initialized ? Step.LOGIN : null;
    }

    private void clearUser() {
        userName = "";
        ssoAccessToken = "";
        refreshToken = "";
        tokenExpiry = "";
        accessToken = "";
        serviceToken = "";
    }

    /**
     * A call was refused with 401: a signed-in user gets new tokens (ACCESS_TOKEN success);
     * without one it is an ACCESS_TOKEN failure with 401.
     */
    public void onAuthError() {
        post(() -> {
            boolean signedIn;
            synchronized (this) {
                signedIn = !userName.isEmpty();
                if (signedIn) {
                    accessToken = madeUp("access", userName);
                    serviceToken = madeUp("service", userName);
                }
            }
            if (signedIn) {
                success(RequestCategory.ACCESS_TOKEN, NOT_FLOW);
            } else {
                failure(RequestCategory.ACCESS_TOKEN, "AUTH_ERROR", 401, "No user is signed in", NOT_FLOW);
            }
        });
    }

    public synchronized void appLifecycleStateChanged(AppLifecycleState state) {
        if (state != null) {
            lifecycleState = state;
            lifecycleChanges.add(state);
        }
    }

    /** Every lifecycle state the app reported, in order. */
    public List<AppLifecycleState> lifecycleChanges() {
        return Collections.unmodifiableList(new ArrayList<>(lifecycleChanges));
    }

    /** Keeps a BI event the app logged, as "type/name: module" (with its extra parameters). */
    public void logBIEvent(String line) {
        biEvents.add(line);
    }

    /** The BI events the app logged in this process, in order. */
    public List<String> biEvents() {
        return Collections.unmodifiableList(new ArrayList<>(biEvents));
    }

    /**
     * The crash-report (ATS) service's id and key for this app and device: made-up opaque values
     * (not a key of the real service), the same for the same app and device.
     */
    public AtsCredential atsCredentials(String app, String deviceType) {
        String seed = app + "|" + deviceType + "|" + DEVICE_ID;
        return new AtsCredential("stv-ats-" + sha256("id|" + seed).substring(0, 16),
                "stv-ats-" + sha256("key|" + seed).substring(0, 32));
    }

    public synchronized AppLifecycleState lifecycleState() {
        return lifecycleState;
    }

    public synchronized void setXFtvSessionId(String id) {
        xFtvSessionId = id == null ? "" : id;
    }

    // ---------------------------------------------------------------- EnnorData

    public synchronized boolean isUserLoggedIn() {
        return !userName.isEmpty();
    }

    public synchronized String userName() {
        return userName;
    }

    public synchronized String accessToken() {
        return accessToken;
    }

    public synchronized String serviceToken() {
        return serviceToken;
    }

    public synchronized String refreshToken() {
        return refreshToken;
    }

    public synchronized String deviceToken() {
        return deviceToken;
    }

    /** The SsoInfo access token of the current sign-in (what the web login handed over). */
    public synchronized String ssoAccessToken() {
        return ssoAccessToken;
    }

    public synchronized String tokenExpiry() {
        return tokenExpiry;
    }

    public synchronized String accountIdHash() {
        return userName.isEmpty() ? "" : sha256("account|" + userName);
    }

    public String deviceIdHash() {
        return sha256("device|" + DEVICE_ID);
    }

    public synchronized CustomerType customerType() {
        return userName.isEmpty() ? CustomerType.NONE : CustomerType.WIRELINE;
    }

    public synchronized String accountEmail() {
        if (userName.isEmpty()) {
            return "";
        }
        return userName.contains("@") ? userName : userName + "@streamtv.example";
    }

    public synchronized int bootupErrorCode() {
        return userName.isEmpty() ? -1 : bootupErrorCode;
    }

    /**
     * The signed-in account's status: 9000 ({@link #ACCOUNT_IN_GOOD_STANDING}) is an account the
     * app lets in; 9001, 9002, 9004, 9006, 9008 and 9018 may not purchase; any other code is
     * restricted from everything.
     */
    public synchronized void setBootupErrorCode(int code) {
        bootupErrorCode = code;
    }

    public synchronized OutageData outageData() {
        return outage;
    }

    /** What OUTAGE_CHECK reports; a national outage keeps the app on its outage screen. */
    public synchronized void setOutage(OutageData data) {
        outage = data == null ? new OutageData("", "", false) : data;
    }

    public synchronized ArrayList<UpgradeInfo> upgradeData() {
        return new ArrayList<>(upgrades);
    }

    /** What UPGRADE_CHECK offers; an empty list is no upgrade. */
    public synchronized void setUpgrades(List<UpgradeInfo> list) {
        upgrades = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Whether the service behind DEVICE_TOKEN or SERVICE_CONFIG answers. A step whose service does
     * not answer fails with 503 and the flow stops there until the app continues it again.
     */
    public synchronized void setReachable(Step step, boolean reachable) {
        if (reachable) {
            unreachable.remove(step);
        } else {
            unreachable.add(step);
        }
    }

    private synchronized boolean isUnreachable(Step step) {
        return unreachable.contains(step);
    }

    // ---------------------------------------------------------------- Settings

    public synchronized void setAppName(String name) {
        appName = name == null ? "" : name;
    }

    public synchronized String appName() {
        return appName;
    }

    public synchronized void allowProxy() {
        proxyAllowed = true;
    }

    public synchronized boolean proxyAllowed() {
        return proxyAllowed;
    }

    public synchronized void setScreenCaptureEnable(boolean enable) {
        screenCaptureEnabled = enable;
    }

    public synchronized boolean screenCaptureEnabled() {
        return screenCaptureEnabled;
    }

    public synchronized void disableGeoRestriction() {
        geoRestrictionDisabled = true;
    }

    public synchronized boolean geoRestrictionDisabled() {
        return geoRestrictionDisabled;
    }

    // ---------------------------------------------------------------- NetworkMonitor

    public synchronized NetworkType networkType() {
        return networkType;
    }

    public synchronized boolean isOutOfCountry() {
        return outOfCountry && !geoRestrictionDisabled;
    }

    public synchronized boolean isProxyEnabled() {
        return proxyEnabled && !proxyAllowed;
    }

    public synchronized void addNetworkListener(NetworkMonitorListener l) {
        if (l != null && !networkListeners.contains(l)) {
            networkListeners.add(l);
        }
    }

    public synchronized void removeNetworkListener(NetworkMonitorListener l) {
        networkListeners.remove(l);
    }

    /**
     * As the library does when it is initialized: listens to the platform's network monitor
     * through a listener of its own, and takes the platform's network type as its own.
     */
    public void watchPlatformNetwork(PalPlatform platform) {
        NetworkMonitorPlatform monitor = platform == null ? null : platform.getNetworkMonitor();
        if (monitor == null) {
            return;
        }
        monitor.addListener((NetworkChangeListener) newProxy("NetworkChangeListener$CppProxy"));
        NetworkType type = monitor.retrieveNetworkType();
        synchronized (this) {
            networkType = type == null ? NetworkType.NONE : type;
            networkToldState = networkState();
        }
    }

    private static boolean runLocation(String location) {
        return location.equals(System.getProperty(LOCATION_PROPERTY));
    }

    private synchronized String networkState() {
        return networkType + " " + isOutOfCountry() + " " + isProxyEnabled();
    }

    /** The platform reports the network type: a change is passed on to the listeners. */
    public void platformNetworkChanged(NetworkType type) {
        synchronized (this) {
            networkType = type == null ? NetworkType.NONE : type;
        }
        tellNetworkListeners();
    }

    /**
     * What the SDK's location check finds: the device outside the home country, or its traffic
     * going through a proxy. A change is passed on to the listeners.
     */
    public void setLocation(boolean ooc, boolean proxy) {
        synchronized (this) {
            outOfCountry = ooc;
            proxyEnabled = proxy;
        }
        tellNetworkListeners();
    }

    /**
     * Tells the listeners what the monitor sees when it differs from what they were told last,
     * on the main thread, where the platform reports the network.
     */
    private void tellNetworkListeners() {
        final int myEpoch;
        synchronized (this) {
            myEpoch = epoch;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NetworkMonitorListener> ls;
            NetworkType t;
            boolean o;
            boolean p;
            synchronized (this) {
                t = networkType;
                o = isOutOfCountry();
                p = isProxyEnabled();
                String state = networkState();
                if (myEpoch != epoch || state.equals(networkToldState)) {
                    return;
                }
                networkToldState = state;
                ls = new ArrayList<>(networkListeners);
            }
            for (NetworkMonitorListener l : ls) {
                l.onNetworkChange(t, "127.0.0.1", o, p, t != NetworkType.NONE);
            }
        });
    }

    // ---------------------------------------------------------------- TamperHandler

    public synchronized void setTamperCallback(TamperCallback callback) {
        tamperCallback = callback;
        String found = System.getProperty(TAMPER_PROPERTY, "");
        if (callback != null && !found.isEmpty()) {
            reportTamper(TamperEvent.valueOf(found));
        }
    }

    /** Reports a tampered device to the app's callback, on the SDK thread. */
    public void reportTamper(TamperEvent event) {
        post(() -> {
            TamperCallback c;
            synchronized (this) {
                c = tamperCallback;
            }
            if (c != null) {
                c.onTamperEvent(event, true);
            }
        });
    }

    // ---------------------------------------------------------------- logging

    public synchronized void setLoggerPlatform(LoggerSdkPlatform platform) {
        loggerPlatform = platform;
    }

    public synchronized LoggerSdkPlatform loggerPlatform() {
        return loggerPlatform;
    }

    /** Keeps the last 500 lines, and hands each to android.util.Log. */
    public void print(String tag, int level, String message) {
        String t = tag == null || tag.isEmpty() ? "Ennor" : tag;
        String m = message == null ? "" : message;
        synchronized (this) {
            logLines.addLast(t + ": " + m);
            while (logLines.size() > 500) {
                logLines.removeFirst();
            }
        }
        int priority = Math.max(android.util.Log.VERBOSE, Math.min(android.util.Log.ASSERT, level));
        android.util.Log.println(priority, t, m);
    }

    public synchronized List<String> logLines() {
        return new ArrayList<>(logLines);
    }

    /** Registers an upload of the kept log lines; its request answers its handler once. */
    public synchronized String startLogUpload(long requestRef) {
        String fileName = "ennor-log-" + requestRef + ".txt";
        logUploads.put(requestRef, new LogUpload(fileName));
        return fileName;
    }

    /**
     * Answers the upload's handler once: with no network it fails (no file is kept); else the kept
     * log lines are stored under the file name, which onSuccess hands over.
     */
    public void setLogUploadHandler(long requestRef, LogUploadResponseHandler handler) {
        final String fileName;
        final boolean offline;
        synchronized (this) {
            LogUpload upload = logUploads.get(requestRef);
            if (handler == null || upload == null || upload.answered || upload.aborted) {
                return;
            }
            upload.answered = true;
            fileName = upload.fileName;
            offline = networkType == NetworkType.NONE;
            if (!offline) {
                uploadedLogs.put(fileName, new ArrayList<>(logLines));
            }
        }
        if (offline) {
            post(() -> handler.onFailure("NO_NETWORK", "The log was not uploaded: no network"));
        } else {
            post(() -> handler.onSuccess(fileName));
        }
    }

    /** The lines of an uploaded log, or null when no log of that name was uploaded. */
    public synchronized List<String> uploadedLog(String fileName) {
        List<String> lines = uploadedLogs.get(fileName);
        return lines == null ? null : new ArrayList<>(lines);
    }

    // ---------------------------------------------------------------- ServiceDesk

    /**
     * A service desk token for the signed-in account ("" with no one signed in). Params naming an
     * uploaded log open a ticket that carries that log and the error code; other params open none
     * (the token then only shows the account's tickets).
     */
    public synchronized String serviceDeskTicketToken(String logFileName, String errorCode) {
        if (userName.isEmpty()) {
            return "";
        }
        ServiceDeskTicket ticket = null;
        List<String> log = logFileName == null ? null : uploadedLogs.get(logFileName);
        if (log != null) {
            ticket = new ServiceDeskTicket("stv-ticket-" + (tickets.size() + 1), userName, logFileName, log,
                    errorCode == null ? "" : errorCode);
            tickets.add(ticket);
        }
        String token = madeUp("desk", userName);
        deskTokens.put(token, new String[]{userName, ticket == null ? null : ticket.id});
        return token;
    }

    /** The account a service desk token was given to, or null for a token the desk never gave. */
    public synchronized String serviceDeskUser(String token) {
        String[] entry = token == null ? null : deskTokens.get(token);
        return entry == null ? null : entry[0];
    }

    /** The ticket a token was given for, or null. */
    public synchronized ServiceDeskTicket serviceDeskTicket(String token) {
        String[] entry = token == null ? null : deskTokens.get(token);
        for (ServiceDeskTicket ticket : tickets) {
            if (entry != null && ticket.id.equals(entry[1])) {
                return ticket;
            }
        }
        return null;
    }

    /** The account's tickets, oldest first. */
    public synchronized List<ServiceDeskTicket> serviceDeskTickets(String user) {
        List<ServiceDeskTicket> mine = new ArrayList<>();
        for (ServiceDeskTicket ticket : tickets) {
            if (ticket.user.equals(user)) {
                mine.add(ticket);
            }
        }
        return mine;
    }

    /** The log files of the uploads the app asked for. */
    public synchronized List<String> logUploads() {
        List<String> files = new ArrayList<>();
        for (LogUpload upload : logUploads.values()) {
            files.add(upload.fileName);
        }
        return files;
    }

    public synchronized void abortLogUpload(long requestRef) {
        LogUpload upload = logUploads.get(requestRef);
        if (upload != null) {
            upload.aborted = true;
        }
    }

    // ---------------------------------------------------------------- Playback.getCastToken

    /** How long a cast token lasts. */
    public static final long CAST_TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    /** The error of a cast token request with no user signed in. */
    public static final int CAST_TOKEN_NOT_SIGNED_IN = 401;

    /** The receivers (device id, device type, session id) of the cast token requests not answered yet. */
    private final Map<Long, String> castTokenRequests = new HashMap<>();
    /** The cast tokens issued, in order. */
    private final List<String> castTokens = new ArrayList<>();

    /** A cast token request for a receiver, answered when its handler is set. */
    public synchronized CastTokenAsyncRequest requestCastToken(String deviceId, String deviceType, String sessionId) {
        CastTokenAsyncRequest.CppProxy request = (CastTokenAsyncRequest.CppProxy) newProxy("CastTokenAsyncRequest$CppProxy");
        castTokenRequests.put(request.nativeRef, deviceId + "|" + deviceType + "|" + sessionId);
        return request;
    }

    /** Answers a cast token request once: a made-up token for the signed-in user's receiver, else onError. */
    public void setCastTokenHandler(long requestRef, CastTokenResponseHandler handler) {
        final String token;
        synchronized (this) {
            String receiver = castTokenRequests.get(requestRef);
            if (handler == null || receiver == null) {
                return;
            }
            castTokenRequests.remove(requestRef);
            if (!isUserLoggedIn()) {
                post(() -> handler.onError(CAST_TOKEN_NOT_SIGNED_IN));
                return;
            }
            token = madeUp("cast", receiver);
            castTokens.add(token);
        }
        Date expiry = new Date(System.currentTimeMillis() + CAST_TOKEN_LIFETIME_MS);
        post(() -> handler.onSuccess(token, expiry));
    }

    public synchronized void abortCastToken(long requestRef) {
        castTokenRequests.remove(requestRef);
    }

    /** The cast tokens issued since the last reset, in order. */
    public synchronized List<String> castTokens() {
        return new ArrayList<>(castTokens);
    }

    // ---------------------------------------------------------------- MsvRegistration

    /** The registration service's refusals (the int code of {@code onMsvStatusReceived}). */
    public static final int MSV_DEVICE_LIMIT_REACHED = 1001;
    public static final int MSV_INVALID_DEVICE_NAME = 1002;
    public static final int MSV_DEVICE_NOT_REGISTERED = 1003;
    public static final int MSV_ALREADY_REGISTERED = 1004;

    /** The devices registered on the account, by id, oldest first. */
    private final Map<String, MsvDeviceInfo> registeredDevices = new java.util.LinkedHashMap<>();

    /** How many devices the account may register: the service configuration's "max_registered_devices". */
    public int deviceLimit() {
        Integer limit = ServiceConfigData.getInt(List.of("max_registered_devices"));
        return limit == null ? 0 : limit;
    }

    /** For tests: another device of the account, registered before this one. */
    public synchronized void addRegisteredDevice(String deviceId, String deviceName) {
        registeredDevices.put(deviceId, new MsvDeviceInfo(deviceName, deviceId, new java.util.Date(), "android", "phone"));
    }

    public synchronized ArrayList<MsvDeviceInfo> registeredDevices() {
        return new ArrayList<>(registeredDevices.values());
    }

    public void getRegisteredDevices(MsvResponseReceiver receiver) {
        answer(receiver, 0, "OK");
    }

    /** Registers this device under the name given, unless the name is blank or the account is full. */
    public void registerCurrentDevice(MsvResponseReceiver receiver, String deviceName) {
        int code;
        synchronized (this) {
            if (registeredDevices.containsKey(DEVICE_ID)) {
                code = MSV_ALREADY_REGISTERED;
            } else if (deviceName == null || deviceName.trim().isEmpty()) {
                code = MSV_INVALID_DEVICE_NAME;
            } else if (registeredDevices.size() >= deviceLimit()) {
                code = MSV_DEVICE_LIMIT_REACHED;
            } else {
                code = 0;
                registeredDevices.put(DEVICE_ID, new MsvDeviceInfo(deviceName.trim(), DEVICE_ID, new java.util.Date(), "android", "phone"));
            }
        }
        answer(receiver, code, code == 0 ? "REGISTERED" : "REFUSED");
    }

    /** Swaps a registered device out for this one, registered under the name given. */
    public void transferDevice(MsvResponseReceiver receiver, String deviceId, String deviceName) {
        int code;
        synchronized (this) {
            if (registeredDevices.containsKey(DEVICE_ID)) {
                code = MSV_ALREADY_REGISTERED;
            } else if (deviceName == null || deviceName.trim().isEmpty()) {
                code = MSV_INVALID_DEVICE_NAME;
            } else if (deviceId == null || !registeredDevices.containsKey(deviceId)) {
                code = MSV_DEVICE_NOT_REGISTERED;
            } else {
                code = 0;
                registeredDevices.remove(deviceId);
                registeredDevices.put(DEVICE_ID, new MsvDeviceInfo(deviceName.trim(), DEVICE_ID, new java.util.Date(), "android", "phone"));
            }
        }
        answer(receiver, code, code == 0 ? "TRANSFERRED" : "REFUSED");
    }

    public void unregisterDevice(MsvResponseReceiver receiver, String deviceId) {
        int code;
        synchronized (this) {
            code = deviceId != null && registeredDevices.remove(deviceId) != null ? 0 : MSV_DEVICE_NOT_REGISTERED;
        }
        answer(receiver, code, code == 0 ? "UNREGISTERED" : "REFUSED");
    }

    /** Answers a receiver once, on the SDK thread, with the devices registered after the request. */
    private void answer(MsvResponseReceiver receiver, int code, String status) {
        post(() -> receiver.onMsvStatusReceived(code == 0 ? ErrorCode.SUCCESS : ErrorCode.FAILURE, code, status,
                registeredDevices()));
    }

    // ---------------------------------------------------------------- OttSettings: linked devices

    /** The devices linked to the account (that play on it), by id, oldest first. */
    private final Map<String, OttDevice> linkedDevices = new java.util.LinkedHashMap<>();

    /** For tests: a device linked to the account. */
    public synchronized void addLinkedDevice(String deviceId) {
        linkedDevices.put(deviceId, new OttDevice(deviceId, true, false, new java.util.Date()));
    }

    /** The service's unlink (the backend's devices_unlink_url): false for a device not linked. */
    public synchronized boolean unlinkDevice(String deviceId) {
        return deviceId != null && linkedDevices.remove(deviceId) != null;
    }

    /** All OTT settings: the account's ({@link OttAccountSettings}) and the linked devices. */
    public OttSettingsAll allSettings() {
        OttSettingsAll account = OttAccountSettings.get().all();
        synchronized (this) {
            return new OttSettingsAll(account.getAccount(), new OttSettingsDevice(new ArrayList<>(linkedDevices.values())),
                    account.getPinAttempts());
        }
    }

    /** Answers a get-all request's handler once, on the SDK thread. */
    public void answerAllSettings(OttSettingsGetAllResponseHandler handler) {
        post(() -> handler.onSuccess(allSettings()));
    }

    // ---------------------------------------------------------------- helpers

    /** A made-up opaque token (not a key): a digest of what the sign-in gave and a counter. */
    private synchronized String madeUp(String kind, String seed) {
        tokenCount++;
        return "stv-" + kind + "-" + sha256(kind + "|" + seed + "|" + ssoAccessToken + "|" + tokenCount).substring(0, 32);
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- playback

    /** Runs playback work on the SDK thread (ShadowPlayback). */
    void runNative(Runnable work) {
        post(work);
    }
}
