package host;

import app.pal.PalPlatformImpl;

import com.pelvatix.streamtv.sdk.common.storage.StvDatabase;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the app as a new process would, but Robolectric keeps static fields from one
 * test to the next: before each test's Application is built, the app's process-wide platform
 * (which holds the previous Application and the receivers registered with it) is forgotten, and
 * so is its Room database, opened in the previous Application's data folder.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // The platform holds the previous Application; cleared before this one is built, the app
        // creates its platform anew.
        PalPlatformImpl.sharedInstance = null;
        forgetDatabase();
    }

    /** The app's one Room database, which the previous Application opened in its own data folder. */
    private static void forgetDatabase() {
        try {
            // The field is looked up by its name, so renaming it in StvDatabase fails every test
            // here.
            Field instance = StvDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Fail at once rather than let the test run on the previous data folder's database.
            throw new IllegalStateException(e);
        }
    }
}
