/*
 * Tests downloads through the screens of the app. Each test starts its own backend, and
 * signInReadyToDownload sets the static mainScreen that most helpers and tests reuse afterwards.
 * The app and backend are driven by polling loops, which call letRun and sleep for 100 ms until a
 * condition holds or a count of tries runs out. The state of each download is read from the app's
 * download database through stored, which blocks on its suspend call. The shared queue
 * DownloadManager.queue shows when downloads are done. holdDownloads pauses the backend's segments
 * so a download can be observed, or deleted, while under way; it is always released in a finally
 * block.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.download.DownloadFragment;
import com.pelvatix.streamtv.mobile.download.DownloadedEpisodesActivity;
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity;
import com.pelvatix.streamtv.mobile.uicomponents.offline.OfflineActivity;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.pelvatix.streamtv.mobile.programinfo.SeriesProgramInfoActivity;
import com.pelvatix.streamtv.mobile.settings.devicemanagement.DeviceManagementActivity;
import com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.RegisterDeviceActivity;
import com.pelvatix.streamtv.mobile.settings.preference.PreferenceActivity;
import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout;
import com.pelvatix.streamtv.sdk.download.listener.IPTVDownloadNotifications;
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;

import com.valsatec.ennor.djinni.PlaybackType;
import com.valsatec.ennor.djinni.VodDownloadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.download.database.DownloadDbManager;
import app.download.license.DownloadItem;
import app.download.ui.SwipeDeleteCallback;
import app.settings.quatebex.PinEntryDialogFragment;
import app.download2.DownloadManager;
import app.pal.PalPlatformImpl;
import app.player.PlayerManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;
import standin.ennor.OttAccountSettings;
import standin.ennor.ShadowVodDownloadManager;

/**
 * Jobs 18 to 20: downloads. The main screen sets up the download manager, so that the SDK tells the
 * app of each download's events; a title downloads from its program info with its progress shown,
 * is listed in Downloads (a card each; a series' episodes share one, which opens their cards a
 * season at a time) and on the offline screen, where a tap plays it (a locked one after the PIN),
 * and its button's Delete removes it. The rules:
 * the Wi-Fi-only setting on mobile data, download rights the service refuses, and a rental's
 * download removed at the start after its window. A download on a device not registered on the
 * account opens the devices screen first, where the user registers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {
    /**
     * Unlike in the other test classes, the backend here is started and closed around every test,
     * so no download state carries over between tests.
     */
    private static BackendStandIn backend;
    /**
     * Set by signInReadyToDownload, or directly in the archive test, and used by tile, select and
     * startMainScreenAgain; it must be set before any of them runs.
     */
    private static FragmentActivity mainScreen;

    @Before
    public void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @After
    public void stopBackend() throws IOException {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void theMainScreenRegistersTheAppsDownloadListenerWithTheSdk() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        // Shadow.extract gives the shadow of the SDK's download manager, whose listeners can then
        // be read.
        ShadowVodDownloadManager sdk = Shadow.extract(VodDownloadManager.getInstance());
        // Polls at most 50 times, about five seconds, stopping once any listener has registered.
        for (int i = 0; i < 50 && sdk.listeners().isEmpty(); i++) {
            UserSteps.letRun(mainScreen.getApplication(), backend);
            Thread.sleep(100);
        }
        // The listener the main screen registers must be the dispatching listener of the app's
        // DownloadManager.
        assertTrue(sdk.listeners().contains(DownloadManager.INSTANCE.getDispatchingListener()));
    }

    @Test
    public void aTitleDownloadsFromItsProgramInfoWithItsProgressShown() throws Exception {
        ProgramInfoActivity info = openArchiveTitle();
        IPTVDownloadContainer button = info.findViewById(R.id.btn_download);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The button's tag is the id of the title it downloads.
        assertEquals(TITLE, button.getTag());

        ProgressBar progress = button.findViewById(R.id.download_progress_bar);
        // With downloads held, the download stops after its first segments, so its progress can be
        // observed.
        backend.state().holdDownloads(true);
        try {
            button.performClick();
            // Polls at most 100 times, about ten seconds, until the progress bar reaches 40.
            for (int i = 0; i < 100 && progress.getProgress() < 40; i++) {
                UserSteps.letRun(info.getApplication(), backend);
                Thread.sleep(100);
            }
            // The init and first media segments of five are in: 40 %, the button's pause icon.
            assertEquals(View.VISIBLE, progress.getVisibility());
            // Two of five segments in gives 2 / 5 = 40 %.
            assertEquals(40, progress.getProgress());
            assertEquals(R.drawable.vector_download_pause, iconOf(button));
        } finally {
            // Releasing the hold in finally means a failed assertion cannot leave the backend
            // holding downloads for the rest of the test.
            backend.state().holdDownloads(false);
        }
        waitForDownloads(info);
        // State 6 is the value stored once this download has completed, the same value the archive
        // test polls for.
        assertEquals(6, stored(TITLE).downloadState);
        assertEquals(R.drawable.vector_download_done, iconOf(button));
        assertEquals(View.GONE, progress.getVisibility());
        // The app's download notification follows the download.
        NotificationManager notifications = info.getSystemService(NotificationManager.class);
        // The notification may be posted after the download ends, so it is polled for about five
        // seconds.
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(IPTVDownloadNotifications.NOTIFICATION_ID) == null; i++) {
            UserSteps.letRun(info.getApplication(), backend);
            Thread.sleep(100);
        }
        assertNotNull(shadowOf(notifications).getNotification(IPTVDownloadNotifications.NOTIFICATION_ID));
    }

    @Test
    public void onMobileDataTheWifiOnlySettingStopsTheDownloadWithTheAppsMessage() throws Exception {
        ProgramInfoActivity info = openArchiveTitle();
        // The network is switched to mobile data before the tap, so the app's Wi-Fi-only check
        // sees a cellular network.
        useMobileData(info.getApplication());
        info.findViewById(R.id.btn_download).performClick();
        UserSteps.letRun(info.getApplication(), backend);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Downloads are set to use Wi-Fi only. Download over mobile data instead?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button declines the download over mobile data.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        UserSteps.letRun(info.getApplication(), backend);
        assertTrue(DownloadManager.queue.isEmpty());
        assertNull(stored(TITLE));
        // No request named drm_verify reached the backend, so the download stopped before any
        // licence was asked for.
        assertFalse(backend.requests().toString().contains("drm_verify"));
    }

    @Test
    public void aDownloadedTitleIsInDownloadsAndOfflineAndDeletingRemovesIt() throws Exception {
        // Two titles downloaded, another of the archive first: a card each. This device is not
        // registered: that download opens the devices screen, where the user registers it under a
        // name typed, and the download goes on.
        mainScreen = UserSteps.signInToMainScreen(backend);
        // Downloads are set up by hand here, since this test skips signInReadyToDownload so that
        // the device stays unregistered.
        ProcessSingletons.setUpDownloads();
        // Tile 1 of the archive rail is stv-arc-002, the title polled for below.
        tile(mainScreen, "From the Archive", 1).performClick();
        ProgramInfoActivity other = UserSteps.startNext(ProgramInfoActivity.class, backend);
        other.findViewById(R.id.btn_download).performClick();
        UserSteps.letRun(other.getApplication(), backend);
        // The unregistered device sends the download to device management instead of starting it.
        DeviceManagementActivity devices = UserSteps.startNext(DeviceManagementActivity.class, backend);
        UserSteps.touch(devices.findViewById(R.id.btn_register));
        // peek leaves the intent queued, so startNext can still start the register screen while
        // the request is kept for the result.
        ShadowActivity.IntentForResult request = shadowOf(devices).peekNextStartedActivityForResult();
        RegisterDeviceActivity register = UserSteps.startNext(RegisterDeviceActivity.class, backend);
        ((EditText) register.findViewById(R.id.device_name_edit_text)).setText("My phone");
        UserSteps.touch(register.findViewById(R.id.btn_confirm));
        UserSteps.letRun(other.getApplication(), backend);
        // Hands the register screen's result to device management, which then finishes and lets
        // the download go on.
        shadowOf(devices).receiveResult(request.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        UserSteps.letRun(other.getApplication(), backend);
        assertTrue(devices.isFinishing());
        assertEquals("My phone", EnnorSdk.get().registeredDevices().get(0).getDeviceName());
        // Polls at most 300 times, about 30 seconds, until stv-arc-002 is stored in state 6.
        for (int i = 0; i < 300 && (stored("stv-arc-002") == null || stored("stv-arc-002").downloadState != 6); i++) {
            UserSteps.letRun(other.getApplication(), backend);
            Thread.sleep(100);
        }
        other.finish();
        UserSteps.backToMainScreen(backend);
        // Tile 0 is TITLE, downloaded by the same path now that the device is registered.
        ProgramInfoActivity info = download(tile(mainScreen, "From the Archive", 0));
        IPTVDownloadContainer button = info.findViewById(R.id.btn_download);
        select(mainScreen, "Downloads");
        // One card per title, listed in this order.
        assertEquals("[Archive Reel 1, Archive Reel 2]", rows(mainScreen).toString());
        // A finished download's card shows it finished.
        assertEquals(R.drawable.vector_download_done, iconOf(((RecyclerView) mainScreen.findViewById(R.id.download_list)).getChildAt(0).findViewById(R.id.iv_status_logo)));

        // With no network, the app offers the downloads: the offline screen lists the title.
        UserSteps.turnNetworkOff(info.getApplication());
        UserSteps.letRun(info.getApplication(), backend);
        Fragment warning = mainScreen.getSupportFragmentManager().findFragmentByTag("NetworkWarningFragment");
        warning.requireView().findViewById(R.id.btn_primary).performClick();
        UserSteps.letRun(info.getApplication(), backend);
        OfflineActivity offline = UserSteps.startNext(OfflineActivity.class, backend);
        assertEquals("[Archive Reel 1, Archive Reel 2]", rows(offline).toString());
        // A tap on its card plays the download locally, in the app's ExoPlayer, with no network.
        PlayerManager.playbackSession = null;
        PlayerManager.activeListener = null;
        // The request count before the tap marks where the requests of the local playback begin.
        int fetched = backend.requests().size();
        ((RecyclerView) offline.findViewById(R.id.download_list)).getChildAt(0).performClick();
        UserSteps.letRun(info.getApplication(), backend);
        PlaybackTest.createVideoSurface(backend, UserSteps.startNext(PlayerBaseActivity.class, backend));
        assertEquals(PlaybackType.LOCAL_VOD_STREAM, PlayerManager.getPlaybackType());
        assertEquals(TITLE, PlayerManager.playbackSession.assetId);
        // The player is reached through the platform singleton; its exoPlayer field is polled for
        // readiness.
        SimpleExoPlayer exo = PalPlatformImpl.getInstance(null).fiosPlayer.exoPlayer;
        // Plays one second at a time for at most 20 seconds, until the player reports STATE_READY.
        for (int seconds = 0; seconds < 20 && exo.getPlaybackState() != Player.STATE_READY; seconds++) {
            PlaybackTest.playFor(backend, 1);
        }
        assertTrue(exo.isPlaying());
        // None of the requests made after the tap fetched download media, so playback came from
        // local storage.
        assertFalse(backend.requests().subList(fetched, backend.requests().size()).toString().contains("/download/dash/"));
        // Wi-Fi is turned back on before the delete, which goes through the program info screen.
        UserSteps.turnWifiOn(info.getApplication());
        UserSteps.letRun(info.getApplication(), backend);

        // The downloaded title's button offers its options: deleting removes the download.
        button.performClick();
        UserSteps.letRun(info.getApplication(), backend);
        Fragment sheet = info.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment");
        View delete = UserSteps.findView(sheet.requireView(), TextView.class, info.getString(R.string.delete_movie));
        // The label found is a plain TextView; the walk goes up its parents to the first view with
        // a click listener, the row the user taps.
        while (!delete.hasOnClickListeners()) {
            delete = (View) delete.getParent();
        }
        delete.performClick();
        // Polls at most 50 times, about five seconds, until the stored download is gone.
        for (int i = 0; i < 50 && stored(TITLE) != null; i++) {
            UserSteps.letRun(info.getApplication(), backend);
            Thread.sleep(100);
        }
        assertNull(stored(TITLE));
        // Leaving Downloads and selecting it again rebuilds the list from what is stored.
        select(mainScreen, "Home");
        select(mainScreen, "Downloads");
        assertEquals("[Archive Reel 2]", rows(mainScreen).toString());
    }

    @Test
    public void downloadedEpisodesShareTheirSeriesCardWhoseSeasonTabsPlayThem() throws Exception {
        signInReadyToDownload();
        // The series bought whole: its box set entitles its episodes. "Seam" (S1) and "New Ore"
        // (S2) downloaded.
        backend.state().acceptPayments(true);
        // Buying the series makes its episodes downloadable, the box-set rule the comment above
        // states.
        backend.state().pay("stv-ser-0001", "BUY", false);
        backend.state().acceptPayments(false);
        tile(mainScreen, "Series to Binge", 0).performClick();
        SeriesProgramInfoActivity series = UserSteps.startNext(SeriesProgramInfoActivity.class, backend);
        RecyclerView episodes = series.findViewById(R.id.container_season_episode_info).findViewById(R.id.recycler_view);
        // Row 1 of the first season shown; finishing its program info returns to the series
        // screen.
        download(episodes.getChildAt(1)).finish();
        ((View) ((SlidingTabLayout) series.findViewById(R.id.customSeasonView)).getTitleView(1).getParent()).performClick();
        UserSteps.letRun(series.getApplication(), backend);
        download(episodes.getChildAt(0)).finish();
        series.finish();
        UserSteps.backToMainScreen(backend);
        select(mainScreen, "Downloads");
        // Both episodes share one card under the series' name.
        assertEquals("[Copper Valley]", rows(mainScreen).toString());

        // The series' card opens its episodes' cards, a tab per season (the latest first).
        UserSteps.touch(((RecyclerView) mainScreen.findViewById(R.id.download_list)).getChildAt(0));
        DownloadedEpisodesActivity list = UserSteps.startNext(DownloadedEpisodesActivity.class, backend);
        SlidingTabLayout seasons = list.findViewById(R.id.season_tabs);
        // Tab 0 is the latest season, so Season 2 shows first with its one downloaded episode.
        assertEquals("Season 2", seasons.getTitleView(0).getText().toString());
        assertEquals("[S2 E1 - New Ore]", rows(list).toString());
        UserSteps.touch((View) seasons.getTitleView(1).getParent());
        UserSteps.letRun(list.getApplication(), backend);
        // Tab 1 then lists the first season's downloaded episode.
        assertEquals("[S1 E2 - Seam]", rows(list).toString());

        // A tap on the episode's card plays its download locally.
        PlayerManager.playbackSession = null;
        PlayerManager.activeListener = null;
        UserSteps.touch(((RecyclerView) list.findViewById(R.id.download_list)).getChildAt(0));
        UserSteps.letRun(list.getApplication(), backend);
        PlaybackTest.createVideoSurface(backend, UserSteps.startNext(PlayerBaseActivity.class, backend));
        assertEquals(PlaybackType.LOCAL_VOD_STREAM, PlayerManager.getPlaybackType());
        // The asset played is the episode whose card was tapped.
        assertEquals("stv-ep-0102", PlayerManager.playbackSession.assetId);
    }

    @Test
    public void aLockedDownloadAsksForThePinBeforeItPlays() throws Exception {
        ProgramInfoActivity info = openArchiveTitle();
        info.findViewById(R.id.btn_download).performClick();
        waitForDownloads(info);
        // Then the account's parental controls limit the title's rating (G), with a PIN.
        assertNull(OttAccountSettings.get().configure("2580"));
        assertNull(OttAccountSettings.get().set(null, null, true, null, List.of("G"), "MPAA"));
        select(mainScreen, "Downloads");

        PlayerManager.playbackSession = null;
        PlayerManager.activeListener = null;
        UserSteps.touch(((RecyclerView) mainScreen.findViewById(R.id.download_list)).getChildAt(0));
        UserSteps.letRun(info.getApplication(), backend);
        Fragment dialog = mainScreen.getSupportFragmentManager().findFragmentByTag("QuateBexMenuFragment");
        // The fragment found by that tag must be the PIN dialog and be added; on failure the
        // message names what was found.
        assertTrue(String.valueOf(dialog), dialog instanceof PinEntryDialogFragment && dialog.isAdded());
        // No activity is started before the PIN is entered.
        assertNull(shadowOf(info.getApplication()).peekNextStartedActivity());

        UserSteps.typePin(dialog.requireView(), "2580", backend);
        PlaybackTest.createVideoSurface(backend, UserSteps.startNext(PlayerBaseActivity.class, backend));
        assertEquals(PlaybackType.LOCAL_VOD_STREAM, PlayerManager.getPlaybackType());
        assertEquals(TITLE, PlayerManager.playbackSession.assetId);
        // The correct PIN dismisses the dialog and starts local playback of the title.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void swipingADownloadsCardAndTappingItsDeleteButtonRemovesIt() throws Exception {
        ProgramInfoActivity info = openArchiveTitle();
        info.findViewById(R.id.btn_download).performClick();
        waitForDownloads(info);
        info.finish();
        UserSteps.backToMainScreen(backend);
        // Tile 1 of the archive rail is downloaded second and listed first, as the assertion below
        // shows.
        download(tile(mainScreen, "From the Archive", 1));
        select(mainScreen, "Downloads");
        assertEquals("[Archive Reel 2, Archive Reel 1]", rows(mainScreen).toString());

        // The swipe of the second card as ItemTouchHelper draws and ends it, then a tap where the
        // user sees the delete button it reveals, in the list's coordinates as its touches come.
        RecyclerView list = mainScreen.findViewById(R.id.download_list);
        // Position 1 holds Archive Reel 1, the card of TITLE.
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(1);
        DownloadFragment downloads = (DownloadFragment) FragmentManager.findFragment(list);
        SwipeDeleteCallback swipe = downloads.swipeDeleteCallback;
        // A dX of minus the row's width draws a full swipe to the left, as ItemTouchHelper draws
        // it while the user is still touching.
        swipe.onChildDraw(new Canvas(), list, card, -card.itemView.getWidth(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        UserSteps.letRun(info.getApplication(), backend);
        swipe.onSwiped(card, ItemTouchHelper.LEFT);
        View row = card.itemView;
        // The swipe reveals the delete option at the row's right edge, this many pixels wide.
        float buttonWidth = mainScreen.getResources().getDimensionPixelSize(R.dimen.download_swipe_option_btn_width);
        // Taps the middle of that button; for a row whose right edge is at 720 with a 180 px
        // button, x is 720 - 90 = 630, and y is the row's vertical middle.
        assertTrue(swipe.handleTap(row.getRight() - buttonWidth / 2, row.getTop() + row.getHeight() / 2f));
        // A later swipe can still complete: the threshold stays a fraction of the row's width.
        assertTrue(swipe.getSwipeThreshold(card) < 1f);
        for (int i = 0; i < 50 && stored(TITLE) != null; i++) {
            UserSteps.letRun(info.getApplication(), backend);
            Thread.sleep(100);
        }
        assertNull(stored(TITLE));
        assertEquals("[Archive Reel 2]", rows(mainScreen).toString());
    }

    @Test
    public void downloadRightsTheServiceRefusesFailTheDownload() throws Exception {
        signInReadyToDownload();
        backend.state().acceptPayments(true);
        backend.state().pay("stv-mov-0001", "RENT", false);
        backend.state().acceptPayments(false);
        tile(mainScreen, "New Movies", 0).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
        IPTVDownloadContainer button = info.findViewById(R.id.btn_download);
        assertEquals(View.VISIBLE, button.getVisibility());

        // The refund comes after the screen shows the download button, so it is the download
        // request that the service refuses.
        backend.state().refund("stv-mov-0001");
        button.performClick();
        // Polls at most 100 times, about ten seconds, until the title is stored in state 7.
        for (int i = 0; i < 100 && (stored("stv-mov-0001") == null || stored("stv-mov-0001").downloadState != 7); i++) {
            UserSteps.letRun(info.getApplication(), backend);
            Thread.sleep(100);
        }
        assertEquals(7, stored("stv-mov-0001").downloadState);
        assertEquals(View.VISIBLE, IPTVDownloadContainer.downloadErrorImage(button).getVisibility());
        // No download media was requested once the rights were refused.
        assertFalse(backend.requests().toString().contains(DOWNLOAD_ASSET));
    }

    @Test
    public void deletingAllDownloadsRemovesEveryStoredDownloadEvenOneUnderWay() throws Exception {
        ProgramInfoActivity info = openArchiveTitle();
        backend.state().holdDownloads(true);
        try {
            info.findViewById(R.id.btn_download).performClick();
            // Waits until the download is both stored and queued, so the delete below catches it
            // while it is under way.
            for (int i = 0; i < 100 && (stored(TITLE) == null || DownloadManager.queue.isEmpty()); i++) {
                UserSteps.letRun(info.getApplication(), backend);
                Thread.sleep(100);
            }
            assertNotNull(stored(TITLE));
            // Row 4 of the settings list opens the preferences screen.
            UserSteps.openSettings(mainScreen, backend).getChildAt(4).performClick();
            PreferenceActivity preferences = UserSteps.startNext(PreferenceActivity.class, backend);
            preferences.findViewById(R.id.layout_preference_delete_download).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } finally {
            // Released after the delete, so what remains of the held download can finish or be
            // cancelled.
            backend.state().holdDownloads(false);
        }
        waitForDownloads(info);
        // runBlocking waits for the database's suspend call and returns its list of ids.
        List<String> left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DownloadDbManager.INSTANCE.getCidListForDownloadRecords(continuation));
        // Either null or an empty list is taken as no records left.
        assertTrue(String.valueOf(left), left == null || left.isEmpty());
        assertTrue(DownloadManager.queue.isEmpty());
    }

    @Test
    public void atTheNextStartARentalWhoseWindowHasPassedIsRemovedAndABoughtTitleStays() throws Exception {
        signInReadyToDownload();
        backend.state().acceptPayments(true);
        backend.state().pay("stv-mov-0001", "RENT", false);
        backend.state().pay("stv-mov-0003", "BUY", false);
        backend.state().acceptPayments(false);
        // Tile 0 is the rented stv-mov-0001 and tile 2 the bought stv-mov-0003.
        for (int index : new int[]{0, 2}) {
            tile(mainScreen, "New Movies", index).performClick();
            ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
            info.findViewById(R.id.btn_download).performClick();
            waitForDownloads(info);
        }
        // Within its window, the rental stays at the next start.
        startMainScreenAgain();
        assertNotNull(stored("stv-mov-0001"));

        // The rental's licence expiry passes (set as the app stores a licence's), then the app starts
        // again.
        DownloadDbManager.INSTANCE.updateRentalExpiry("stv-mov-0001", System.currentTimeMillis() / 1000 - 1);
        startMainScreenAgain();
        // Polls at most 50 times, about five seconds, since the removal may finish after the
        // clean-up broadcast.
        for (int i = 0; i < 50 && stored("stv-mov-0001") != null; i++) {
            UserSteps.letRun(mainScreen.getApplication(), backend);
            Thread.sleep(100);
        }
        assertNull(stored("stv-mov-0001"));
        assertNotNull(stored("stv-mov-0003"));
    }

    private static final String TITLE = "stv-arc-001";
    private static final String DOWNLOAD_ASSET = "/download/dash/";

    /** The titles the downloads list of the screen shows. */
    private static List<String> rows(FragmentActivity activity) {
        // The list can be absent from the screen; the null check then gives an empty list.
        ViewGroup list = activity.findViewById(R.id.download_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_download_title)).getText().toString());
        }
        return titles;
    }

    private static void select(FragmentActivity main, String title) throws InterruptedException {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            // contentEquals compares the menu item's title, a CharSequence, with the String.
            if (title.contentEquals(nav.getMenu().getItem(i).getTitle())) {
                // Setting the selected item id switches the tab as a tap on it would.
                nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
                UserSteps.letRun(main.getApplication(), backend);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The phone's network is mobile data: a validated cellular network. */
    private static void useMobileData(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Overrides the capabilities reported for the active network only.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** From the main screen, the first title of the archive rail (a free title): its program info. */
    private static ProgramInfoActivity openArchiveTitle() throws Exception {
        signInReadyToDownload();
        tile(mainScreen, "From the Archive", 0).performClick();
        return UserSteps.startNext(ProgramInfoActivity.class, backend);
    }

    /**
     * The main screen signed in, with downloads set up, on a device registered on the account, so a
     * download goes ahead at once.
     */
    private static void signInReadyToDownload() throws Exception {
        mainScreen = UserSteps.signInToMainScreen(backend);
        ProcessSingletons.setUpDownloads();
        // Registers the SDK's own device id, so no download is sent to device management first.
        EnnorSdk.get().addRegisteredDevice(EnnorSdk.DEVICE_ID, "My phone");
    }

    /** The program info that a tap on the tile opens, its title downloaded there. */
    private static ProgramInfoActivity download(View tile) throws Exception {
        tile.performClick();
        // The program info comes from the tap, not from the given view.
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
        info.findViewById(R.id.btn_download).performClick();
        waitForDownloads(info);
        return info;
    }

    /** Lets the app run until no download is queued (at most 30 s). */
    private static void waitForDownloads(Activity activity) throws InterruptedException {
        // At most 300 polls of 100 ms, 30 s; the run after the loop lets the last events of the
        // downloads go through.
        for (int i = 0; i < 300 && !DownloadManager.queue.isEmpty(); i++) {
            UserSteps.letRun(activity.getApplication(), backend);
            Thread.sleep(100);
        }
        UserSteps.letRun(activity.getApplication(), backend);
    }

    /** The app starts again: a new main screen, let run until its clean-up of expired rentals is done. */
    private static void startMainScreenAgain() throws Exception {
        // Counted down when the expired-contents action is broadcast, which marks the end of the
        // clean-up.
        CountDownLatch cleanedUp = new CountDownLatch(1);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cleanedUp.countDown();
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(mainScreen);
        // Registered before the activity is built, so a broadcast sent during setup is not missed.
        broadcasts.registerReceiver(receiver, new IntentFilter("com.pelvatix.iptv.ACTION_DELETE_EXPIRED_CONTENTS"));
        // A new instance of the main screen is started with the same intent; the mainScreen field
        // keeps the old instance.
        Robolectric.buildActivity(mainScreen.getClass(), mainScreen.getIntent()).setup();
        for (int i = 0; i < 100 && cleanedUp.getCount() > 0; i++) {
            UserSteps.letRun(mainScreen.getApplication(), backend);
            Thread.sleep(100);
        }
        broadcasts.unregisterReceiver(receiver);
        // Fails if the clean-up broadcast never came within about ten seconds.
        assertEquals(0, cleanedUp.getCount());
    }

    /** The stored download of a title, or null. */
    private static DownloadItem stored(String id) throws InterruptedException {
        // Returns null when no download with that id is stored.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DownloadDbManager.INSTANCE.getDownloadByDownloadId(id, continuation));
    }

    private static int iconOf(IPTVDownloadContainer button) {
        // The resource id that the state image's drawable was created from.
        return shadowOf(IPTVDownloadContainer.stateImage(button).getDrawable()).getCreatedFromResId();
    }

    /** The home page's rail of that title, scrolled to as a user does, and its tile at index. */
    private static View tile(FragmentActivity mainScreen, String railTitle, int index) throws Exception {
        RecyclerView page = mainScreen.findViewById(R.id.recycler_view);
        // Each position is scrolled to and the app let run, because rails are laid out only when
        // they come into view.
        for (int position = 0; position < page.getAdapter().getItemCount(); position++) {
            page.scrollToPosition(position);
            UserSteps.letRun(mainScreen.getApplication(), backend);
            for (int i = 0; i < page.getChildCount(); i++) {
                TextView title = page.getChildAt(i).findViewById(R.id.tv_componentTitle);
                if (title != null && railTitle.contentEquals(title.getText())) {
                    // Returns the child at that index of the rail's own list, or null if no tile
                    // at that index is laid out.
                    return ((RecyclerView) page.getChildAt(i).findViewById(R.id.recycler_view)).getChildAt(index);
                }
            }
        }
        throw new AssertionError("no rail " + railTitle);
    }
}
