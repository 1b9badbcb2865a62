package app.customtab

import android.view.View
import com.pelvatix.streamtv.mobile.uicomponents.customtab.CustomTabView

/**
 * Selects the clicked tab of a [CustomTabView], or reports a reselection when it is already selected.
 */

internal class TabClickListener(private val view: CustomTabView?) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must hold the tab's Int index; any other tag makes this cast throw.
        val index = v.tag as Int
        if (this.view!!.selectedIndex != index) {
            this.view.selectTab(index)
            this.view.tabSelectListener?.onTabSelected(index)
        } else {
            this.view.tabSelectListener?.onTabReselected(index)
        }
        // Tabs are rebuilt on every click, including reselection, so the clicked index is shown as
        // current.
        val tabTitles = this.view.tabTitles
        if (tabTitles != null) {
            this.view.setTabs(index, tabTitles)
        }
    }
}
