package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.fullscreendialog.FullScreenDialog;
import app.player.PlayerManager;
import app.settings.quatebex.PinEntryDialogFragment;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity;
import com.valsatec.ennor.djinni.Playback;
import com.valsatec.ennor.djinni.PlaybackState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.time.Duration;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;
import standin.ennor.ShadowPlayback;

/**
 * Job 16: the home page hero's "Watch now" plays the title on show in the player screen, whose
 * controls pause and resume, seek and switch captions; a title the account has not paid for ends
 * in the app's error screen, and a title of a locked rating asks for the PIN first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackTest {
    /** The title the hero shows first (a RENT title, rated PG). */
    private static final String HERO_TITLE = "stv-mov-0001";
    /** A backend of its own for each test: what one test buys, the next has not. */
    private static BackendStandIn backend;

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

    /** Robolectric keeps static fields: the player's session of the previous test is forgotten. */
    @Before
    public void forgetPlayerSession() {
        PlayerManager.playbackSession = null;
        PlayerManager.activeListener = null;
    }

    @Test
    public void watchNowPlaysTheTitleAndItsControlsRespond() throws Exception {
        buyHeroTitle();
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        watchNow(main);
        PlayerBaseActivity player = UserSteps.startNext(PlayerBaseActivity.class, backend);
        createVideoSurface(player);
        ShadowPlayback playback = Shadow.extract(Playback.getInstance());
        assertEquals(PlaybackState.PLAYING, Playback.getInstance().getPlaybackState());
        assertTrue("the player got no stream", Playback.getInstance().getPlaybackUrl().endsWith("/stream/" + HERO_TITLE));

        // A tap on the video shows the controls.
        player.findViewById(R.id.player_main_root).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_control_buttons).getVisibility());

        player.findViewById(R.id.btn_player_play_pause).performClick();
        assertEquals(PlaybackState.PAUSED, Playback.getInstance().getPlaybackState());
        player.findViewById(R.id.btn_player_play_pause).performClick();
        assertEquals(PlaybackState.PLAYING, Playback.getInstance().getPlaybackState());

        // Forward steps 10 s; the last step of a burst is sent once the taps stop.
        player.findViewById(R.id.btn_player_forward).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EnnorSdk.settle();
        assertEquals(10, playback.positionSecs());

        player.findViewById(R.id.btn_player_closed_caption).performClick();
        assertTrue(playback.captionsOn());
        assertTrue(player.findViewById(R.id.btn_player_closed_caption).isActivated());
    }

    @Test
    public void aTitleNotPaidForShowsTheErrorScreen() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        watchNow(main);
        assertTrue("no error screen; shows " + UserSteps.shownFragments(main),
                UserSteps.shows(main, FullScreenDialog.class));
    }

    @Test
    public void aLockedRatingAsksForThePinBeforePlaying() throws Exception {
        buyHeroTitle();
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        EnnorSdk.get().lockRatings("PG");
        watchNow(main);
        assertTrue("no PIN asked; shows " + UserSteps.shownFragments(main),
                UserSteps.shows(main, PinEntryDialogFragment.class));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private static void buyHeroTitle() {
        backend.acceptPayments(true);
        backend.state().pay(HERO_TITLE, "RENT", false);
        backend.acceptPayments(false);
    }

    private static void watchNow(FragmentActivity main) throws Exception {
        View button = main.findViewById(R.id.btn_watch_now);
        assertNotNull("the home page shows no hero", button);
        button.performClick();
        run();
    }

    /** The device's part: the display makes the player's video surface. */
    private static void createVideoSurface(PlayerBaseActivity player) throws Exception {
        SurfaceView surface = find((ViewGroup) player.getWindow().getDecorView());
        assertNotNull("the player screen has no video surface", surface);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        run();
    }

    private static SurfaceView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SurfaceView) {
                return (SurfaceView) child;
            }
            if (child instanceof ViewGroup) {
                SurfaceView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        UserSteps.letRun(application, backend);
    }
}
