package com.pelvatix.streamtv.mobile.uicomponents.customtab

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.customtab.OnTabSelectListener
import app.customtab.TabClickListener
import com.pelvatix.streamtv.mobile.R

/**
 * A row of text tabs (the search results' tabs). setTabs lays out one tab per title with the given
 * one selected; a tap selects a tab and tells tabSelectListener, or reports a reselection.
 */
class CustomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so that updateTabView can lay the tabs out again on the same tab.
     */
    var selectedIndex: Int = 0
    var tabSelectListener: OnTabSelectListener? = null
    var tabTitles: List<String>? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * All tabs are replaced. An index outside the titles leaves no tab selected and every tab
     * dimmed.
     */
    fun setTabs(index: Int, titles: List<String>) {
        tabTitles = titles
        removeAllViews()
        titles.forEachIndexed { position, title ->
            val tab = TextView(context)
            tab.text = title
            // TabClickListener reads the tab's index from its tag.
            tab.tag = position
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tab.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            tab.setOnClickListener(TabClickListener(this))
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        selectTab(index)
    }

    fun selectTab(index: Int) {
        selectedIndex = index
        for (position in 0 until childCount) {
            val tab = getChildAt(position)
            tab.isSelected = position == index
            // The unselected tabs are dimmed.
            tab.alpha = if (position == index) 1f else UNSELECTED_ALPHA
        }
    }

    /** The tabs of these titles, the first one selected. */
    fun setTabData(titles: ArrayList<String>?) {
        // Null titles give no tabs.
        setTabs(0, titles.orEmpty())
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        tabSelectListener = listener
    }

    /** The tabs laid out again (after a configuration change), the selected one kept. */
    fun updateTabView() {
        // Does nothing before the first setTabs.
        tabTitles?.let { setTabs(selectedIndex, it) }
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.6f
    }
}
