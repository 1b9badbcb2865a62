package app.search.ui

/**
 * Each constant carries the category string sent as the search content type.
 */
enum class SearchCategory(val category: String) {
    MOVIES("Movies"),
    SHOWS("Shows"),
    ALL("All");

    companion object
}
