package app.search.ui

/**
 * Each constant carries the category string sent as the search content type.
 */
enum class SearchCategory(val category: String) {
    MOVIES("Movies"),
    SHOWS("Shows"),
    ALL("All");

    companion object {
        /** The category of the results' tab at this position: All, Movies, Shows. */
        fun category(position: Int): SearchCategory = when (position) {
            1 -> MOVIES
            2 -> SHOWS
            else -> ALL
        }
    }
}
