package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.SettingsActivity;
import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.pelvatix.streamtv.mobile.startup.WelcomeFragment;
import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import j.a.a.b.cache.PageCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;

/**
 * The steps a user takes from the app's start, shared by the jobs' tests: the splash screen, the
 * start-up screen's welcome, "Get started", the sign-in page's redirect back to the app, and the
 * hand-over to the main screen. Each step checks that the app went where the user expects.
 */
public final class UserSteps {
    /**
     * Kept as a name: compared with started intents' class names, and loaded with Class.forName
     * where the class is needed.
     */
    public static final String MAIN_ACTIVITY = "com.pelvatix.streamtv.mobile.main.MainActivity";
    /** The test account's credentials on the sign-in page (standin/catalogue/account.json). */
    public static final String TEST_USER = "standin.user";
    public static final String TEST_PASSWORD = "standin-password";

    /** The last start-up screen, which the platform destroys once the main screen shows. */
    private static ActivityController<StartUpActivity> startUpScreen;
    /** The main screen that signInToMainScreen built. */
    private static ActivityController<? extends Activity> mainScreenController;

    private UserSteps() {
    }

    /**
     * A first start on a phone on Wi-Fi, through welcome and sign-in, up to the main screen, which
     * is returned created, started and resumed.
     */
    public static FragmentActivity signInToMainScreen(BackendStandIn backend) throws Exception {
        StartUpActivity startUp = openSignInScreen(backend);
        Application application = RuntimeEnvironment.getApplication();

        // The test account signs in on the sign-in page, which redirects back to the app with the
        // user's tokens.
        WebView login = startUp.findViewById(R.id.wv_login);
        signInOnPage(login, TEST_USER, TEST_PASSWORD);
        // Bootup, then the settings and the top-level menu are fetched on the app's own threads.
        waitForNextScreen(application, 30_000);

        // Signed in and booted up, the start-up screen hands over to the main screen.
        assertTrue("the SDK did not sign the user in: " + EnnorSdk.get().events(),
                EnnorSdk.get().events().contains("onSuccess LOGIN"));
        // getNextStartedActivity consumes the intent. A later startNext will not see it again.
        Intent main = shadowOf(application).getNextStartedActivity();
        assertNotNull("the start-up screen started nothing; SDK events " + EnnorSdk.get().events()
                + ", backend calls " + backend.requests(), main);
        assertEquals(MAIN_ACTIVITY, main.getComponent().getClassName());
        // setup() takes the activity through create, start and resume. The controller is kept for
        // backToMainScreen.
        mainScreenController = Robolectric.buildActivity(Class.forName(MAIN_ACTIVITY).asSubclass(Activity.class), main).setup();
        FragmentActivity mainScreen = (FragmentActivity) mainScreenController.get();
        // The start-up screen finished on handing over, and the platform destroys it.
        startUpScreen.pause().stop().destroy();
        letRun(application, backend);
        // This returns once the first page was asked for, or after 30 s.
        waitForFirstPage(application, backend);
        return mainScreen;
    }

    /**
     * A first start on a phone on Wi-Fi, through the welcome screen's "Get started", up to the
     * sign-in screen, which is returned with the sign-in page loading.
     */
    public static StartUpActivity openSignInScreen(BackendStandIn backend) throws Exception {
        StartUpActivity startUp = openStartUpScreen(backend);
        Application application = RuntimeEnvironment.getApplication();
        // No one is signed in on a first start: the start-up screen shows the welcome screen.
        assertTrue("no welcome screen: " + shownFragments(startUp), shows(startUp, WelcomeFragment.class));

        // "Get started" leads to the sign-in screen.
        startUp.findViewById(R.id.btn_continue).performClick();
        letRun(application, backend);
        assertTrue("no sign-in screen: " + shownFragments(startUp), shows(startUp, LoginFragment.class));
        return startUp;
    }

    /**
     * A start on a phone on Wi-Fi: the splash screen hands over to the start-up screen, which is
     * returned once the SDK's start-up steps have run as far as they go without the user.
     */
    public static StartUpActivity openStartUpScreen(BackendStandIn backend) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Caches are cleared before any screen, so pages from earlier tests cannot stand in for
        // fresh requests.
        startProcess();
        // Online before the splash screen, so the start-up steps see a network.
        connectWifi(application);
        letRun(application, backend);

        // The splash screen starts the start-up screen and finishes.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        letRun(application, backend);
        // Consumed here, so the next startNext sees only what the start-up screen starts.
        Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull("the splash screen started nothing", next);
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the splash screen stays", splash.isFinishing());

