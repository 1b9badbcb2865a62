/*
 * Hosts the swap-device flow. onCreate takes the NavController from the nav host fragment,
 * inflates swap_device_navigation and installs it, then sets up the toolbar with the swap title.
 * updateToolbar is public and changes only the settings passed to it.
 */
package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import kotlinx.android.synthetic.main.activity_swap_device.*

class SwapDeviceActivity: BaseActivity() {
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_swap_device)
        // The cast throws if the layout has no fragment with this id or that fragment is not a
        // NavHostFragment.
        val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.swap_device_nav_host_fragment)
                        as NavHostFragment
        navController = navHostFragment.navController
        navGraph =
                navController.navInflater.inflate(R.navigation.swap_device_navigation)
        // Assigning the graph shows its start destination in the host.
        navController.graph = navGraph
        setSupportActionBar(toolBar)
        updateToolbar(displayHomeAsUpEnabled = false, displayShowTitleEnabled = false,
                title = resources.getString(R.string.title_swap))
    }

    override fun getClassTag(): String {
        return "SwapDeviceActivity"
    }

    fun updateToolbar(
            displayHomeAsUpEnabled: Boolean? = null,
            displayShowTitleEnabled: Boolean? = null,
            homeAsUpIndicatorIcon: Int? = null,
            title: String? = null
    ) {
        displayHomeAsUpEnabled?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(this)
        }
        displayShowTitleEnabled?.run {
            supportActionBar?.setDisplayShowTitleEnabled(this)
        }
        homeAsUpIndicatorIcon?.run {
            supportActionBar?.setHomeAsUpIndicator(this)
        }
        title?.run {
            tvTitle.text = title
        }
        // Unlike the register screen's version, this one sets no navigation click listener; each
        // call only refreshes the back content description.
        toolBar.setNavigationContentDescription(
                this@SwapDeviceActivity.resources.getString(R.string.text_back))
    }

    companion object {
    }
}
