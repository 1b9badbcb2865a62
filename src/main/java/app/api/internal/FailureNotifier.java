/*
 * Runnable that reports a ConnectionResult with code 4 to the sign-in handler's callback sink,
 * which must be an AppSettings.ClientCallbacks or the cast throws.
 */
package app.api.internal;

import app.ConnectionResult;

public final class FailureNotifier implements Runnable {
    public final SignInHandler signInHandler;

    public FailureNotifier(SignInHandler signInHandler) {
        this.signInHandler = signInHandler;
    }

    @Override
    public final void run() {
        ((AppSettings.ClientCallbacks) this.signInHandler.callbackSink).handleConnectionResult(new ConnectionResult(4));
    }
}