        // Built from the splash's own intent, so whatever extras it put there reach the start-up
        // screen.
        startUpScreen = Robolectric.buildActivity(StartUpActivity.class, next).setup();
        letRun(application, backend);
        return startUpScreen.get();
    }

    /**
     * The device is online, as a phone on Wi-Fi is: the active network carries the internet and
     * has passed the platform's connectivity check.
     */
    public static void connectWifi(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whatever network is active now.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Starts the activity that the app asked for last, as the platform would, and lets it run; it
     * fails if the app asked for none or for another class.
     */
    public static <T extends Activity> T startNext(Class<T> type, BackendStandIn backend) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull("the app started no screen", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        letRun(application, backend);
        return activity;
    }

    /** The web view's request for a main-frame page at the URL, as a link or redirect makes it. */
    public static WebResourceRequest request(Uri url) {
        return request(url, true);
    }

    /** The web view's request for the URL: a page in the main frame, or else a part of a page. */
    public static WebResourceRequest request(Uri url, boolean forMainFrame) {
        // Every request reads as a redirect, a GET without headers or gesture, whatever the URL.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return url;
            }

            @Override
            public boolean isForMainFrame() {
                return forMainFrame;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** Whether the activity shows a fragment of the type, at any depth. */
    public static boolean shows(FragmentActivity activity, Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static boolean find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment that is added but hidden does not count as shown. Its children are still
            // searched.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
            // Child managers are read only from added fragments, since an unattached fragment has
            // none to give.
            if (fragment.isAdded() && find(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This lists every fragment, shown or not, for failure messages. Each name is followed by a
     * space.
     */
    public static String shownFragments(FragmentActivity activity) {
        StringBuilder names = new StringBuilder();
        list(activity.getSupportFragmentManager(), names);
        return names.toString();
    }

    private static void list(FragmentManager manager, StringBuilder names) {
        for (Fragment fragment : manager.getFragments()) {
            names.append(fragment.getClass().getSimpleName()).append(' ');
            if (fragment.isAdded()) {
                list(fragment.getChildFragmentManager(), names);
            }
        }
    }

    /**
     * Lets the app run, the main looper kept going, until it starts its next screen or the given
     * real time has passed: for steps that wait on the app's own threads and the backend.
     */
    public static void waitForNextScreen(Application application, long timeoutMs) throws InterruptedException {
        // Real time, not the looper's clock: the app's threads and the backend run in real time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            EnnorSdk.settle();
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(application).peekNextStartedActivity() != null) {
                return;
            }
            // 20 ms between passes gives the other threads time to run.
            Thread.sleep(20);
        }
    }

    /**
     * Lets the app run (the SDK stand-in's thread, the main looper with its delayed tasks, the
     * app's threads) until an activity has been started or nothing has happened for a while.
     */
    public static void letRun(Application application, BackendStandIn backend) throws InterruptedException {
        Looper main = Looper.getMainLooper();
        // At most 10 s of main-looper time is advanced per call, across all steps.
        long virtualLeft = 10_000;
        int quiet = 0;
        int calls = backend.requestCount();
        // Coroutine workers keep the loop going for at most 10 s of real time. After that, a
        // worker that stays busy no longer counts.
        long appThreadsWatchedUntil = System.currentTimeMillis() + 10_000;
        // The loop ends after 10 quiet passes in a row, each sleeping 200 ms: about 2 s of real
        // time with nothing happening.
        while (quiet < 10) {
            EnnorSdk.settle();
            // It returns as soon as a start is pending, before any more looper time is advanced.
            if (shadowOf(application).peekNextStartedActivity() != null) {
                return;
            }
            // A pass is busy on a new backend call, a non-idle SDK, or a running coroutine worker
            // within the window.
            boolean busy = backend.requestCount() != calls || !EnnorSdk.get().isIdle()
                    || (appThreadsBusy() && System.currentTimeMillis() < appThreadsWatchedUntil);
            calls = backend.requestCount();
            Duration nextTask = shadowOf(main).getNextScheduledTaskTime();
            // A zero time means nothing is scheduled (-1). Otherwise this is the time until the
            // next task is due, never below 0. For example, a task due at uptime 5 300 with the
            // clock at 5 000 gives a wait of 300.
            long wait = nextTask.isZero() ? -1 : Math.max(0, nextTask.toMillis() - SystemClock.uptimeMillis());
            if (!busy && wait >= 0 && virtualLeft > 0) {
                // A step is at least 250 ms and at most what is left. A wait of 0 gives 250; a
                // wait of 3 000 with 1 000 left gives 1 000. An advance counts as busy, so the
                // loop looks again.
                long step = Math.min(virtualLeft, Math.max(wait, 250));
                shadowOf(main).idleFor(step, TimeUnit.MILLISECONDS);
                virtualLeft -= step;
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 5 : 200);
        }
    }

    /**
     * Whether one of the app's coroutine threads is at work (running, or waiting on the network);
     * an idle one is parked.
     */
    private static boolean appThreadsBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A thread blocked in a socket read reports RUNNABLE on the JVM, so waiting on the
            // network counts. Parked workers are WAITING or TIMED_WAITING.
            if (thread.getName().startsWith("DefaultDispatcher-worker") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the browser on the sign-in page that the web view was told to load: shows the page,
     * then posts its form with the credentials. A redirect goes to the web view's client; a page
     * in answer is shown. Showing a page tells the client it started and finished, and answers the
     * last script the app ran on it from the page's elements (the browser's JavaScript).
     */
    public static void signInOnPage(WebView view, String user, String password) throws Exception {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The page the app last told the web view to load.
        String url = shadowOf(view).getLastLoadedUrl();
        assertNotNull("the sign-in page has no client", client);
        assertNotNull("the web view was told to load no page", url);
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        String page = read(get);
        showPage(view, client, url, page);

        // This takes the first form's action; the attribute needs a space before it and double
        // quotes.
        Matcher form = Pattern.compile("<form[^>]* action=\"([^\"]*)\"").matcher(page);
        assertTrue("the sign-in page has no form: " + page, form.find());
        // A relative action resolves against the page's URL.
        URL action = new URL(new URL(url), form.group(1));
        HttpURLConnection post = (HttpURLConnection) action.openConnection();
        // The redirect is not followed, so its Location goes to the app's client instead of being
        // fetched.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The fields are URL-encoded in UTF-8; a space, for example, becomes "+".
        post.getOutputStream().write(("username=" + URLEncoder.encode(user, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String location = post.getHeaderField("Location");
        // A 3xx answer with a Location goes to the app's client. Any other answer, 4xx included,
        // is shown as a page.
        if (post.getResponseCode() / 100 == 3 && location != null) {
            client.shouldOverrideUrlLoading(view, request(Uri.parse(location)));
        } else {
            showPage(view, client, action.toString(), read(post));
        }
    }

    private static void showPage(WebView view, WebViewClient client, String url, String page) throws Exception {
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        // Only the script the app evaluated last is answered.
        String script = shadowOf(view).getLastEvaluatedJavascript();
        Object bridge = shadowOf(view).getJavascriptInterface("Android");
        // Without a script or an "Android" bridge, there is nothing to answer.
        if (script == null || bridge == null) {
            return;
        }
        Map<String, Boolean> found = new HashMap<>();
        // This matches only the exact form `var x =
        // document.body.contains(document.getElementById('id'));`. It is true when the page holds
        // id="id" with double quotes.
        Matcher probe = Pattern.compile("var (\\w+) = document\\.body\\.contains\\(document\\.getElementById\\('([^']+)'\\)\\);")
                .matcher(script);
        while (probe.find()) {
            found.put(probe.group(1), page.contains("id=\"" + probe.group(2) + "\""));
        }
        // Only the first bridge call in the script is answered.
        Matcher call = Pattern.compile("Android\\.(\\w+)\\(([^)]*)\\)").matcher(script);
        if (!call.find()) {
            return;
        }
        String[] names = call.group(2).split(",\\s*");
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            // Names that no probe set are passed as false.
            values[i] = found.getOrDefault(names[i].trim(), false);
        }
        for (Method method : bridge.getClass().getMethods()) {
            // Every public method with that name and argument count is invoked, inherited ones
            // included.
            if (method.getName().equals(call.group(1)) && method.getParameterCount() == values.length) {
                method.invoke(bridge, values);
            }
        }
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // Bodies of 400 and above come from the error stream. A missing body reads as "".
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (InputStream body = in) {
            return body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The device loses its network, as when Wi-Fi is turned off: no active network, and the
     * platform's connectivity broadcast.
     */
    public static void turnNetworkOff(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        // No active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
    }

    /** Wi-Fi is turned on again: a validated Wi-Fi network, and the platform's broadcast. */
    public static void turnWifiOn(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        connectWifi(application);
        // The broadcast is sent last, so receivers read the network already set.
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
    }

    /**
     * On the main screen, the toolbar's profile icon: the settings screen, started, with its list
     * of rows returned.
     */
    public static RecyclerView openSettings(FragmentActivity mainScreen, BackendStandIn backend) throws Exception {
        Toolbar toolbar = mainScreen.findViewById(R.id.toolBar);
        ArrayList<View> profile = new ArrayList<>();
        // The navigation icon is found by its content description. get(0) throws if no view has
        // it.
        toolbar.findViewsWithText(profile, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        profile.get(0).performClick();
        SettingsActivity settings = startNext(SettingsActivity.class, backend);
        // The settings list is the container's first child.
        return (RecyclerView) ((ViewGroup) settings.findViewById(R.id.settings_container)).getChildAt(0);
    }

    /**
     * The user comes back to the main screen from a screen it started: the main screen stops while
     * that screen shows, then restarts and resumes, as the platform does.
     */
    public static void backToMainScreen(BackendStandIn backend) throws InterruptedException {
        // The controller comes from the last signInToMainScreen and is null before one has run.
        mainScreenController.pause().stop().restart().resume();
        letRun(RuntimeEnvironment.getApplication(), backend);
    }

    /**
     * A finger's tap on the middle of the view as its window lays it out: the window hands the touch
     * to whatever view lies there, as on a device. Fails if the view does not show there on screen.
     */
    public static void touch(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (40,100), 200 wide and 48 high, gives
        // (140,124).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The point must fall inside the window, or dispatching would hit nothing.
        assertTrue(view + " is not on the screen at " + x + "," + y, view.isShown()
                && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the down time, as one gesture.
            MotionEvent event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        // Clicks are posted to the main looper, so they run here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type under root, depth first, that shows the text where one is given. */
    public static <T extends View> T findView(View root, Class<T> type, CharSequence text) {
        // A null text matches any view of the type. A given text matches only a TextView whose
        // text equals it exactly.
        if (type.isInstance(root) && (text == null
                || (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = findView(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A start is a new process: what an earlier test left in the app's in-memory caches (they
     * outlive a test under Robolectric) goes.
     */
    public static void startProcess() {
        // These are static maps, so they outlive an activity.
        PageCache.pages.clear();
        PageCache.components.clear();
        PageCache.componentResponses.clear();
    }

    /**
     * Lets the main screen run until it has asked the backend for its first page (its work runs on
     * the app's own threads, which may take a while on a busy machine) or 30 s have passed.
     */
    public static void waitForFirstPage(Application application, BackendStandIn backend) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        // This is matched against the string form of the backend's request log.
        while (System.currentTimeMillis() < end && !backend.requests().toString().contains("[component_by_page_url]")) {
            EnnorSdk.settle();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The answer to the page request is then given time to show.
        letRun(application, backend);
    }

    /** The main screen page's rail of that title, scrolled to as a user does, and its tile at index. */
    public static View railTile(FragmentActivity mainScreen, BackendStandIn backend, String railTitle, int index) throws Exception {
        RecyclerView page = mainScreen.findViewById(R.id.recycler_view);
        for (int position = 0; position < page.getAdapter().getItemCount(); position++) {
            // Each position is scrolled to so the list binds it. Only laid-out children are
            // checked.
            page.scrollToPosition(position);
            letRun(mainScreen.getApplication(), backend);
            for (int i = 0; i < page.getChildCount(); i++) {
                TextView title = page.getChildAt(i).findViewById(R.id.tv_componentTitle);
                if (title != null && railTitle.contentEquals(title.getText())) {
                    // index counts the rail's laid-out children, not adapter positions. It is null
                    // past the last one shown.
                    return ((RecyclerView) page.getChildAt(i).findViewById(R.id.recycler_view)).getChildAt(index);
                }
            }
        }
        throw new AssertionError("no rail " + railTitle);
    }

    /**
     * Lets the app run until the condition holds, for work on threads that letRun does not watch
     * (Room's own executors write, and tell the table's observers), then lets it settle; fails if
     * the condition does not hold within 30 s of real time.
     */
    public static void letRunUntil(Application application, BackendStandIn backend, BooleanSupplier condition,
            String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each wait, and the assert fails with `what`.
            assertTrue(what, System.currentTimeMillis() < end);
            EnnorSdk.settle();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        letRun(application, backend);
    }

    /** In the filters a screen shows (the filter screen or a drawer): the filter's row, then its option's. */
    public static void chooseFilter(Activity screen, String filter, String option, BackendStandIn backend)
            throws InterruptedException {
        // The click goes to the whole row, whose listener handles it, not to the text view.
        listRow(findView(screen.findViewById(R.id.rv_filter), TextView.class, filter)).performClick();
        letRun(RuntimeEnvironment.getApplication(), backend);
        listRow(findView(screen.findViewById(R.id.recyclerFilterOptions), TextView.class, option)).performClick();
    }

    /** Types a PIN in the PIN entry (a dialog's or a screen's) under the view, as its hidden field takes it. */
    public static void typePin(View screen, String pin, BackendStandIn backend) throws InterruptedException {
        View entry = screen.findViewById(R.id.pin_entry_view);
        assertNotNull(entry);
        ((EditText) ((ViewGroup) entry).getChildAt(0)).setText(pin);
        letRun(RuntimeEnvironment.getApplication(), backend);
    }

    /** The list row that holds the view. */
    private static View listRow(View view) {
        // The view must lie inside a RecyclerView; the walk goes up until the parent is one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
