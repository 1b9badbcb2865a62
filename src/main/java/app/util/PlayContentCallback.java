/*
 * Two-argument callback taking a success flag and a string. When the flag is true, it schedules
 * the PIN dialog's dismissal on the main thread 200 ms later and immediately asks
 * QuateBexNavigator to play the held content from the held view. A false flag does nothing.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatix.streamtv.sdk.page.model.Content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlayContentCallback
        extends Lambda<Unit>
        implements Function2<Boolean, String, Unit> {

    public final AppCompatActivity activity;
    public final Content content;
    public final View view;

    public PlayContentCallback(AppCompatActivity activity, Content content, View view) {
        // Arity 2 matches the two parameters of Function2.invoke.
        super(2);
        this.activity = activity;
        this.content = content;
        this.view = view;
    }

    @Override
    public Unit invoke(Boolean o, String o2) {
        // Unboxing a null flag throws a NullPointerException.
        boolean isSuccess = (Boolean) o;
        String information = (String) o2;

        if (isSuccess) {
            // Playback is requested before the dismissal runs, because the post only queues
            // DismissDialogRunnable for later.
            final long delay = 200L;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(DismissDialogRunnable.instance, delay);
            QuateBexNavigator.Companion.playContent(
                    activity,
                    content,
                    view
            );
        }
        return Unit.INSTANCE;
    }
}
