/*
 * Counts down a pause timeout for the player error layout. On each tick it rewrites the continue
 * button with the whole seconds left, and when time runs out it runs the callback held in the
 * timeout action.
 */
package player.ui.listeners;

import android.os.CountDownTimer;
import android.widget.Button;

import kotlin.math.MathKt;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.player.ui.layout.PlayerErrorLayout;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PauseTimeoutTimer extends CountDownTimer {
    public final PlayerErrorLayout layout;
    /**
     * Only its presence matters here: when it is null the continue button label is never
     * rewritten, and its contents are not read.
     */
    public final Pair continueAction;
    /**
     * Its second element is treated as a no-argument function and invoked once the countdown
     * finishes; a null pair or a null second element means nothing runs.
     */
    public final Pair timeoutAction;

    public PauseTimeoutTimer(PlayerErrorLayout playerErrorLayout, Pair continueAction, Pair timeoutAction, int i, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = playerErrorLayout;
        this.continueAction = continueAction;
        this.timeoutAction = timeoutAction;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        Pair action = this.timeoutAction;
        if (action != null) {
            Function0 callback = (Function0) action.getSecond();
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Dividing as a double makes this round rather than truncate, so 4600 ms left shows 5 and
        // 4400 ms shows 4.
        int secondsLeft = MathKt.roundToInt(millisUntilFinished / ((double) 1000));
        if (this.continueAction != null) {
            Button button = PlayerErrorLayout.getContinueButton(this.layout);
            String string = this.layout.getResources().getString(R.string.player_pause_timeout_continue);
            // The seconds count is the only format argument passed into the string resource.
            String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(secondsLeft)}, 1));
            button.setText(format);
        }
    }
}
