/*
 * Shows the options of the filter item that FilterViewModel currently holds as focusedItem, and
 * sets a title for that item. onActivityCreated builds the option list and then sets the title in
 * one of two ways: inside FilterActivity through that activity's toolbar, and elsewhere through
 * FilterDrawerManager with the back button shown. focusedItem has to be set before this fragment's
 * view is created, because it is read with !!. Tapping an option only writes a log entry.
 */
package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error2.Logger
import app.ui.base.BaseFragment
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.uicomponents.filter.FilterActivity

/**
 * Shows the options of the filter item focused in the FilterViewModel.
 */
class FilterOptionsFragment : BaseFragment(), ItemClickListener {

    /**
     * This is the same lookup FilterFragment uses, and FilterFragment sets focusedItem before
     * opening this screen.
     */
    private val filterViewModel by lazy {
        getActivityViewModel(FilterViewModel::class.java)
    }

    override fun getScreenName(): String = "FilterOptionsFragment::"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a binding, and the list view is looked up later in
        // onActivityCreated.
        return inflater.inflate(R.layout.fragment_filter_options, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if the layout has no view with this id.
        val recyclerFilterOptions: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerFilterOptions)!!
        configureRecyclerView(recyclerFilterOptions)

        val focusedModel = filterViewModel.focusedItem!!.filterItem

        /**
         * Set the title
         */
        val title = focusedModel.title
        activity?.apply {
            // FilterActivity has its own toolbar title. Any other host is treated as the drawer
            // case.
            if(this is FilterActivity) {
                findViewById<AppCompatTextView>(R.id.tvTitle)!!.text = title ?: ""
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_left)
                findViewById<Toolbar>(R.id.toolBar)!!.setNavigationContentDescription(resources.getString(R.string.text_back))
            } else {
                // The cast throws for a host that is not an AppCompatActivity, and getInstance
                // also points the shared manager at this activity.
                FilterDrawerManager.getInstance(this as AppCompatActivity).updateTitle(true, title ?: "")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(position: Int, view: View?) {
        // Option clicks are only logged here.
        Logger.logAssert(null, "FilterOptionsFragment::list Item clicked")
    }

    /**
     * Configure the ReyclerView widget based on the optionsList items
     * @param recyclerView - the recycler view object to use
     */
    private fun configureRecyclerView(
            recyclerView: RecyclerView
    ) {
        val divider = DividerItemDecoration(
                recyclerView.context,
                LinearLayoutManager.VERTICAL
        ).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_filter_divider)!!)
        }
        recyclerView.addItemDecoration(divider)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // If there is no focused item or it has no options, no adapter is set and the list stays
        // empty.
        filterViewModel.focusedItem?.let {
            it.filterItem.options?.let { options ->
                recyclerView.adapter = FilterOptionAdapter(recyclerView.context, it, this).apply {
                    setItems(options, false)
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because all its state comes from the view model.
         */
        fun newInstance(): FilterOptionsFragment = FilterOptionsFragment()
    }

}
