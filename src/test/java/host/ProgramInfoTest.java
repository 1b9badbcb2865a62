/*
 * Tests that drive the app's screens under Robolectric against one backend, from a home page tile
 * to a title's program info, its season tabs, its folded watch options and partner app links. The
 * backend is started once for the whole class and closed after it, so state one test leaves
 * behind, such as the Play Next list, is what the next test sees. Each test signs in through
 * UserSteps, finds a tile with tile(), and reads what is shown with text() and actions(). Each
 * action is followed by UserSteps.letRun before anything is checked.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.programinfo.MoreWatchOptionsActivity;
import com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.pelvatix.streamtv.mobile.programinfo.SeriesProgramInfoActivity;
import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.programinfo.ProgramInfoAction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/**
 * Jobs 10 to 14: a tile of the home page opens the title's program info, with its details and the
 * actions that its entitlement gives; a series opens with a tab per season and the season's
 * episodes, and an episode opens its own program info; the ways past the first few fold under
 * "More ways to watch", which lists them; the Play Next button adds the title to Play Next and
 * removes it, and the home page's Play Next rail shows the change; a partner app opens by its
 * deep link when installed, else by its fallback page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramInfoTest {
    /**
     * Static and shared by every test in the class, unlike PurchaseTest, which starts a backend
     * per test. A test that changes backend state must leave it as the other tests expect, as the
     * Play Next test does by removing the title it added.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // JUnit runs the class's @AfterClass methods even when @BeforeClass throws, so backend can
        // still be null here.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void movieTileOpensItsDetailsWithTheActionsItsEntitlementGives() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        // Index 0 is the first tile laid out in the "New Movies" rail; the other tests use indexes
        // 1 to 3 of the same rail for their titles.
        tile(mainScreen, "New Movies", 0).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);

        assertEquals("Harbour of Glass", text(info, R.id.tv_title));
        assertEquals("Drama | PG | 2021 | 97 min", text(info, R.id.tv_details));
        assertEquals("Ilse Marrow, Tobin Reyes", text(info, R.id.tv_cast_values));
        // Not bought: no play, the rental at its price and the partner app.
        assertEquals(View.GONE, info.findViewById(R.id.btn_play).getVisibility());
        // The labels are compared in button order, so the entitlement must yield the rental first
        // and then the partner app, with no play button.
        assertEquals(List.of("Rent for $3.99", "Watch on Glassbox"), actions(info));
        // The rails of the title's page follow its details.
        RecyclerView related = info.findViewById(R.id.container_program_info).findViewById(R.id.recycler_view);
        // The first laid-out child of the page's related list is expected to be the "Free to
        // Watch" rail. The rail's own inner recycler_view holds its tiles.
        View freeRail = related.getChildAt(0);
        assertEquals("Free to Watch", text(freeRail, R.id.tv_componentTitle));
        assertEquals("The Seventh Orchard", text(((RecyclerView) freeRail.findViewById(R.id.recycler_view)).getChildAt(0), R.id.tv_title));
        // Read more shows the whole description.
        info.findViewById(R.id.tv_read_more).performClick();
        // Integer.MAX_VALUE as the line limit means the description is no longer cut off.
        assertEquals(Integer.MAX_VALUE, ((TextView) info.findViewById(R.id.tv_description)).getMaxLines());
        assertEquals(info.getString(R.string.read_less), text(info, R.id.tv_read_more));

        // Renting goes on to the purchase confirmation with the offer, once the user signs in again.
        ((ViewGroup) info.findViewById(R.id.layout_actions)).getChildAt(0).performClick();
        // The rent button's result appears only after letRun, so the dialog is looked up only once
        // it has run.
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        Fragment dialog = info.getSupportFragmentManager().findFragmentByTag("ValidationDialogFragment");
        UserSteps.signInOnPage(dialog.requireView().findViewById(R.id.wv_login), UserSteps.TEST_USER, UserSteps.TEST_PASSWORD);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        // The shadow application records activities started from the app, and
        // getNextStartedActivity takes the oldest one not yet taken.
        Intent purchase = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The offer travels in the "program_info_action_model" extra as a ProgramInfoAction, and
        // its label must match the button that was tapped.
        assertEquals("Rent for $3.99", ((ProgramInfoAction) purchase.getParcelableExtra("program_info_action_model")).label);
    }

    @Test
    public void aFreeTitleIsWatchable() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        tile(mainScreen, "New Movies", 3).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);

        assertEquals("The Seventh Orchard", text(info, R.id.tv_title));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_download).getVisibility());
        // A free title shows play and download and leaves a single action.
        assertEquals(List.of("Watch on StreamTV"), actions(info));
    }

    @Test
    public void playNextAddThenRemoveShowsOnTheHomeRail() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();
        tile(mainScreen, "New Movies", 1).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);

        // The button toggles: its first tap adds the title to Play Next, and the backend's list
        // then holds that title's id only.
        info.findViewById(R.id.btn_play_next).performClick();
        UserSteps.letRun(application, backend);
        assertEquals(List.of("stv-mov-0002"), backend.state().playNext());
        assertEquals(info.getString(R.string.remove_from_play_next), text(info, R.id.btn_play_next));
        // Finishing the program info and returning to the main screen makes the home page's Play
        // Next rail show the change.
        info.finish();
        UserSteps.backToMainScreen(backend);
        assertEquals("Paper Comets", text(tile(mainScreen, "Play Next", 0), R.id.tv_title));

        tile(mainScreen, "Play Next", 0).performClick();
        info = UserSteps.startNext(ProgramInfoActivity.class, backend);
        assertEquals(info.getString(R.string.remove_from_play_next), text(info, R.id.btn_play_next));
        info.findViewById(R.id.btn_play_next).performClick();
        UserSteps.letRun(application, backend);
        assertTrue(backend.state().playNext().isEmpty());
        assertEquals(info.getString(R.string.add_to_play_next), text(info, R.id.btn_play_next));
        info.finish();
        UserSteps.backToMainScreen(backend);
        // This passes for any other title in the first place, but the rail must still have a first
        // tile for text() to read.
        assertTrue(!"Paper Comets".equals(text(tile(mainScreen, "Play Next", 0), R.id.tv_title)));
    }

    @Test
    public void seriesOpensWithSeasonsAndEpisodesAndAnEpisodeOpensItsDetails() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();
        tile(mainScreen, "Series to Binge", 0).performClick();
        SeriesProgramInfoActivity series = UserSteps.startNext(SeriesProgramInfoActivity.class, backend);

        assertEquals("Copper Valley", text(series, R.id.tv_title));
        // The series details begin with the number of seasons, and the only action repeats that
        // count.
        assertEquals("2 Seasons | Drama | TV-PG | 2023", text(series, R.id.tv_details));
        assertEquals(List.of("2 Seasons"), actions(series));
        // A tab per season, the first season's episodes.
        SlidingTabLayout seasons = series.findViewById(R.id.customSeasonView);
        assertEquals("Season 1", seasons.getTitleView(0).getText().toString());
        RecyclerView episodes = series.findViewById(R.id.container_season_episode_info).findViewById(R.id.recycler_view);
        // getChildCount counts the episode rows laid out, which here are the two episodes of
        // season 1.
        assertEquals(2, episodes.getChildCount());
        assertEquals("S1 E1 - The Last Shift", text(episodes.getChildAt(0), R.id.tv_title));

        // The second season's tab shows its episodes; an episode opens its own program info.
        ((View) seasons.getTitleView(1).getParent()).performClick();
        UserSteps.letRun(application, backend);
        // The same RecyclerView is refilled with season 2's single episode.
        assertEquals(1, episodes.getChildCount());
        assertEquals("S2 E1 - New Ore", text(episodes.getChildAt(0), R.id.tv_title));
        // The first season again comes from the cache, and its progress is hidden.
        ((View) seasons.getTitleView(0).getParent()).performClick();
        UserSteps.letRun(application, backend);
        assertEquals("S1 E1 - The Last Shift", text(episodes.getChildAt(0), R.id.tv_title));
        // assertNotEquals accepts either GONE or INVISIBLE for the progress bar.
        assertNotEquals(View.VISIBLE, series.findViewById(R.id.container_season_episode_info)
                .findViewById(R.id.progressBar).getVisibility());
        ((View) seasons.getTitleView(1).getParent()).performClick();
        UserSteps.letRun(application, backend);
        episodes.getChildAt(0).performClick();
        ProgramInfoActivity episode = UserSteps.startNext(ProgramInfoActivity.class, backend);
        assertEquals("New Ore", text(episode, R.id.tv_title));
        // The episode has its own offer, separate from the series' season count.
        assertEquals(List.of("Buy for $2.49"), actions(episode));
    }

    @Test
    public void moreWaysToWatchListsTheFoldedWaysAndAPartnerAppNotInstalledOpensItsFallback() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();
        tile(mainScreen, "New Movies", 2).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
        // Five ways: three show, the others fold under "More ways to watch".
        assertEquals(List.of("Buy for $14.99", "Watch on Glassbox", "Watch on Ferrylight", "More ways to watch"), actions(info));
        ((ViewGroup) info.findViewById(R.id.layout_actions)).getChildAt(3).performClick();
        MoreWatchOptionsActivity more = UserSteps.startNext(MoreWatchOptionsActivity.class, backend);
        RecyclerView options = more.findViewById(R.id.recycler_view);
        assertEquals(2, options.getChildCount());
        assertEquals("Watch on Osterby Plus", text(options.getChildAt(0), R.id.tv_title));
        assertEquals("Watch on Nightlane", text(options.getChildAt(1), R.id.tv_title));

        // The partner app is not installed: its fallback page opens in the browser.
        handles("https://partner.example/nightlane/0003");
        options.getChildAt(1).performClick();
        // The tapped option starts an ACTION_VIEW intent carrying the fallback URL.
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://partner.example/nightlane/0003", opened.getDataString());
    }

    @Test
    public void anAppTileOpensTheInstalledPartnerAppByItsDeepLink() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();
        // The shadow package manager reports this package as installed, and handles() gives the
        // deep link a handler. Both are set up before the tile is tapped.
        PackageInfo partner = new PackageInfo();
        partner.packageName = "example.glassbox.app";
        shadowOf(application.getPackageManager()).installPackage(partner);
        handles("glassbox://home");

        tile(mainScreen, "Partner Apps", 0).performClick();
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("glassbox://home", opened.getDataString());
    }

    /** An app on the device handles the link, as a browser or the partner app does. */
    private static void handles(String url) {
        // The ResolveInfo is registered with the shadow package manager for an ACTION_VIEW intent
        // on exactly this URI. Afterwards, resolving that intent finds the named activity in the
        // package given.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "example.handler";
        handler.activityInfo.name = "example.handler.ViewActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), handler);
    }

    /** The page's rail of that title, scrolled to as a user does, and its tile at index. */
    static View tile(FragmentActivity mainScreen, String railTitle, int index) throws Exception {
        RecyclerView page = mainScreen.findViewById(R.id.recycler_view);
        Application application = RuntimeEnvironment.getApplication();
        // getItemCount is read on each pass, and each position is scrolled to and given time by
        // letRun so that its rail is laid out. After that, the laid-out children are searched, not
        // the positions themselves.
        for (int position = 0; position < page.getAdapter().getItemCount(); position++) {
            page.scrollToPosition(position);
            UserSteps.letRun(application, backend);
            for (int i = 0; i < page.getChildCount(); i++) {
                View rail = page.getChildAt(i);
                TextView title = rail.findViewById(R.id.tv_componentTitle);
                // contentEquals compares the rail title against the CharSequence as shown. Views
                // without a tv_componentTitle yield null and are skipped.
                if (title != null && railTitle.contentEquals(title.getText())) {
                    RecyclerView tiles = rail.findViewById(R.id.recycler_view);
                    // The index counts the tiles laid out in that rail, and ViewGroup.getChildAt
                    // returns null for an index past them.
                    return tiles.getChildAt(index);
                }
            }
        }
        // This is reached only when no rail with that title was laid out at any position.
        throw new AssertionError("no rail " + railTitle);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(FragmentActivity activity, int id) {
        // The lookup starts from the window's decor view, so any view in the activity's window can
        // be found by id.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The labels of the program info's action buttons. */
    static List<String> actions(FragmentActivity info) {
        // Each child is cast to TextView, so a child of any other kind would throw
        // ClassCastException.
        ViewGroup layout = info.findViewById(R.id.layout_actions);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            labels.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return labels;
    }
}
