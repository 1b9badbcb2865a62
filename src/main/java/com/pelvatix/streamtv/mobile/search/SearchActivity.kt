package com.pelvatix.streamtv.mobile.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.search.ui.SearchBackClickListener
import app.search.ui.SearchClearClickListener
import app.search.ui.SearchFocusListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * The search screen opened from the main screen's search icon: a search field in the toolbar (with
 * its clear button and the way back) over the container that shows the recent searches or the
 * results.
 */
class SearchActivity : BaseActivity() {

    /**
     * Views already looked up by [findCachedViewById], by id.
     */
    private val viewCache = HashMap<Int, View>()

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
    }

    /**
     * The view with this id in the activity's layout, looked up once and then kept.
     */
    fun findCachedViewById(id: Int): View? {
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
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    override fun getClassTag() = "SearchActivity"
}
