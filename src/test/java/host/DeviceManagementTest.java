/*
 * Exercises the device screens reached from settings, touching views the way a user does. The
 * click helper asserts that the view is enabled, clicks it and lets the app and backend run.
 * Registered and linked devices are seeded into the SDK, and the results are read back from it,
 * before and after the screens act. A screen started for a result does not report back on its own
 * here. register and the swap test therefore peek the request before starting the screen, and hand
 * its result back through returnResult. The class starts one backend that all four tests share.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.SettingsActivity;
import com.pelvatix.streamtv.mobile.settings.devicemanagement.DeviceManagementActivity;
import com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.RegisterDeviceActivity;
import com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.SwapDeviceActivity;
import com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.SwapDeviceConfirmationFragment;
import com.valsatec.ennor.djinni.MsvDeviceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;

/**
 * Job 24: from settings the user sees this device and the registered devices, registers this
 * device, swaps a device out for it at the account's limit, and unregisters it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceManagementTest {
    /**
     * Started once for the class in startBackend and closed in stopBackend; all four tests share
     * it.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // The null check keeps stopBackend from failing when startBackend threw before assigning
        // the field.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void registersThisDeviceAndUnlinksALinkedOne() throws Exception {
        // Seeded before openDevices, so the first load of the screen already sees these devices.
        EnnorSdk.get().addRegisteredDevice("stv-tv-1", "Living room TV");
        EnnorSdk.get().addLinkedDevice("stv-stick-1");
        DeviceManagementActivity devices = openDevices();
        // One seeded device out of a limit of three; the limit of three is what the swap test
        // fills.
        assertEquals("1 of 3 devices registered", text(devices, R.id.tv_manage_registered_devices));
        assertEquals("Living room TV", text(rows(devices).getChildAt(0), R.id.tv_item_device_name));
        assertTrue(thisDeviceUnregistered(devices));

        register(devices, "My phone");
        assertFalse(thisDeviceUnregistered(devices));
        assertEquals("My phone", text(devices.findViewById(R.id.layout_this_device_registered_cell), R.id.tv_item_device_name));
        assertEquals("2 of 3 devices registered", text(devices, R.id.tv_manage_registered_devices));
        // names reads from the SDK in registration order, so the seeded device comes before this
        // one.
        assertEquals(List.of("Living room TV", "My phone"), names());

        // The remove tab lists the linked device; removed, it is unlinked and the list is empty.
        TabLayout tabs = devices.findViewById(R.id.tl_device_management);
        // Tab index 1 is the remove tab; selecting it loads the linked devices in place of the
        // registered ones.
        tabs.getTabAt(1).select();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        assertEquals("stv-stick-1", text(rows(devices).getChildAt(0), R.id.tv_item_device_name));
        click(rows(devices).getChildAt(0).findViewById(R.id.btn_action));
        // dialog finds the confirmation among the tab's child fragments, and button picks its
        // Remove button by exact label.
        click(button(dialog(devices), "Remove"));
        // Removing the last linked device leaves the SDK's device settings with none.
        assertTrue(EnnorSdk.get().allSettings().getDevice().getDevices().isEmpty());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.layout_empty_linked_device).getVisibility());
    }

    /** A name of blanks is refused with the service's message, and nothing is registered. */
    @Test
    public void anEmptyDeviceNameIsRefused() throws Exception {
        DeviceManagementActivity devices = openDevices();
        click(devices.findViewById(R.id.btn_register));
        RegisterDeviceActivity register = UserSteps.startNext(RegisterDeviceActivity.class, backend);
        View confirm = register.findViewById(R.id.btn_confirm);
        // Confirm starts disabled while the name field is empty.
        assertFalse(confirm.isEnabled());
        ((EditText) register.findViewById(R.id.device_name_edit_text)).setText("   ");
        // A direct performClick is used because click would also assert that Confirm is enabled
        // and let the app run.
        confirm.performClick();
        // The banner shows for a while: the app runs on without its clock moving on.
        for (long end = System.currentTimeMillis() + 5_000; !shows(confirm, "Enter a name for this device")
                && System.currentTimeMillis() < end; ) {
            EnnorSdk.settle();
            Thread.sleep(20);
        }
        assertTrue(shows(confirm, "Enter a name for this device"));
        // The register screen stays open after the refusal, so the user can type another name.
        assertFalse(register.isFinishing());
        assertTrue(names().isEmpty());
    }

    /** At the account's limit Register is off and Swap trades a registered device for this one. */
    @Test
    public void atTheDeviceLimitThisDeviceIsSwappedIn() throws Exception {
        // Three registered devices fill a limit of three, so Register is disabled and Swap
        // enabled.
        EnnorSdk.get().addRegisteredDevice("stv-tv-1", "Living room TV");
        EnnorSdk.get().addRegisteredDevice("stv-tablet-1", "Tablet");
        EnnorSdk.get().addRegisteredDevice("stv-phone-2", "Old phone");
        DeviceManagementActivity devices = openDevices();
        assertFalse(devices.findViewById(R.id.btn_register).isEnabled());
        assertTrue(devices.findViewById(R.id.btn_swap).isEnabled());

        click(devices.findViewById(R.id.btn_swap));
        // peek leaves the intent queued, so startNext can still start the swap screen while the
        // request is kept for returnResult.
        ShadowActivity.IntentForResult request = shadowOf(devices).peekNextStartedActivityForResult();
        SwapDeviceActivity swap = UserSteps.startNext(SwapDeviceActivity.class, backend);
        RecyclerView choices = swap.findViewById(R.id.rv_device_list);
        // The rows follow the order the devices were added, so index 2 is the last one seeded.
        assertEquals("Old phone", text(choices.getChildAt(2), R.id.tv_item_device_name));
        click(choices.getChildAt(2).findViewById(R.id.btn_action));
        // On failure, the message lists the fragments that were shown.
        assertTrue(UserSteps.shownFragments(swap), UserSteps.shows(swap, SwapDeviceConfirmationFragment.class));
        ((EditText) swap.findViewById(R.id.device_name_edit_text)).setText("My phone");
        click(swap.findViewById(R.id.btn_confirm));
        // The swap screen must finish before its result is handed back to device management.
        returnResult(devices, request, swap);

        // The swapped-out device is gone and this device takes the last place in registration
        // order.
        assertEquals(List.of("Living room TV", "Tablet", "My phone"), names());
        assertEquals("My phone", text(devices.findViewById(R.id.layout_this_device_registered_cell), R.id.tv_item_device_name));
    }

    /** Unregistered, this device leaves the list, and may be registered again. */
    @Test
    public void unregisteredThisDeviceCanRegisterAgain() throws Exception {
        DeviceManagementActivity devices = openDevices();
        register(devices, "My phone");
        // The action button of this device's registered cell opens the unregister dialog.
        click(devices.findViewById(R.id.layout_this_device_registered_cell).findViewById(R.id.btn_action));
        click(button(dialog(devices), "Unregister"));
        assertTrue(names().isEmpty());
        assertTrue(thisDeviceUnregistered(devices));

        // Registering under a new name after unregistering leaves only that new name in the SDK.
        register(devices, "My phone again");
        assertEquals(List.of("My phone again"), names());
    }

    /** The main screen's profile icon, then the settings screen's devices row. */
    private static DeviceManagementActivity openDevices() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Toolbar toolbar = mainScreen.findViewById(R.id.toolBar);
        ArrayList<View> profile = new ArrayList<>();
        // The profile icon has no id, so it is found through the navigation button's content
        // description.
        toolbar.findViewsWithText(profile, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(profile.get(0));
        SettingsActivity settings = UserSteps.startNext(SettingsActivity.class, backend);
        // The settings container's first child is its list; row 2 of that list opens device
        // management.
        RecyclerView list = (RecyclerView) ((ViewGroup) settings.findViewById(R.id.settings_container)).getChildAt(0);
        click(list.getChildAt(2));
        return UserSteps.startNext(DeviceManagementActivity.class, backend);
    }

    /** Register, a name, Confirm; the register screen's result goes back to device management. */
    private static void register(DeviceManagementActivity devices, String name) throws Exception {
        // Register is enabled only while the account is below its limit, as the swap test shows.
        click(devices.findViewById(R.id.btn_register));
        ShadowActivity.IntentForResult request = shadowOf(devices).peekNextStartedActivityForResult();
        RegisterDeviceActivity register = UserSteps.startNext(RegisterDeviceActivity.class, backend);
        ((EditText) register.findViewById(R.id.device_name_edit_text)).setText(name);
        click(register.findViewById(R.id.btn_confirm));
        // Hands the register screen's result back to device management.
        returnResult(devices, request, register);
    }

    /**
     * Delivers the result that 'from' set to 'to' for the request peeked earlier, then lets the
     * app run so 'to' can refresh.
     */
    private static void returnResult(Activity to, ShadowActivity.IntentForResult request, Activity from) throws Exception {
        // The result is read only once 'from' is finishing, which happens after it sets its
        // result.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    private static void click(View view) throws Exception {
        // Fails the test rather than clicking a disabled view, which would silently do nothing.
        assertTrue(view.isEnabled());
        view.performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    /** The dialog the shown tab opened. */
    private static View dialog(DeviceManagementActivity devices) {
        // The tab shown in fl_container hosts its dialogs as child fragments.
        Fragment tab = devices.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Takes the first child fragment; requireView throws if that fragment has no view yet.
        return tab.getChildFragmentManager().getFragments().get(0).requireView();
    }

    private static boolean thisDeviceUnregistered(Activity devices) {
        // This device counts as unregistered only while the unregistered cell is visible.
        return devices.findViewById(R.id.layout_this_device_unregistered_cell).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView rows(Activity devices) {
        return devices.findViewById(R.id.rv_device_list);
    }

    /** The names of the devices the registration service holds for the account. */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // Read from the SDK rather than the screen, so the service's state is checked whatever the
        // list shows.
        for (MsvDeviceInfo device : EnnorSdk.get().registeredDevices()) {
            names.add(device.getDeviceName());
        }
        return names;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window from the root view, so a banner outside the screen's own
        // layout is also found.
        root.getRootView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static View button(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text merely contains the text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only a Button whose whole label equals the text counts, which rules out message text
            // that mentions the word.
            if (view instanceof android.widget.Button && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
