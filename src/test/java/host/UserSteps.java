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
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.pelvatix.streamtv.mobile.startup.WelcomeFragment;
import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import j.a.a.b.cache.PageCache;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;

/**
 * The steps a user takes from the app's start, shared by the jobs' tests: the splash screen, the
 * start-up screen's welcome, "Get started", the sign-in page's redirect back to the app, and the
 * hand-over to the main screen. Each step checks that the app went where the user expects.
 */
public final class UserSteps {
    public static final String MAIN_ACTIVITY = "com.pelvatix.streamtv.mobile.main.MainActivity";

    private UserSteps() {
    }

    /**
     * A first start on a phone on Wi-Fi, through welcome and sign-in, up to the main screen, which
     * is returned created, started and resumed.
     */
    public static FragmentActivity signInToMainScreen(BackendStandIn backend) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        startProcess();
        connectWifi(application);
        letRun(application, backend);

        // The splash screen starts the start-up screen and finishes.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        letRun(application, backend);
        Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull("the splash screen started nothing", next);
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the splash screen stays", splash.isFinishing());

        // No one is signed in on a first start: the start-up screen shows the welcome screen.
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class, next).setup().get();
        letRun(application, backend);
        assertTrue("no welcome screen: " + shownFragments(startUp), shows(startUp, WelcomeFragment.class));

        // "Get started" leads to the sign-in screen.
        startUp.findViewById(R.id.btn_continue).performClick();
        letRun(application, backend);
        assertTrue("no sign-in screen: " + shownFragments(startUp), shows(startUp, LoginFragment.class));

        // The sign-in page redirects back to the app with the user's tokens.
        WebView login = startUp.findViewById(R.id.wv_login);
        WebViewClient client = shadowOf(login).getWebViewClient();
        assertNotNull("the sign-in page has no client", client);
        Uri redirect = Uri.parse("stvapp://signin?at=standin-access&rt=standin-refresh&uid=standin.user&expiresin=3600");
        assertTrue("the app did not take its sign-in redirect", client.shouldOverrideUrlLoading(login, request(redirect)));
        // Bootup, then the settings and the top-level menu are fetched on the app's own threads.
        waitForNextScreen(application, 30_000);

        // Signed in and booted up, the start-up screen hands over to the main screen.
        assertTrue("the SDK did not sign the user in: " + EnnorSdk.get().events(),
                EnnorSdk.get().events().contains("onSuccess LOGIN"));
        Intent main = shadowOf(application).getNextStartedActivity();
        assertNotNull("the start-up screen started nothing; SDK events " + EnnorSdk.get().events()
                + ", backend calls " + backend.requests(), main);
        assertEquals(MAIN_ACTIVITY, main.getComponent().getClassName());
        FragmentActivity mainScreen = (FragmentActivity) Robolectric
                .buildActivity(Class.forName(MAIN_ACTIVITY).asSubclass(Activity.class), main).setup().get();
        letRun(application, backend);
        waitForFirstPage(application, backend);
        return mainScreen;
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
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return url;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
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
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
            if (fragment.isAdded() && find(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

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
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            EnnorSdk.settle();
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(application).peekNextStartedActivity() != null) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Lets the app run (the SDK stand-in's thread, the main looper with its delayed tasks, the
     * app's threads) until an activity has been started or nothing has happened for a while.
     */
    public static void letRun(Application application, BackendStandIn backend) throws InterruptedException {
        Looper main = Looper.getMainLooper();
        long virtualLeft = 10_000;
        int quiet = 0;
        int calls = backend.requestCount();
        while (quiet < 10) {
            EnnorSdk.settle();
            if (shadowOf(application).peekNextStartedActivity() != null) {
                return;
            }
            boolean busy = backend.requestCount() != calls || !EnnorSdk.get().isIdle();
            calls = backend.requestCount();
            Duration nextTask = shadowOf(main).getNextScheduledTaskTime();
            long wait = nextTask.isZero() ? -1 : Math.max(0, nextTask.toMillis() - SystemClock.uptimeMillis());
            if (!busy && wait >= 0 && virtualLeft > 0) {
                long step = Math.min(virtualLeft, Math.max(wait, 250));
                shadowOf(main).idleFor(step, TimeUnit.MILLISECONDS);
                virtualLeft -= step;
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 5 : 50);
        }
    }

    /** The first view of the type under root, depth first, that shows the text where one is given. */
    public static <T extends View> T findView(View root, Class<T> type, CharSequence text) {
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
        while (System.currentTimeMillis() < end && !backend.requests().toString().contains("[component_by_page_url]")) {
            EnnorSdk.settle();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        letRun(application, backend);
    }
}
