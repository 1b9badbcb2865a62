/*
 * Holds only the view-more event; callers reach its arguments through event itself.
 */
package app.analytics

class ViewMoreLog {
    companion object {
        val event = BiEvent("LOG_VIEW_MORE", "ViewMore")
    }
}
