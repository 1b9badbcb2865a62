package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.fullscreendialog.FullScreenDialog;
import app.pal.PalPlatformImpl;
import app.player.PlayerManager;
import app.settings.quatebex.PinEntryDialogFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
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
import java.util.List;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;
import standin.ennor.OttAccountSettings;
import standin.ennor.ShadowPlayback;

/**
 * Job 16: a title's "Watch now" plays it in the player screen (the app's ExoPlayer over the
 * backend's stream, to its end), whose controls pause and resume, seek and switch captions; a
 * title the account has not paid for ends in the app's error screen, a stream whose media do not
 * load in the player's error message, and a title of a limited rating asks for the PIN before it
 * plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackTest {
    /** The free movie of the home page's "New Movies" rail, its fourth tile (rated PG). */
    private static final String FREE_TITLE = "stv-mov-0004";
    /** A backend of its own for each test: what one test buys, the next has not. */
    private static BackendStandIn backend;

    /**
     * Per test, unlike the other classes, because a purchase in one test must not carry into the
     * next.
     */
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
        // Left set, the player would resume the previous test's session and listener.
        PlayerManager.playbackSession = null;
        PlayerManager.activeListener = null;
    }

    @Test
    public void watchNowPlaysTheTitleAndItsControlsRespond() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        ProgramInfoActivity info = openFreeTitle(main);
        click(info.findViewById(R.id.btn_play));
        PlayerBaseActivity player = UserSteps.startNext(PlayerBaseActivity.class, backend);
        createVideoSurface(backend, player);
        // The shadow records the SDK playback's position and captions.
        ShadowPlayback playback = Shadow.extract(PlayerManager.playback);
        // The app's ExoPlayer plays the stream: its manifest and video track are loaded.
        SimpleExoPlayer exo = PalPlatformImpl.getInstance(null).fiosPlayer.exoPlayer;
        // It loads in real time and plays by the test's clock: that time passes until it is ready.
        for (int seconds = 0; seconds < 20 && exo.getPlaybackState() != Player.STATE_READY; seconds++) {
            playFor(backend, 1);
        }
        assertEquals(Player.STATE_READY, exo.getPlaybackState());
        assertTrue(exo.isPlaying());
        assertEquals("video/avc", exo.getVideoFormat().sampleMimeType);
        assertEquals(PlaybackState.PLAYING, PlayerManager.playback.getPlaybackState());
        assertTrue("the player got no stream", PlayerManager.playback.getPlaybackUrl().endsWith("/stream/" + FREE_TITLE + ".mpd"));

        // A tap on the video shows the controls.
        player.findViewById(R.id.player_main_root).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_control_buttons).getVisibility());
        // The time shown moves on as the title plays.
        TextView time = player.findViewById(R.id.tv_player_duration);
        long shown = shownSeconds(time);
        playFor(backend, 3);
        // Three seconds played but only two required, allowing for whole-second rounding of the
        // shown time.
        assertTrue("the time shown stays at " + time.getText(), shownSeconds(time) >= shown + 2);

        player.findViewById(R.id.btn_player_play_pause).performClick();
        assertEquals(PlaybackState.PAUSED, PlayerManager.playback.getPlaybackState());
        player.findViewById(R.id.btn_player_play_pause).performClick();
        assertEquals(PlaybackState.PLAYING, PlayerManager.playback.getPlaybackState());

        // Forward steps 10 s on from the play head; the last step of a burst is sent once the taps
        // stop.
        long at = playback.positionSecs();
        player.findViewById(R.id.btn_player_forward).performClick();
        // One second lets the burst's delay pass, so the seek is sent; settle lets the SDK handle
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EnnorSdk.settle();
        assertEquals(at + 10, playback.positionSecs());
        // ExoPlayer's position is in milliseconds and the SDK's in seconds.
        assertEquals(at + 10, exo.getCurrentPosition() / 1000);

        player.findViewById(R.id.btn_player_closed_caption).performClick();
        assertTrue(playback.captionsOn());
        assertTrue(player.findViewById(R.id.btn_player_closed_caption).isActivated());

        // A drag of the seek bar past the end stops five seconds short of it (the title: 1 h 57 min).
        SeekBar bar = player.findViewById(R.id.player_seek_bar);
        // 1 h 57 min is 117 × 60 = 7020 seconds.
        assertEquals(7020, bar.getMax());
        drag(bar, bar.getMax());
        // 7020 − 5 = 7015.
        assertEquals(7015, playback.positionSecs());
        // The player plays the last five seconds, and its end ends the SDK's playback.
        playFor(backend, 6);
        assertEquals(Player.STATE_ENDED, exo.getPlaybackState());
        assertEquals(PlaybackState.STOPPED, PlayerManager.playback.getPlaybackState());
    }

    @Test
    public void aTitleNotPaidForShowsTheErrorScreen() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        // The hero's carousel moves on by itself, but none of its titles is free or bought: the
        // one on show when the user taps is refused.
        click(main.findViewById(R.id.btn_watch_now));
        assertTrue("no error screen; shows " + UserSteps.shownFragments(main),
                UserSteps.shows(main, FullScreenDialog.class));
        // An empty URL means the player was handed no stream.
        assertEquals("the player got a stream", "", PlayerManager.playback.getPlaybackUrl());
    }

    @Test
    public void aStreamThatDoesNotLoadShowsTheErrorScreen() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        ProgramInfoActivity info = openFreeTitle(main);
        // Lost before Watch now, so the manifest still loads but its segments fail.
        backend.state().loseStream(FREE_TITLE);
        click(info.findViewById(R.id.btn_play));
        PlayerBaseActivity player = UserSteps.startNext(PlayerBaseActivity.class, backend);
        // The manifest loads but its segments do not: the player retries three times, each on a
        // new surface, then gives up.
        View error = player.findViewById(R.id.playerErrorView);
        // The first try plus three retries is four; a fifth pass is spare.
        for (int tries = 0; tries < 5 && error.getVisibility() != View.VISIBLE; tries++) {
            createVideoSurface(backend, player);
            playFor(backend, 10);
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull(UserSteps.findView(error, TextView.class, "This title can't play"));
        assertEquals(PlaybackState.STOPPED, PlayerManager.playback.getPlaybackState());
    }

    @Test
    public void aLimitedRatingAsksForThePinBeforePlaying() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        // The free title is rated PG, so it is limited.
        lockRatings("PG");
        // The tile asks for the PIN before the title's details open.
        click(tile(main, "New Movies", 3));
        typePin(shown(main, PinEntryDialogFragment.class).requireView(), "2580");
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);

        // Watch now: the SDK asks for the PIN again before it hands the player a stream.
        click(info.findViewById(R.id.btn_play));
        FragmentActivity asking = info;
        // The PIN may be asked on the program info screen or, if the player has already started,
        // on the player screen.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            asking = UserSteps.startNext(PlayerBaseActivity.class, backend);
        }
        PinEntryDialogFragment pin = shown(asking, PinEntryDialogFragment.class);
        // No stream yet while the PIN is asked.
        assertEquals("", PlayerManager.playback.getPlaybackUrl());
        typePin(pin.requireView(), "2580");
        // If the PIN was asked on program info, the player starts only after the PIN is typed.
        createVideoSurface(backend, asking instanceof PlayerBaseActivity ? (PlayerBaseActivity) asking
                : UserSteps.startNext(PlayerBaseActivity.class, backend));
        assertEquals(PlaybackState.PLAYING, PlayerManager.playback.getPlaybackState());
    }

    /** Given: the account has a PIN and parental controls on, limiting titles of the ratings. */
    private static void lockRatings(String... ratings) {
        OttAccountSettings account = OttAccountSettings.get();
        assertNull(account.configure("2580"));
        assertNull(account.set(null, null, true, null, List.of(ratings), "MPAA"));
    }

    /** The free title's tile on the home page opens its program info. */
    private static ProgramInfoActivity openFreeTitle(FragmentActivity main) throws Exception {
        click(tile(main, "New Movies", 3));
        return UserSteps.startNext(ProgramInfoActivity.class, backend);
    }

    /** The page's rail of that title, scrolled to as a user does, and its tile at index. */
    private static View tile(FragmentActivity main, String railTitle, int index) throws Exception {
        RecyclerView page = main.findViewById(R.id.recycler_view);
        // A RecyclerView lays out only the rows near what is shown, so the page is scrolled row by
        // row until the rail's title appears.
        for (int position = 0; position < page.getAdapter().getItemCount(); position++) {
            page.scrollToPosition(position);
            run();
            TextView title = UserSteps.findView(page, TextView.class, railTitle);
            if (title != null) {
                // The title's grandparent is the rail's row, whose own tile list reuses the id
                // recycler_view.
                RecyclerView tiles = ((View) title.getParent().getParent()).findViewById(R.id.recycler_view);
                // A child index counts laid-out tiles; it matches the adapter position only while
                // the rail is not scrolled.
                return tiles.getChildAt(index);
            }
        }
        throw new AssertionError("no rail " + railTitle);
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown: " + UserSteps.shownFragments(activity));
    }

    /** Types a PIN in the entry dialog's hidden field. */
    private static void typePin(View screen, String pin) throws Exception {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.pin_entry_view)).getChildAt(0)).setText(pin);
        run();
    }

    /** The elapsed time that the player shows ("mm:ss / length"), in seconds. */
    private static long shownSeconds(TextView time) {
        long seconds = 0;
        // Only the part before " / " counts, read in base 60: "01:05 / 1:57:00" gives 65, and
        // "1:02:03" gives 3723.
        for (String part : time.getText().toString().split(" / ")[0].split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    /** The user drags the seek bar's thumb to the position and lifts the finger. */
    private static void drag(SeekBar bar, int position) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener is called in the order a real drag calls it: start, move, then release.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(position);
        listener.onProgressChanged(bar, position, true);
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        EnnorSdk.settle();
    }

    /** Lets the player's time pass: its loads, retries and play head go by the test's clock. */
    static void playFor(BackendStandIn backend, int seconds) throws Exception {
        // Ten 100 ms steps per second; each 5 ms sleep lets the player's loading threads run in
        // real time. Three seconds take 30 steps and about 150 ms.
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    private static void click(View view) throws Exception {
        assertTrue(view.performClick());
        run();
    }

    /** The device's part: the display makes the player's video surface. */
    static void createVideoSurface(BackendStandIn backend, PlayerBaseActivity player) throws Exception {
        // Depth first: the first SurfaceView in the window is taken.
        SurfaceView surface = find((ViewGroup) player.getWindow().getDecorView());
        assertNotNull("the player screen has no video surface", surface);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Every callback gets surfaceCreated, as it would when a display makes the surface.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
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
