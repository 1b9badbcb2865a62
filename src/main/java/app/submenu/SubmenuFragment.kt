/*
 * Shows one tab per SubMenuInfo menu from the arguments and pairs each tab with its own
 * PageFragment. When a tab is selected, that page is swapped into fl_container of the parent
 * fragment manager. The first view creation builds the tabs; after onPause, the existing binding
 * is reused and the last selected tab is refreshed. selectTab runs directly from onCreateView or
 * through the tab listener, and each call sends analytics. Back press finishes the whole activity.
 */
package app.submenu

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.tlm.model.MenuInfo
import com.pelvatix.streamtv.sdk.tlm.model.SubMenuInfo
import app.analytics.AnalyticsTags
import app.analytics.SearchAnalytics
import app.error2.Logger
import app.page.PageFragment
import app.system.ProfileRegistry
import app.ui.base.BaseFragment
import app.ui.databinding.SubmenuBaseBinding
import app.ui.databinding.SubmenuBinding
import app.extensions.hide

class SubmenuFragment : BaseFragment() {

    /**
     * Cleared in onPause and set nowhere else, so every view creation after the first pause reuses
     * the existing binding instead of rebuilding the tabs.
     */
    private var isVisible = true
    /**
     * Index i matches tab i, because mappings and tabs are both added in submenu order.
     */
    private val submenuMappings = arrayListOf<Pair<MenuInfo, PageFragment>>()
    /**
     * Computed once, unlike onConfigurationChanged, which recomputes the width for each tab.
     */
    private val tabWidth by lazy {
        computeTabWidth()
    }
    /**
     * Fixed at first access and never updated afterwards; with submenus that access comes after
     * the mapping is filled.
     */
    private val submenuCount by lazy {
        submenuMappings.size
    }

    private val pageArgs by lazy {
        arguments
    }

    private lateinit var binding: SubmenuBaseBinding

    /**
     * Registered in onCreate against this fragment's lifecycle; it disables itself before
     * finishing, so later back presses go to other handlers.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this.isEnabled = false
            activity?.finish()
        }
    }

    override fun getScreenName(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.logAssert("###########PageWithSubmenuFragment : onConfigurationChanged")
        // binding must already be set by onCreateView, and every tab's custom view must be the
        // TextView added there, or the cast fails.
        synchronized(binding.tlSubmenus) {
            //Resize the tabs to the new screen width.
            for (index in 0 until binding.tlSubmenus.tabCount) {
                (binding.tlSubmenus.getTabAt(index)?.customView as TextView).width = computeTabWidth()
            }
            getSelectedFragment()?.attachAdapter()
            binding.tlSubmenus.invalidate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        var selectedTabPosition = 0
        var forceRefresh = false
        if (isVisible) {
            binding = SubmenuBinding(null, inflater.inflate(
                R.layout.fragment_page_with_submenu, container, false)
            )

            val destinationSubMenuInfo =
                pageArgs?.getParcelable<SubMenuInfo>("destination_submenu_info")
            val submenus = destinationSubMenuInfo?.menus
            if (submenus.isNullOrEmpty()) {
                binding.tlSubmenus.hide()
            } else {
                // Any mapping left from an earlier build is dropped, then one fresh PageFragment
                // is created per menu.
                synchronized(submenuMappings) {
                    Logger.logAssert("Submenu mapping already exist. Clearing the previous mapping to create the new one…")
                    if (submenuMappings.isNotEmpty()) submenuMappings.clear()
                }
                submenus.forEach {
                    val pageFragment = PageFragment()
                    submenuMappings.add(it to pageFragment)
                }

                submenuMappings.forEach {
                    //Add the tabs to tab layout.
                    val tab = binding.tlSubmenus.newTab()
                    val textView =
                        layoutInflater.inflate(R.layout.layout_item_tab, null) as TextView
                    textView.width = tabWidth
                    textView.text = it.first.title
                    tab.customView = textView
                    binding.tlSubmenus.addTab(tab)
                    ProfileRegistry.getAppProfile().onTabAdded()
                }
                // Attached only after all tabs exist, so the automatic selection of the first
                // added tab does not call selectTab; the selection step below loads the first
                // page.
                binding.tlSubmenus.addOnTabSelectedListener(tabSelectionListener)
            }
            forceRefresh = false
        } else {
            // Keeps the tabs already built and reloads the selected tab with a forced page
            // refresh.
            selectedTabPosition = binding.tlSubmenus.selectedTabPosition
            forceRefresh = true
        }

        val tabPositionToLoad =
            if (arguments?.containsKey("explore_tab_index_to_load") == true) {
                arguments?.getInt("explore_tab_index_to_load")
            } else {
                null
            }

        //If tab index is supplied, then select that tab else, refresh the last selected tab.
        if (tabPositionToLoad != null && submenuCount > tabPositionToLoad &&
            binding.tlSubmenus.selectedTabPosition != tabPositionToLoad) {
            binding.tlSubmenus.getTabAt(tabPositionToLoad)?.select()
        } else {
            selectTab(selectedTabPosition, forceRefresh)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
        // The carousel refresh runs once each time isLaunched is set, then the flag is cleared.
        if (isLaunched) {
            getSelectedFragment()?.refreshCarousels()
            isLaunched = false
        }
    }

    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            selectTab(tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // no op
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // no op
        }
    }

    /**
     * Returns null when the selected position has no mapping, for example with no tabs, where the
     * position is -1.
     */
    private fun getSelectedFragment(): PageFragment? =
        if (binding.tlSubmenus.selectedTabPosition in submenuMappings.indices) submenuMappings[binding.tlSubmenus.selectedTabPosition].second
        else null

