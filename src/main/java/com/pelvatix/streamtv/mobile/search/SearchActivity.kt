package com.pelvatix.streamtv.mobile.search

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.search.ui.BadgeDrawable
import app.search.ui.FilterChangeObserver
import app.search.ui.SearchBackClickListener
import app.search.ui.SearchClearClickListener
import app.search.ui.SearchEditorActionListener
import app.search.ui.SearchFocusListener
import app.search.ui.SearchQueryObserver
import app.search.ui.SearchRecentFragment
import app.search.ui.SearchResultFragment
import app.search.ui.SearchTextWatcher
import app.search.ui.SearchViewModel
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.uicomponents.filter.FilterActivity
import filter.FilterDrawerManager
import filter.FilterUIModel
import filter.FilterViewModel
import unnamed.SearchObserver
import kotlin.reflect.KProperty

/**
 * The search screen opened from the main screen's search icon: a search field in the toolbar (with
 * its clear button and the way back) over the container that shows the recent searches or the
 * results. Each edit of the field goes to [SearchViewModel.onSearchQuery]; the query it publishes
 * shows the results ([SearchResultFragment]), an empty one the recent searches again.
 */
class SearchActivity : BaseActivity() {

    /**
     * Views already looked up by [findCachedViewById], by id.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * Created on first use; the observers registered in onCreate are the first to touch it.
     */
    val viewModel: SearchViewModel by lazy { createViewModel(SearchViewModel::class.java) }

    /** The spinner shown in the filter item's place while the filters load. */
    @JvmField
    val actionProgressView: Lazy<View> = lazy { ProgressBar(this) }

    /** The filter fragments' view model when they are shown in this screen's drawer. */
    @JvmField
    val filterViewModel: Lazy<FilterViewModel> = lazy { createViewModel(FilterViewModel::class.java) }

    /** Whether the results (not the recent searches) are showing. */
    @JvmField
    var showingResults = false

    /**
     * The results fragment while it shows. Null with the recent searches, so a filter result then
     * reloads nothing.
     */
    @JvmField
    var searchResultFragment: SearchResultFragment? = null

    /** The toolbar's filter items, once an options menu holds them. */
    @JvmField
    var searchMenuItem: MenuItem? = null

    /**
     * Null while the recent searches show or before the menu is built, so updateFilterBadge does
     * nothing then.
     */
    @JvmField
    var filterMenuItem: MenuItem? = null

    /**
     * The state last asked for, recorded even when the layout has no drawer to open.
     */
    @JvmField
    var filterDrawerOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val toolbar = findCachedViewById(R.id.layoutToolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(SearchBackClickListener(this))
        val etSearch = findCachedViewById(R.id.et_search) as AppCompatEditText
        etSearch.onFocusChangeListener = SearchFocusListener(this)
        (findCachedViewById(R.id.tv_clear) as AppCompatTextView).setOnClickListener(SearchClearClickListener(this))
        etSearch.addTextChangedListener(SearchTextWatcher(this))
        etSearch.setOnEditorActionListener(SearchEditorActionListener(this))

        // Each observer is tied to this activity's lifecycle, so a recreated activity registers
        // them afresh here.
        viewModel.suggestedQuery.observe(this, SearchQueryObserver<String>(this))
        viewModel.searchActive.observe(this, SearchObserver<Boolean>(0, this))
        viewModel.loading.observe(this, SearchObserver<Boolean>(1, this))
        // Reading value creates the filter view model here if nothing has yet.
        filterViewModel.value.resultLiveData.observe(this, SearchObserver<Boolean>(2, this))
        // The shared drawer manager takes this screen's drawer views, none on a phone, in place of
        // those of the screen that used it before.
        filterDrawer().bindViews()
        viewModel.filtersLiveData.observe(this, FilterChangeObserver<FilterUIModel>(this))
        if (savedInstanceState == null) {
            showRecentSearches(this)
        }
    }

    fun searchViewModel(): SearchViewModel = viewModel

    /** The drawer that holds the filters on a tablet. */
    fun filterDrawer(): FilterDrawerManager = FilterDrawerManager.getInstance(this)

    /** The drawer manager, under the name [FilterChangeObserver] reads it by. */
    fun getFilterDrawerManager(): FilterDrawerManager = filterDrawer()

