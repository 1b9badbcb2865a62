/*
 * Lists the filter items held in FilterViewModel and lets the user change them before applying.
 * onCreate loads the model passed in the arguments into the view model, and onCreateView builds
 * the list whose clicks come back to onItemClick. A checkbox item flips its own selected flag in
 * place. Any other item becomes focusedItem and opens FilterOptionsFragment in the same container,
 * on the back stack. The apply button is enabled only while hasChanges() is true, and pressing it
 * posts true to resultLiveData.
 */
package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.ui.databinding.FragmentFilterBinding
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import tile.type.SelectorType

class FilterFragment : BaseFragment(), ItemClickListener, View.OnClickListener {
    /**
     * FilterOptionsFragment gets the view model through the same call and reads the focusedItem
     * that onItemClick sets here.
     */
    private val filterViewModel by lazy {
        getActivityViewModel(FilterViewModel::class.java)
    }

    /**
     * Stays 0 until onCreate reads it from the arguments; getInt also gives 0 when the key is
     * missing.
     */
    private var containerViewId: Int = 0

    /**
     * Set in onCreateView, so calling onClick, updateApplyButton or refreshFilterState before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentFilterBinding

    override fun getScreenName(): String = "FilterFragment"

    override fun onClick(view: View?) {
        // Compares against the bound apply button; clicks from any other view are ignored.
        if (view == viewDataBinding.btnApply) {
            // postValue hands the value to observers on the main thread, so they see it later, not
            // during this call.
            filterViewModel.resultLiveData.postValue(true)
        }
    }

    private fun updateApplyButton() {
        viewDataBinding.btnApply.isEnabled = filterViewModel.hasChanges()
    }

    fun refreshFilterState()
    {
        // Clears the selected flag and the chosen options on every item of the edited model, then
        // recomputes the apply button and redraws the whole list.
        filterViewModel.selectedModel?.filterItems?.forEach { it ->
            it.selected = false
            it.selectedFilterOptions.clear()
        }
        viewDataBinding.btnApply.isEnabled = filterViewModel.hasChanges()
        viewDataBinding.rvFilter.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getParcelable gives null when the key is missing, and then the view model keeps
            // whatever models it already held.
            val filterItems: FilterUIModel? = it.getParcelable(FILTER_INCOMING_DATA)
            filterItems?.let {
                // The list edits selectedModel, while initialModel is set from copy() of the same
                // value that arrived.
                filterViewModel.selectedModel = it
                filterViewModel.initialModel = it.copy()
            }
            containerViewId = it.getInt(CONTAINER_VIEW_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentFilterBinding.inflate(inflater, container, false)

        /**
         * To populate the data within the recycler view
         */
        viewDataBinding.apply {
            // The listeners and the adapter are rebuilt each time the view is created, and the
            // adapter is only set if selectedModel exists.
            setOnClickListener()
            configureRecyclerView(rvFilter, this@FilterFragment)
        }

        return viewDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on resume so that returning from the options screen, when the back stack
        // pops, shows the current state of the button.
        updateApplyButton()
    }

    override fun onItemClick(position: Int, view: View?) {
        filterViewModel.selectedModel?.filterItems?.get(position)?.apply {
            // Checkbox items toggle in place, other types open their options list
            if (filterItem.selectorType === SelectorType.Checkbox) {
                // Flipping true to false or back changes the model in place; notifyDataSetChanged
                // then redraws every row, not just this one.
                selected = !selected
                viewDataBinding.rvFilter.adapter?.notifyDataSetChanged()

                updateApplyButton()
            } else {
                // Must be set before the transaction, because FilterOptionsFragment reads it with
                // !! and throws if it is null.
                filterViewModel.focusedItem = this
                val optionsFragment = FilterOptionsFragment.newInstance()
                requireActivity().supportFragmentManager.beginTransaction().run {
                    // The four animations are enter, exit, pop enter and pop exit, so going back
                    // slides the opposite way.
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    replace(containerViewId, optionsFragment)
                    // Putting this on the back stack lets back return to this list instead of
                    // leaving it.
                    addToBackStack(null)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    private fun setOnClickListener() {
        viewDataBinding.apply {
            btnApply.setOnClickListener(this@FilterFragment)
            clearButton.setOnClickListener(ResetClickListener(this@FilterFragment))
        }
    }

    /**
     * Configure the ReyclerView widget based on the filter items
     * @param recyclerView - the recycler view object to use
     * @param itemClickListener - the adapter spawns a new fragment for views other than
     * tile.type.SelectorType.Checkbox hence we must have a reference to the listener
     */
    private fun configureRecyclerView(
        recyclerView: RecyclerView,
        itemClickListener: FilterFragment
    ) {
        val itemDecoration = DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_filter_divider)!!
        )
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val context = recyclerView.context
        filterViewModel.selectedModel?.let {
            // This fragment is the click listener, so row taps reach onItemClick with the row
            // position.
            recyclerView.adapter = FilterItemAdapter(context, itemClickListener).apply {
                setItems(it.filterItems, false)
            }
        }
    }

    companion object {

        private const val FILTER_INCOMING_DATA = "filter_incoming_data"
        private const val CONTAINER_VIEW_ID = "container_view_id"

        /**
         * Creates the fragment for the given filter data and container view id.
         */
        @JvmStatic
        fun newInstance(
            filterUIModel: FilterUIModel,
            containerViewId: Int
        ): FilterFragment {
            return FilterFragment().apply {
                // Passing the data through arguments lets the framework restore it when it
                // recreates the fragment.
                arguments = Bundle().apply {
                    putParcelable(FILTER_INCOMING_DATA, filterUIModel)
                    putInt(CONTAINER_VIEW_ID, containerViewId)
                }
            }
        }
    }
}
