/*
 * Covers the two upgrade outcomes: an optional offer shown after the main screen, and a forced
 * upgrade screen. Offers and retirements go to the SDK or the service configuration before the
 * start they affect. UserSteps.startNext then asserts which activity the app queued next and
 * builds it. The optional test dismisses the offer with "Not now" and checks that the main screen
 * still shows a page. The retired cases end at StaticUpgradeActivity, reached at start-up from the
 * offer's retired flag or the configured retired versions, or while running from the SDK.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.page.PageFragment;
import app.system.ProfileRegistry;
import app.util.UpgradeUtil;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.pelvatix.streamtv.mobile.startup.appupgrade.OptionalUpgradeActivity;
import com.pelvatix.streamtv.mobile.startup.appupgrade.StaticUpgradeActivity;
import com.valsatec.ennor.djinni.UpgradeInfo;

import java.io.IOException;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;
import standin.ennor.ServiceConfigData;

/**
 * App upgrade: an optional upgrade offers its pages over the main screen once, and a
 * retired version, as the upgrade on offer, the configuration's retired versions or the SDK while
 * the app runs say, ends on the upgrade screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpgradeTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        if (backend != null) {
            backend.close();
        }
    }

    /**
     * Replaces the SDK's offers with a single upgrade whose retired flag is the argument; the
     * other fields are fixed.
     */
    private static void offerUpgrade(boolean retired) {
        EnnorSdk.get().setUpgrades(Collections.singletonList(new UpgradeInfo("2026-12-01", "2027-06-01", retired,
                "https://upgrade.example/streamtv", "upgrade-3-1", "<p>Version 3.1 is out.</p>", "upgrade")));
    }

    @Test
    public void anOptionalUpgradeOffersItsPagesOnceAndGoesOnToTheMainScreen() throws Exception {
        offerUpgrade(false);
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);

        // signInToMainScreen already took the main screen's intent, so the next queued one must be
        // the offer.
        OptionalUpgradeActivity offer = UserSteps.startNext(OptionalUpgradeActivity.class, backend);
        ViewPager pages = offer.findViewById(R.id.vp_optional_upgrade);
        // One UpgradeInfo gives one page.
        assertEquals("the upgrade's pages", 1, pages.getAdapter().getCount());
        offer.findViewById(R.id.btn_not_now).performClick();

        assertTrue("\"Not now\" stays on the offer", offer.isFinishing());
        assertTrue("the upgrade is offered again",
                UpgradeUtil.getShownUpgrades(((StreamTvApplication) RuntimeEnvironment.getApplication()).preference).isEmpty());
        assertTrue("no page on the main screen: " + UserSteps.shownFragments(mainScreen),
                UserSteps.shows(mainScreen, PageFragment.class));
    }

    @Test
    public void aRetiredVersionOnOfferShowsOnlyTheUpgradeScreen() throws Exception {
        offerUpgrade(true);

        StartUpActivity startUp = UserSteps.openStartUpScreen(backend);
        // The start-up screen's next queued activity must be the upgrade screen, not the main
        // screen.
        StaticUpgradeActivity upgrade = UserSteps.startNext(StaticUpgradeActivity.class, backend);

        assertTrue(startUp.isFinishing());
        assertEquals(upgrade.getString(R.string.upgrade_required_title),
                ((TextView) upgrade.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aVersionRetiredWhileTheAppRunsShowsTheUpgradeScreen() throws Exception {
        UserSteps.signInToMainScreen(backend);

        EnnorSdk.get().retireApp();
        // letRun stops as soon as an activity is queued, so the upgrade screen is left for
        // startNext.
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);

        UserSteps.startNext(StaticUpgradeActivity.class, backend);
    }

    @Test
    public void theConfiguredRetiredVersionsRetireAnOptionalUpgrade() throws Exception {
        offerUpgrade(false);
        UserSteps.connectWifi(RuntimeEnvironment.getApplication());
        // Lists the app's own version as retired, so the start retires it even though the offer
        // itself is not retired.
        ServiceConfigData.put("retired_versions", new JSONArray().put(ProfileRegistry.getAppProfile2().getAppVersion()));

        UserSteps.openStartUpScreen(backend);

        UserSteps.startNext(StaticUpgradeActivity.class, backend);
    }
}
