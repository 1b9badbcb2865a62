package app.callback;

import com.valsatec.ennor.djinni.NativePlayerCallback;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;

/**
 * The native player callback handed to Ennor by the platform. Ennor sets its listener here, and
 * the player and the display monitor read the shared listener when they are created.
 */
public final class CallbackHolder extends NativePlayerCallback {
    /**
     * Static, so all instances share one listener. Each set replaces the last one, and readers see
     * null until one is set.
     */
    public static NativePlayerCallbackListener listener;

    @Override
    public void setNativePlayerCallbackListener(NativePlayerCallbackListener listener) {
        CallbackHolder.listener = listener;
    }
}