    fun selectTab(tabIndex: Int, forceRefresh: Boolean = false) {
        // Indexes at or past submenuCount are ignored: no page is shown and no analytics are sent.
        if (submenuCount > tabIndex) {
            val selectedFragment = submenuMappings[tabIndex]
            val tabProperty = selectedFragment.first
            val tabTag = tabProperty.id
            val targetFragment = selectedFragment.second
            parentFragmentManager.beginTransaction().also { fragmentTransaction ->
                //Attach the page fragment
                targetFragment.arguments = Bundle().apply {
                    putString("destination_page_id", tabProperty.page?.id)
                }
                //Always check if the fragment is found using the fragmentManager by tag, if not then
                //it'll always create new fragment everytime the page is reselected
                if (parentFragmentManager.findFragmentByTag(tabTag) != null) {
                    // A fragment with this tag already exists, so it is replaced rather than added
                    // again; with forceRefresh, refreshPage runs at once, before the commit.
                    fragmentTransaction.replace(
                        R.id.fl_container, targetFragment, tabTag
                    ).apply {
                        if (forceRefresh) targetFragment.refreshPage()
                    }
                } else {
                    fragmentTransaction.add(R.id.fl_container, targetFragment, tabTag)
                        .addToBackStack(tabTag)
                }
                // Commits even after state has been saved, at the cost of losing the transaction
                // if that state is restored.
                fragmentTransaction.commitAllowingStateLoss()
            }
            //Analytics
            val tabName = tabProperty.title
            // A pending search analytics event is closed as a manual exit before the tab event is
            // sent.
            if (SearchAnalytics.params.isNotEmpty()) {
                SearchAnalytics.params["action"] = "Manual Exit"
                SearchAnalytics.send()
            }
            //Analytics
            var pageAnalyticsPrefix = "Explore-"
            // Sent on every selectTab call, including forced refreshes of the same tab.
            AnalyticsTags.params["appName"] = "$pageAnalyticsPrefix$tabName"
            AnalyticsTags.params["appType"] = "TLM"
            AnalyticsTags.send()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun computeTabWidth() =
        ProfileRegistry.getDeviceProfile().getDisplayMetrics(requireContext()).let {
            // Splits the display width evenly: 1080 pixels over 4 tabs gives 270 each, and no tabs
            // gives 0 instead of dividing by zero.
            if (submenuCount > 0) it.widthPixels / submenuCount else 0
        }

    companion object {
        private const val TAG = "PageWithSubmenuFragment"
    }
}
