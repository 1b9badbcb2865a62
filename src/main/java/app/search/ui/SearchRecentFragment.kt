/*
 * Shows recent searches as a grid of content cards, with a message in place of the grid when there
 * are none. onCreateView builds the list and subscribes observers to view model and state
 * LiveData, tied to the view's lifecycle. Results reach onResultsChanged, which toggles between
 * the list and the no-result layout. refreshItems rebinds every card, and card clicks record rail
 * analytics before navigating.
 */
package app.search.ui

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.RailAnalytics
import app.error.EventCode
import app.error.StvError
import app.quatebex.QuateBexState
import app.system.ProfileRegistry
import app.ui.base.BaseFragment
import app.ui.databinding.RecentSearchBinding as FragmentRecentSearchBinding
import app.ui.spacing.ItemClickListener
import app.util.AccessibilityNoClickDelegate
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.sdk.page.model.Content
import com.pelvatix.streamtv.mobile.R
import app.extensions.gone
import app.extensions.show
import app.search.ui.ContentAdapter as SearchListAdapter

class SearchRecentFragment: BaseFragment(), ItemClickListener {

    private lateinit var viewDataBinding: FragmentRecentSearchBinding
    /**
     * Built on first use and kept for the fragment's life, so later views reuse it; requireContext
     * throws if first touched while detached.
     */
    private val recentSearchAdapter by lazy {
        SearchListAdapter(requireContext(), this)
    }
    internal val searchViewModel by lazy {
        getActivityViewModel(SearchViewModel::class.java)
    }
    private var active = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After onPause clears active, a later onCreateView skips inflating and reuses the binding
        // made earlier.
        if (active) {
            viewDataBinding = FragmentRecentSearchBinding.inflate(inflater, container, false)
            viewDataBinding.searchContainer.setOnClickListener(EmptyClickListener.instance)
            viewDataBinding.tvClear.setOnClickListener(LoadMoreClickListener(this))
            val root = viewDataBinding.searchContainer
            if(ProfileRegistry.getDeviceProfile().isAccessibilityEnabled() == true) {
                ViewCompat.setAccessibilityDelegate(root, AccessibilityNoClickDelegate(false))
            }
        }
        // Item changes never resize the RecyclerView itself, so it can skip full relayouts when
        // the adapter changes.
        viewDataBinding.rvResults.setHasFixedSize(true)
        updateLayoutManager()
        // The list starts empty on each new view and fills only when results arrive.
        recentSearchAdapter.setItems(emptyList())
        viewDataBinding.rvResults.adapter = recentSearchAdapter
        viewDataBinding.rvResults.scheduleLayoutAnimation()
        // The repository's LiveData is subscribed only while the view model holds no recent cards
        // yet.
        if(searchViewModel.recentContentCards.value == null) {
            searchViewModel.searchDataRepository.recentContentLiveData
                .observe(viewLifecycleOwner, ContentListObserver<Any>(this))
        }
        searchViewModel.recentContentCards.observe(viewLifecycleOwner,
            ResponseObserver<Any>(this)
        )
        // Each observer uses viewLifecycleOwner, so it detaches when this view is destroyed.
        QuateBexState.result.observe(viewLifecycleOwner, BooleanObserver(this))
        return viewDataBinding.root
    }

    internal fun onResultsChanged(results: List<Content>?) {
        viewDataBinding.progressBar.visibility = View.GONE
        // This is recentSearchAdapter, attached in onCreateView.
        val adapter = viewDataBinding.rvResults.adapter as SearchListAdapter
        // Null or empty results hide the header, clear button and list and show the no-result
        // layout; the adapter keeps its old items.
        if(results.isNullOrEmpty()){
            setResultsVisible(true)
            setNoResultVisibility(View.VISIBLE)
        } else {
            setNoResultVisibility(View.GONE)
            setResultsVisible(false)
            adapter.setItems(results)
        }
    }

    internal fun refreshItems(isVisible: Boolean) {
        // Marks the whole range changed so every card rebinds; does nothing when hidden or empty.
        if (isVisible && recentSearchAdapter.items.isNotEmpty()) {
            recentSearchAdapter.notifyItemRangeChanged(0, recentSearchAdapter.items.size)
        }
    }

    override fun onItemClick(position: Int, cardView: View?) {
        val mappedContent = recentSearchAdapter.items[position]
        cardView?.also {
            RailAnalytics.properties["railName"] = "Recent searches"
            // Reported as 1-based: the first card, index 0, is sent as 1.
            RailAnalytics.properties["assetPosition"] = position + 1
            // Runs only with a card view; with null, neither analytics nor navigation happens.
            QuateBexNavigator.onContentClicked(
                it, mappedContent, requireActivity() as? AppCompatActivity, preference
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    /**
     * grid_count is a resource and can differ per configuration, so onConfigurationChanged
     * rebuilds the grid with the new span count; without a context nothing changes.
     */
    private fun updateLayoutManager() {
        context?.also {
            val spanCount = it.resources.getInteger(R.integer.grid_count)
            viewDataBinding.rvResults.layoutManager = GridLayoutManager(it, spanCount)
        }
    }

    override fun getScreenName(): String {
        return "SearchRecentFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        active = false
    }

    private fun setNoResultVisibility(visibility: Int) {
        // resolveEumData is called before the error's message is read.
        val appError = StvError(EventCode.SEARCH_UI.value, "100")
        appError.resolveEumData()
        with(viewDataBinding.layoutNoResult.root) {
            this.visibility = visibility
            with(viewDataBinding.layoutNoResult.tvTitle) {
                // getDimension already returns pixels, so the size is set in px to avoid scaling
                // it twice.
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@SearchRecentFragment.resources.getDimension(R.dimen.text_size_header_2))
                this.text = appError.message
            }
            // A click listener makes the layout clickable, so it takes taps itself.
            this.setOnClickListener(NoOpClickListener)
            // Comparing with true counts a null result as disabled.
            if(ProfileRegistry.getDeviceProfile().isAccessibilityEnabled() == true) {
                ViewCompat.setAccessibilityDelegate(this, AccessibilityNoClickDelegate(false))
            }
        }
    }

    /**
     * Passing true hides the header, clear button and list; false shows them.
     */
    private fun setResultsVisible(isVisible: Boolean) {
        if(isVisible) {
            viewDataBinding.tvResults.gone()
            viewDataBinding.tvClear.gone()
            viewDataBinding.rvResults.gone()
        } else {
            viewDataBinding.tvResults.show()
            viewDataBinding.tvClear.show()
            viewDataBinding.rvResults.show()
        }
    }

    companion object {
        /** The members that the observers of the recent searches call. */
        @JvmStatic
        fun getViewModel(fragment: SearchRecentFragment): SearchViewModel = fragment.searchViewModel

        @JvmStatic
        fun showRecentContent(fragment: SearchRecentFragment, contents: List<Content>?) {
            fragment.onResultsChanged(contents)
        }

        @JvmStatic
        fun onRecentStateChanged(fragment: SearchRecentFragment, isVisible: Boolean) {
            fragment.refreshItems(isVisible)
        }
    }

    /**
     * One shared instance serves every no-result layout.
     */
    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // no op
        }
    }
}
