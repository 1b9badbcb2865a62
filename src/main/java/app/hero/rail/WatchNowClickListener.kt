package app.hero.rail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.page.PageFragment
import app.page.beginPlayback
import kotlinx.coroutines.launch

/**
 * The hero's "Watch now": plays the title the hero shows through the page that holds the rail, with
 * the hero's titles as the play list.
 */
class WatchNowClickListener(private val rail: HeroRailViewHolder<*>, private val pageId: String) : View.OnClickListener {

    override fun onClick(view: View) {
        // The pager's item is mapped to an index in heroItems. An index out of range, or a
        // listener that is not a PageFragment, drops the click.
        val position = rail.heroRailViewPagerHandler.toRealPosition(rail.binding.vpHeroRail.currentItem)
        val content = rail.heroItems.getOrNull(position) ?: return
        val fragment = rail.listener as? PageFragment ?: return
        fragment.lifecycleScope.launch {
            beginPlayback(fragment, content, pageId, "Page", ArrayList<Any>(rail.heroItems))
        }
    }
}
