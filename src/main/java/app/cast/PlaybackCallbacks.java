package app.cast;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspending collector that reports through the given callbacks.
 */
public interface PlaybackCallbacks {
    /**
     * @param onUpdate called with a string and a date for each update
     * @param onError  called with an integer on error
     */
    Object collectUpdates(
            Function2<? super String, ? super Date, Unit> onUpdate,
            Function1<? super Integer, Unit> onError,
            Continuation<? super Unit> continuation
    );
}
