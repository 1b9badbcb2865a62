/*
 * Kotlin no-argument function that, on each call, wraps the container's current status listener in
 * a new weak reference, so whoever holds the reference does not keep the listener alive.
 */
package app.download.utils;

import java.lang.ref.WeakReference;

import app.download.listener2.StatusListener;
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListenerRefProvider extends Lambda<WeakReference<StatusListener>> implements Function0<WeakReference<StatusListener>> {

    public ListenerRefProvider(IPTVDownloadContainer container) {
        // The 0 given to Lambda is the function's arity.
        super(0);
        this.container = container;
    }

    @Override
    public WeakReference<StatusListener> invoke() {
        return new WeakReference<>(container.statusListener);
    }

    public final IPTVDownloadContainer container;
}
