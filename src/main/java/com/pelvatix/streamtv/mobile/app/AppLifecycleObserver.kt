package com.pelvatix.streamtv.mobile.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.crashreport.AppLifecycleTracker
import com.valsatec.ennor.djinni.AppLifecycleState

/**
 * Watches the process lifecycle: every event is kept on the tracker, and the app coming to the
 * foreground or going to the background is reported to Ennor through it.
 */
class AppLifecycleObserver(private val tracker: AppLifecycleTracker) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event is recorded, even those that map to no state below.
        tracker.lastLifecycleEvent = event
        // Create, resume, pause and destroy are only recorded.
        when (event) {
            // The app is launched or comes back to the foreground.
            Lifecycle.Event.ON_START -> tracker.updateLifecycleState(AppLifecycleState.LAUNCH)
            // The app goes to the background.
            Lifecycle.Event.ON_STOP -> tracker.updateLifecycleState(AppLifecycleState.RESIGN)
            else -> {}
        }
    }
}
