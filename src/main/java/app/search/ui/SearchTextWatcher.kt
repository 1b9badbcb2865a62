/*
 * On every text change, shows the clear button when the trimmed text is non-blank and hides it
 * otherwise, then forwards the trimmed text to the view model as a search query.
 */
package app.search.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import com.pelvatix.streamtv.mobile.R
import app.extensions.hide
import app.extensions.show
import com.pelvatix.streamtv.mobile.search.SearchActivity

class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // A null editable skips both the button update and the query.
        editable?.let { text ->
            if (text.toString().trim().isNotEmpty()) {
                activity.findViewById<AppCompatTextView>(R.id.tv_clear).show()
            } else {
                activity.findViewById<AppCompatTextView>(R.id.tv_clear).hide()
            }

            activity.viewModel.onSearchQuery(text.toString().trim())
        }
    }
}
