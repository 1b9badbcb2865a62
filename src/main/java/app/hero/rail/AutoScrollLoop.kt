package app.hero.rail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The hero's auto-advance: every intervalMillis the pager moves one page on, until the scroller
 * cancels the job (a scroll by the user restarts it). The edge pages then wrap to the real ones
 * through the scroller's page selection. An interval of 0 or less means no auto-advance.
 * completion is the launching continuation, if any; launch supplies its own.
 */
class AutoScrollLoop(
    private val intervalMillis: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val scroller: HeroAutoScroller
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A zero or negative interval returns at once, so the job ends.
        if (intervalMillis <= 0L) return
        while (scope.isActive) {
            // delay is cancellable, so cancelling stops the loop during the wait, before any move.
            delay(intervalMillis)
            val pager = scroller.viewPager
            // Always moves on by one with no end check; wrapping is left to the scroller's page
            // selection.
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }
}
