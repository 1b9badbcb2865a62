/*
 * After a one-second pause, the suspend extension sends a focus accessibility event to the
 * description view and then makes the read-more view clickable. The class wraps that extension as
 * a function of a scope and a continuation, so it can be started as a coroutine body.
 */
package app.programinfo

import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun BaseProgramInfoActivity.handleAccessibilityOfReadMoreBtn() {
    // Waits 1000 ms (1 * 1000) before touching either view, so both the focus event and the
    // clickability change happen only after this pause.
    delay((1 * 1000).toLong())
    val programInfoDescription = findViewById<AppCompatTextView>(R.id.tv_description)
    // The !! throws if tv_description is missing from the activity's layout, and then the
    // read-more view is never made clickable.
    programInfoDescription!!.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
    findViewById<TextView>(R.id.tv_read_more)!!.isClickable = true
}

/**
 * The coroutine body that ReadMoreClickListener launches on expanding the description: it moves
 * the focus of accessibility to the description (handleAccessibilityOfReadMoreBtn).
 */
class AccessibilityReadMoreContinuation(
    private val activity: BaseProgramInfoActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    /**
     * startCoroutineUninterceptedOrReturn runs the body directly on the caller's thread until it
     * first suspends at the delay, then returns COROUTINE_SUSPENDED. The scope argument is not
     * used.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        suspend { activity.handleAccessibilityOfReadMoreBtn() }.startCoroutineUninterceptedOrReturn(continuation)
}
