package app.hero.rail

import android.view.View
import com.pelvatix.streamtv.sdk.page.model.Content

/**
 * The rail that hosts a hero auto-scroller. The scroller reports each selected index to it (as a
 * function of the index); the host shows that content's text, or keeps a request for it until the
 * pager can answer.
 */
interface IHost : (Int) -> Unit {
    fun showMetadata(content: Content)

    /**
     * content may be null; sender is the view that asks.
     */
    fun requestMetadata(sender: View, content: Content?)
}
