/*
 * Drives casting end to end under Robolectric. The class starts one backend that both tests share,
 * and clears the player's static session before each test. Each test signs in and plays the free
 * title through playFreeTitle, then selects the receiver. It then lets the app and backend run,
 * and checks four things: the receiver's bootup message, its media status, the activities the app
 * started and the static fields of CastPlayUtil. The receiver has to be selected, and the app let
 * run, before any receiver state is read.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.player.cast.ExpandedControlsActivity;
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.valsatec.ennor.djinni.EnnorData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.cast.CastPlayUtil;
import app.player.PlayerManager;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import standin.cast.CastReceiver;
import standin.ennor.EnnorSdk;

/**
 * Job 17: from the player, the user picks the TV in the media-route chooser; the title goes to the
 * receiver with its metadata, the receiver app boots with the user's cast token, the expanded
 * controls show it playing, and stopping the cast ends the session. A title that plays to its end
 * on the TV clears what was cast and closes the player, the session staying connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CastTest {
    /**
     * Started once for the class in startBackend and closed in stopBackend, so both tests talk to
     * the same backend.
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

    /** Robolectric keeps static fields: the player's session of the previous test is forgotten. */
    @Before
    public void forgetPlayerSession() {
        // Both fields are static, so without this reset a test would find the previous test's
        // session and listener on PlayerManager.
        PlayerManager.playbackSession = null;
        PlayerManager.activeListener = null;
    }

    @Test
    public void aTitleIsCastToTheTvAndTheSessionEndsWhenCastingStops() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The main screen is kept because the second title of this test is picked from its rail
        // later on.
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        playFreeTitle(mainScreen);

        CastReceiver tv = CastReceiver.get();
        // Selecting the receiver starts the cast session; nothing reaches the receiver until
        // letRun lets the app's pending work go through.
        tv.select();
        UserSteps.letRun(application, backend);

        // The receiver app booted with the user, the session and the token the SDK issued.
        JSONObject bootup = tv.bootup();
        List<String> tokens = EnnorSdk.get().castTokens();
        // The token compared is the last one in the SDK's list, the one issued most recently.
        assertEquals(tokens.get(tokens.size() - 1), bootup.getString("ct"));
        assertEquals(EnnorData.getInstance().getUserName(), bootup.getString("uid"));
        assertEquals(EnnorData.getInstance().getServiceToken(), bootup.getString("vzt"));
        assertEquals(CastReceiver.DEVICE_ID, bootup.getString("rdid"));
        // The session id sent at bootup must match the live session that CastPlayUtil holds.
        assertEquals(CastPlayUtil.companion.getCastSession().getSessionId(), bootup.getString("sid"));
        // The title plays there with its metadata and art.
        MediaStatus status = tv.mediaStatus();
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, status.getPlayerState());
        MediaMetadata metadata = status.getMediaInfo().getMetadata();
        assertEquals("The Seventh Orchard", metadata.getString(MediaMetadata.KEY_TITLE));
        assertEquals(CastPlayUtil.companion.getPlaybackContentInfo().getWatchInfo().contentId, metadata.getString("cid"));
        assertTrue(metadata.hasImages());
        // The play id sent in the metadata is the one CastPlayUtil last recorded.
        assertEquals(metadata.getString("playid"), CastPlayUtil.lastPlayId);

        // The receiver's play success opens the expanded controls, which show the title playing.
        Intent controls = shadowOf(application).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
        // The activity is built from the started intent, so it gets the same extras the app
        // passed.
        ExpandedControlsActivity expanded = Robolectric.buildActivity(ExpandedControlsActivity.class, controls).setup().get();
        // Letting the app run connects the media controller to the remote client before isPlaying
        // is read.
        UserSteps.letRun(application, backend);
        assertTrue(expanded.uiMediaController.getRemoteMediaClient().isPlaying());
        assertEquals(View.VISIBLE, expanded.startTimeView.getValue().getVisibility());

        // A second title played while casting goes to the TV and plays there.
        backend.state().acceptPayments(true);
        backend.state().pay("stv-mov-0003", "BUY", false);
        backend.state().acceptPayments(false);
        UserSteps.backToMainScreen(backend);
        // Tile index 2 of the rail is the bought title, checked by name on the receiver below.
        UserSteps.railTile(mainScreen, backend, "New Movies", 2).performClick();
        UserSteps.startNext(ProgramInfoActivity.class, backend).findViewById(R.id.btn_play).performClick();
        UserSteps.letRun(application, backend);
        status = tv.mediaStatus();
        assertEquals("Night Ferry to Osterby", status.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, status.getPlayerState());
        // Playing the second title while casting starts the expanded controls again.
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        // Stop casting, from the route controller: the receiver app stops and the session ends.
        CastContext.getSharedInstance(application).getSessionManager().endCurrentSession(true);
        UserSteps.letRun(application, backend);
        assertNull(tv.runningApp());
        assertNull(CastPlayUtil.companion.getCastSession());
        assertFalse(CastPlayUtil.isPlaybackStarted);
    }

    @Test
    public void aTitleThatEndsOnTheTvIsClearedAndClosesThePlayerWhileTheSessionStays() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        playFreeTitle(UserSteps.signInToMainScreen(backend));
        CastReceiver tv = CastReceiver.get();
        tv.select();
        UserSteps.letRun(application, backend);
        // Collects the actions in the order they arrive; the filter lets only the close-player
        // action in.
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("com.pelvatix.streamtv.mobile.receiver.CLOSE_PLAYER"));

        // Ends the media on the receiver as if it had played through.
        tv.playToEnd();
        UserSteps.letRun(application, backend);
        assertNull(tv.mediaStatus());
        assertNull(CastPlayUtil.currentMediaSource);
        // After the end, lastPlayId is reset to an empty string, not to null.
        assertEquals("", CastPlayUtil.lastPlayId);
        assertTrue(CastPlayUtil.shouldShowMiniController);
        assertEquals(List.of("com.pelvatix.streamtv.mobile.receiver.CLOSE_PLAYER"), broadcasts);
        // The cast session is still connected even though the media was cleared.
        assertTrue(CastPlayUtil.companion.isCasting());
    }

    /** From the main screen, the free title of the New Movies rail, played from its program info. */
    private static PlayerBaseActivity playFreeTitle(FragmentActivity mainScreen) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The main screen's vertical list of rails.
        RecyclerView page = mainScreen.findViewById(R.id.recycler_view);
        for (int position = 0; position < page.getAdapter().getItemCount(); position++) {
            // Rails are laid out only when scrolled into view, so each position is scrolled to and
            // the app let run before its children are searched.
            page.scrollToPosition(position);
            UserSteps.letRun(application, backend);
            for (int i = 0; i < page.getChildCount(); i++) {
                TextView title = page.getChildAt(i).findViewById(R.id.tv_componentTitle);
                if (title != null && "New Movies".contentEquals(title.getText())) {
                    ((RecyclerView) page.getChildAt(i).findViewById(R.id.recycler_view)).getChildAt(3).performClick();
                    ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
                    assertEquals("The Seventh Orchard", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
                    info.findViewById(R.id.btn_play).performClick();
                    UserSteps.letRun(application, backend);
                    // The player that the play button starts is returned, once the app has run.
                    return UserSteps.startNext(PlayerBaseActivity.class, backend);
                }
            }
        }
        // Reached only when no bound rail has that title.
        throw new AssertionError("no New Movies rail");
    }
}
