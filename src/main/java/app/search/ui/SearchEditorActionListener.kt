/*
 * Starts a search when the keyboard's search action fires with non-blank text, and returns true to
 * consume that action; any other action or blank text returns false so default handling proceeds.
 */
package app.search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelvatix.streamtv.mobile.search.SearchActivity

class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(tv: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = tv.text.toString().trim()
            if (query.isNotEmpty()) {
                activity.viewModel.onSearchQuery(query, false)
                return true
            }
        }
        return false
    }
}
