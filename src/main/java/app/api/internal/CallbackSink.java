/*
 * Worker-thread callback target, which SignInHandler casts to AppSettings.ClientCallbacks before
 * it uses it.
 */
package app.api.internal;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface CallbackSink {
}
