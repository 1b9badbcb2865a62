package app.page

import android.view.View
import com.pelvatix.streamtv.sdk.page.model.Content

/**
 * A request for a content's text made by sender before the hero pager could show it. It is enabled
 * only when it names a content.
 */
fun ContentState(sender: View, content: Content?): ContentState = PendingContentState(sender, content)

private class PendingContentState(val sender: View, val content: Content?) : ContentState {
    // A null content leaves the state disabled. The sender is kept either way.
    override fun isEnabled(): Boolean = content != null
}