    /** The view model that holds the search's filters ([SearchViewModel.filtersLiveData]). */
    fun getFilterViewModel(): SearchViewModel = viewModel

    /** Opens or closes the filter drawer, where the layout has one (the tablet's). */
    fun setFilterDrawerOpen(open: Boolean) {
        filterDrawerOpen = open
        // A phone layout has no drawer_layout; then the call only records the state.
        val drawerLayout = findCachedViewById(R.id.drawer_layout) as DrawerLayout? ?: return
        if (open) {
            // A layout with drawer_layout must also hold drawer_filter, or this throws.
            drawerLayout.openDrawer(findCachedViewById(R.id.drawer_filter)!!)
        } else {
            filterDrawer().closeDrawer()
        }
    }

    /** The number of filters chosen, as a badge on the filter item's icon; none at 0. */
    fun updateFilterBadge(count: Int) {
        // No badge while the filter item is missing or its icon is not a LayerDrawable.
        val icon = filterMenuItem?.icon as? LayerDrawable ?: return
        BadgeDrawable(this).applyBadge(this, icon, count.toString())
    }

    /**
     * The toolbar's items while the results show (the recent searches have none): the search item,
     * shown while the search is active, and the filter item, shown once the filters have come.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Cleared first, so no item of an earlier menu outlives it. With the recent searches
        // showing they stay null.
        searchMenuItem = null
        filterMenuItem = null
        if (!showingResults) return super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search_filter_menu, menu)
        searchMenuItem = menu.findItem(R.id.item_search)
        filterMenuItem = menu.findItem(R.id.item_filter)
        // A search state not yet published counts as inactive.
        searchMenuItem?.isVisible = viewModel.searchActive.value == true
        filterMenuItem?.isVisible = viewModel.filtersLiveData.value != null
        // Runs after filterMenuItem is set, since the badge is drawn on that item's icon.
        updateFilterBadge(viewModel.getFilterCount())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_filter) {
            // As in view more: the phone's filter screen, or the tablet's drawer.
            if (findCachedViewById(R.id.drawer_layout) == null) {
                // The current filters go along, null if none have come yet.
                startActivityForResult(Intent(this, FilterActivity::class.java)
                    .putExtra("filter_incoming_data", viewModel.filtersLiveData.value), REQUEST_FILTER)
            } else {
                setFilterDrawerOpen(true)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The phone's filter screen answers with the filters chosen; the results reload with them. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other requests and a cancelled filter screen change nothing.
        if (requestCode != REQUEST_FILTER || resultCode != RESULT_OK) return
        // With no data or no extra, this returns before the filters are replaced.
        viewModel.filtersLiveData.value = data?.getParcelableExtra("filter_outgoing_data") ?: return
        searchResultFragment?.let { SearchResultFragment.resetSearchDefault(it, false, 1) }
    }

    /**
     * The view with this id in the activity's layout, looked up once and then kept.
     */
    fun findCachedViewById(id: Int): View? {
        // Only found views are cached, so an id the layout lacks, such as drawer_layout on a
        // phone, is looked up on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /**
     * Shows the fragment in the screen's container in place of the one there, under the tag.
     */
    fun replaceFragment(fragment: Fragment, tag: String) {
        // Commits even after the state is saved; such a change can be lost if the activity is then
        // recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    override fun getClassTag() = "SearchActivity"

    companion object {
        /**
         * Matched in onActivityResult to pick out the filter screen's answer.
         */
        const val REQUEST_FILTER = 7

        /** The delegated properties in the order the observers index them. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(SearchActivity::actionProgressView, SearchActivity::viewModel, SearchActivity::filterViewModel)

        @JvmStatic
        fun getSearchViewModel(activity: SearchActivity): SearchViewModel = activity.viewModel

        /** Back from the results to the recent searches. */
        @JvmStatic
        fun showRecentSearches(activity: SearchActivity) {
            // The flag is cleared before the menu is invalidated, so the rebuilt menu has no
            // items.
            activity.showingResults = false
            activity.searchResultFragment = null
            activity.invalidateOptionsMenu()
            activity.replaceFragment(SearchRecentFragment(), "SearchRecentFragment")
        }
    }
}
