package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;

/**
 * Starts the app as a device would, with Robolectric as the host: the backend stand-in is started
 * and named by {@code streamtv.backend.url}, Robolectric builds the manifest's Application, the
 * manifest's MAIN/LAUNCHER activity is launched, and the start runs against the stand-ins. Each
 * activity that the app starts is followed; for each screen reached the window is drawn to
 * {@code target/screens/NN-<Activity>.png} and the activity and its fragments are printed. The
 * log goes to {@code target/screens/logcat.txt}.
 *
 * <p>Run by {@code mvn -q test -Dtest=StartApp}. Its name matches none of surefire's test
 * patterns, so the plain {@code mvn test} suite leaves it out: it drives the start and shows it,
 * it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** At most this many screens are followed. */
    private static final int MAX_SCREENS = 12;
    /** Virtual time that one screen may run for (delayed tasks, timers) before it is drawn. */
    private static final long SCREEN_TIME_MS = 10_000;
    /** Rounds of 50 ms with nothing happening after which a screen counts as settled. */
    private static final int QUIET_ROUNDS = 10;

    private static BackendStandIn backend;
    /**
     * Screens and the log file both go in this folder.
     */
    private static File screens;
    private static PrintStream logcat;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Maven sets basedir. Without it the folder is relative to the working directory.
        String base = System.getProperty("basedir");
        screens = base == null ? new File("target", "screens") : new File(base, "target/screens");
        if (!screens.isDirectory() && !screens.mkdirs()) {
            throw new IOException("cannot make " + screens);
        }
        // Only old PNGs are removed, so a run's pictures are never mixed with an earlier run's.
        // listFiles gives null when the folder cannot be read.
        File[] old = screens.listFiles((dir, name) -> name.endsWith(".png"));
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        // Auto-flush keeps every log line in the file even when the run fails part-way.
        logcat = new PrintStream(new FileOutputStream(new File(screens, "logcat.txt")), true, "UTF-8");
        // From here on every android.util.Log call is written to logcat.txt.
        ShadowLog.stream = logcat;
        backend = BackendStandIn.start();
        System.out.println("backend stand-in: " + backend.url());
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        if (backend != null) {
            backend.close();
        }
        if (logcat != null) {
            logcat.close();
        }
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());
        // Set before the app first runs, so its first network checks find it online.
        connectWifi(application);
        try {
            letRun(application);

            // The package limits the query to the app's own activities.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(application.getPackageName());
            List<ResolveInfo> launchers = application.getPackageManager().queryIntentActivities(launch, 0);
            if (launchers.isEmpty()) {
                throw new AssertionError("the manifest names no MAIN/LAUNCHER activity");
            }
            // The intent names the first launcher activity's class outright, and NEW_TASK is added
            // as a launcher's intent would carry it.
            launch.setPackage(null)
                    .setClassName(application, launchers.get(0).activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ActivityController<? extends Activity> shown = launch(application, launch);
            // n numbers the pictures from 01. At most MAX_SCREENS, 12, are drawn, and fewer when
            // no activity is started.
            for (int n = 1; ; n++) {
                letRun(application);
                Activity activity = shown.get();
                File png = draw(activity, n);
                System.out.println(String.format("screen %02d: %s%s -> %s", n, activity.getClass().getName(),
                        activity.isFinishing() ? " (finishing)" : "", png.getPath()));
                if (activity instanceof FragmentActivity) {
                    printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "    ");
                }
                // This takes the started intent away; letRun only peeks at it.
                Intent next = shadowOf(application).getNextStartedActivity();
                if (next == null || n == MAX_SCREENS) {
                    break;
                }
                shown = follow(application, shown, next);
            }
        } finally {
            // The summary is printed also when a screen fails.
            printSummary();
        }
    }

    /**
     * The device is online, as a phone on Wi-Fi is: the active network carries the internet and
     * has passed the platform's connectivity check.
     */
    private static void connectWifi(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are set for the network that is active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** What the stand-ins saw, and the log's error lines. */
    private static void printSummary() {
        System.out.println("ennor stand-in events: " + EnnorSdk.get().events());
        System.out.println("backend calls: " + backend.requests());
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every line at ERROR or above is counted, but only the first 20 are printed. Lines
            // above ERROR are ASSERT, shown as "A/".
            if (item.type >= Log.ERROR && errors++ < 20) {
                System.out.println("log " + (item.type == Log.ERROR ? "E/" : "A/") + item.tag + ": " + item.msg);
            }
        }
        System.out.println(errors + " error lines in the log; all of it: " + new File(screens, "logcat.txt").getPath());
    }

    /** Launches the activity an intent names, as far as resumed and visible. */
    private static ActivityController<? extends Activity> launch(Application application, Intent intent)
            throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        // An intent with no component is resolved through the package manager to the manifest's
        // activity.
        if (component == null) {
            ResolveInfo resolved = application.getPackageManager().resolveActivity(intent, 0);
            if (resolved == null) {
                throw new AssertionError("no activity in the manifest for " + intent);
            }
            component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Shows the next activity: the one shown is paused, the next comes up, then the first stops. */
    private static ActivityController<? extends Activity> follow(Application application,
            ActivityController<? extends Activity> shown, Intent next) throws ClassNotFoundException {
        // Read before the lifecycle moves, so that only an activity that was already finishing is
        // destroyed. Others stay stopped, as in a back stack.
        boolean finishing = shown.get().isFinishing();
        // The same order as the platform: pause the shown one, bring up the next, then stop the
        // first.
        shown.pause();
        ActivityController<? extends Activity> nextShown = launch(application, next);
        shown.stop();
        if (finishing) {
            shown.destroy();
        }
        return nextShown;
    }

    /**
     * Lets the start run: the SDK stand-in's thread, the main looper and the app's own threads,
     * with the main looper's clock moved on to its delayed tasks (at most {@link #SCREEN_TIME_MS}
     * of virtual time), until an activity has been started or nothing has happened for
     * {@link #QUIET_ROUNDS} rounds of 50 ms (the app's threads and the backend stand-in idle).
     */
    private static void letRun(Application application) throws InterruptedException {
        Looper main = Looper.getMainLooper();
        long virtualLeft = SCREEN_TIME_MS;
        int quiet = 0;
        int calls = backend.requestCount();
        while (quiet < QUIET_ROUNDS) {
            EnnorSdk.settle();
            // A started activity ends the wait. It is left in place for start() to take.
            if (shadowOf(application).peekNextStartedActivity() != null) {
                return;
            }
            // A new backend call or a busy SDK resets the quiet count.
            boolean busy = backend.requestCount() != calls || !EnnorSdk.get().isIdle();
            calls = backend.requestCount();
            Duration next = shadowOf(main).getNextScheduledTaskTime();
            // A zero time means nothing is scheduled, and -1 stands for that. Otherwise it is the
            // delay until the task is due, never below 0.
            long wait = next.isZero() ? -1 : Math.max(0, next.toMillis() - SystemClock.uptimeMillis());
            if (!busy && wait >= 0 && virtualLeft > 0) {
                // Worked example: a task due in 40 ms moves the clock 250 ms; one due in 3,000 ms
                // with 10,000 left moves it 3,000; with 100 left it moves 100.
                long step = Math.min(virtualLeft, Math.max(wait, 250));
                shadowOf(main).idleFor(step, TimeUnit.MILLISECONDS);
                virtualLeft -= step;
                // Moving the clock counts as activity, since it may have run tasks.
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
            // Sleeps 5 ms while busy and 50 ms while quiet, so 10 quiet rounds are about 500 ms of
            // real time.
            Thread.sleep(busy ? 5 : 50);
        }
    }

    /** Draws the activity's window (its decor view) into a PNG. */
    private static File draw(Activity activity, int n) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // A window not yet laid out has no size. It is measured and laid out at the display's
        // size: with this class's qualifiers, 360dp by 640dp at xhdpi, 720 by 1280 px.
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Worked example: the third screen, StartUpActivity, is drawn to 03-StartUpActivity.png.
        File png = new File(screens, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static void printFragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            System.out.println(indent + "fragment " + fragment.getClass().getName()
                    + (fragment.getTag() == null ? "" : " [" + fragment.getTag() + "]")
                    + (fragment.isVisible() ? "" : " (not visible)"));
            // Only an added fragment has a child manager to read. Asking a fragment that is not
            // attached would throw.
            if (fragment.isAdded()) {
                printFragments(fragment.getChildFragmentManager(), indent + "    ");
            }
        }
    }
}
