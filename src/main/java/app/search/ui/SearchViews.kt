package app.search.ui

import android.view.View
import android.widget.TextView
import app.error.StvError
import app.ui.databinding.BaseTitleSubtitleBinding
import app.ui.databinding.CustomTabBaseBinding
import app.ui.databinding.RecentSearchBinding
import app.ui.databinding.SearchResultFragmentBinding
import com.pelvatix.streamtv.mobile.R

/*
 * The search fragments name the views of their layouts by their ids; the present binding classes of
 * those layouts (fragment_recent_search: RecentSearchBinding, fragment_result_search:
 * SearchResultFragmentBinding, and the included layouts) hold the same views under other names.
 */

/** fragment_recent_search's root, which takes the taps that no card takes. */
val RecentSearchBinding.searchContainer: View get() = rootContainer

/**
 * The heading of the recent list is the binding's title.
 */
val RecentSearchBinding.tvResults: TextView get() = title

/**
 * The clear action is the view the binding calls hintText.
 */
val RecentSearchBinding.tvClear: TextView get() = hintText

val RecentSearchBinding.rvResults get() = recycler

val RecentSearchBinding.layoutNoResult: BaseTitleSubtitleBinding get() = searchResults

/** The spinner while the recent cards are asked for (a view the binding does not map). */
val RecentSearchBinding.progressBar: View get() = root.findViewById(R.id.progressBar)

val SearchResultFragmentBinding.rvResults get() = resultsList

/**
 * The first-page spinner is the result list's header view; pbPaginated below is its footer view.
 */
val SearchResultFragmentBinding.progressBar: View get() = headerView

val SearchResultFragmentBinding.pbPaginated: View get() = footerView

val SearchResultFragmentBinding.layoutNoResult: BaseTitleSubtitleBinding get() = noSearchResult

/**
 * The tabs sit inside this included layout, reached through its own binding.
 */
val SearchResultFragmentBinding.layoutSearchTabAndResults: CustomTabBaseBinding get() = searchBinding

val BaseTitleSubtitleBinding.tvTitle: TextView get() = title

val BaseTitleSubtitleBinding.tvSubTitle: TextView get() = subtitle

val CustomTabBaseBinding.tabs get() = customTabLayout

/** Shows the view, or takes it out of the layout. */
fun View.showHide(show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
    visibility = if (show) View.VISIBLE else View.GONE
}

/** The error's title, from its end-user message. */
fun TextView.setTitleText(error: StvError) {
    // Set from the error's HTML title, so its markup shows as formatted text.
    text = error.getTitleHtml()
}

/** The error's message, from its end-user message. */
fun TextView.setSubtitleText(error: StvError) {
    text = error.messageHtml
}
