package host;

import app.pal.PalPlatformImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the app as a new process would, but Robolectric keeps static fields from one
 * test to the next: before each test's Application is built, the app's process-wide platform
 * (which holds the previous Application and the receivers registered with it) is forgotten.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        PalPlatformImpl.sharedInstance = null;
    }
}
