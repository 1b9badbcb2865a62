/*
 * Hosts the filter screen. onCreate sets the layout and custom toolbar, subscribes a
 * FilterResultObserver to the view model's result LiveData, and on first launch shows a
 * FilterFragment built from the FilterUIModel passed in the intent extras. Toolbar items either go
 * back or finish the activity.
 */
package com.pelvatix.streamtv.mobile.uicomponents.filter

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import filter.FilterFragment
import filter.FilterResultObserver
import filter.FilterUIModel
import filter.FilterViewModel

class FilterActivity : BaseActivity() {
    val filterViewModel by lazy {
        getViewModel(FilterViewModel::class.java)
    }

    override fun getClassTag(): String = "FilterActivity"

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)

        setupToolbar()

        filterViewModel.resultLiveData.observe(this, FilterResultObserver<Boolean>(this))

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would duplicate it. Missing extras or a missing
        // FilterUIModel leave the container empty.
        if (savedInstanceState == null) intent.extras?.run {
            getParcelable<FilterUIModel>("filter_incoming_data")?.run {
                val filterFragment = FilterFragment.newInstance(this, R.id.fcv_filter_container)
                // commitAllowingStateLoss does not throw if state was already saved, but the
                // transaction may then be lost.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fcv_filter_container, filterFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.custom_toolbar_menus, menu)

        menu?.run {
            // Guards getItem(0), which would fail on an empty menu. Only the first inflated item
            // gets the close description.
            if (size() != 0) {
                MenuItemCompat.setContentDescription(getItem(0), resources.getString(R.string.close_button))
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // True is returned for every item, including unmatched ids, so the base class never
        // handles a selection.
        when (item.itemId) {
            android.R.id.home -> {
                setupToolbar()
                onBackPressed()
            }

            R.id.action_close -> {
                this.finish()
            }
        }
        return true
    }

    fun setupToolbar() {
        val toolBar: Toolbar = findViewById<Toolbar>(R.id.toolBar)!!
        setSupportActionBar(toolBar)
        // The default title and up arrow are hidden, and the layout's tvTitle shows the title
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val tvTitle: AppCompatTextView = findViewById<AppCompatTextView>(R.id.tvTitle)!!
        tvTitle.text = resources.getString(R.string.filter)

    }
}
