/*
 * Hosts the help screens. onCreate inflates the layout, finds the NavHostFragment and assigns it
 * the help navigation graph in code, then installs the toolbar. Child fragments such as
 * AboutFragment call updateToolbar with their title, and home or navigation taps go back through
 * onBackPressed.
 */
package com.pelvatix.streamtv.mobile.settings.help

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import kotlinx.android.synthetic.main.activity_help.*

/**
 * {@link HelpActivity} is the main parent for all the Help related fragments or activities.
 *
 * @see BaseActivity
 */
class HelpActivity: BaseActivity() {
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the nav host fragment and the toolbar are looked
        // up inside it.
        setContentView(R.layout.activity_help)

        navController = (supportFragmentManager.findFragmentById(R.id.help_control_nav_host_fragment) as NavHostFragment)
                .navController

        navGraph = navController.navInflater.inflate(R.navigation.help_control_navigation)
        // Assigning the graph shows its start destination.
        navController.graph = navGraph

        setSupportActionBar(toolBar)
        // Passing null sets up the back arrow and its listener without changing the title text.
        updateToolbar(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        // The home item behaves like the back key and reports the event as handled; other items
        // return false.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun getClassTag(): String {
        return HelpActivity::class.java.simpleName
    }

    // Called by this activity with no title and by fragments with their screen title; the system
    // title is hidden so that only the layout's title view shows text.
    fun updateToolbar(title: String? = null) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.vector_left)

        title?.let {(tvTitle as TextView).text = title}
        toolBar.setNavigationOnClickListener { onBackPressed() }
        toolBar.navigationContentDescription = resources.getString(R.string.text_back)
    }
}
