/*
 * Lists ratings as rows with checkboxes, where at most one rating is chosen at a time; that rating
 * is held in selectedRating. Binding checks the box whose text equals that rating. A click clears
 * the field, may set it to the clicked row's rating and tells the listener, then redraws the list
 * so the boxes follow the field.
 */
package app.settings.parentalcontrol

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.system.ProfileRegistry
import app.ui.spacing.BaseAdapter
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R

class SelectRatingsAdapter(context: Context, listener: ItemClickListener) : BaseAdapter<Any, ItemClickListener, BaseViewHolder<Any, ItemClickListener>>(context, listener) {
    /**
     * Null means no rating is chosen. It is matched to a row by string equality with that row's
     * text.
     */
    var selectedRating: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any, ItemClickListener> {
        return SelectRatingViewHolder(inflateView(R.layout.layout_parental_control_select_ratings_item, parent), listener as ItemClickListener)
    }

    inner class SelectRatingViewHolder(view: View, listener: ItemClickListener) : BaseViewHolder<Any, ItemClickListener>(view, listener) {

        override fun bind(item: Any, position: Int) {
            val rating = item as String
            itemView.findViewById<AppCompatTextView>(R.id.tv_rating).text = rating
            itemView.tag = position
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_select_rating).tag = position
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_select_rating).isChecked = rating == selectedRating
            itemView.setOnClickListener(this)
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_select_rating).setOnClickListener(this)
            // While the device profile is enabled, the row's divider is made invisible but keeps
            // its space.
            if (ProfileRegistry.getDeviceProfile().isEnabled)
                itemView.findViewById<View>(R.id.vw_divider_rating).visibility = View.INVISIBLE
        }

        override fun onClick(view: View?) {
            view ?: return
            val pos = view.tag as Int
            // Cleared before the loop. If the checkbox reports isSelected as true, the click
            // leaves nothing chosen and the listener is not called.
            selectedRating = null
            items.forEachIndexed { index, item ->
                val rating = item as String
                if (index == pos) {
                    if (view.findViewById<AppCompatCheckBox>(R.id.cb_select_rating).isSelected == false) {
                        selectedRating = getItem(pos) as String
                        // The listener gets this holder's row view rather than the clicked view,
                        // together with the position read from the tag.
                        listener?.onItemClick(pos, itemView)
                    }
                }
                notifyDataSetChanged()
            }

        }
    }
}
