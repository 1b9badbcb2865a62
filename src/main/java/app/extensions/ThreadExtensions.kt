package app.extensions

import android.os.Handler
import android.os.Looper

/**
 * Runs the action on the main thread: at once when called there, otherwise posted to the main
 * looper (then it runs later, after the caller has returned).
 */
fun runOnMain(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // Runs synchronously here, so the caller sees its effects on return.
        action()
    } else {
        Handler(Looper.getMainLooper()).post { action() }
    }
}
