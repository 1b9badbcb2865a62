/*
 * Lists ratings as rows with checkboxes, where several ratings can be chosen at once. The chosen
 * ratings live in the adapter's own list. Each holder reads that list when binding and changes it
 * when clicked, so the checkmarks follow the list rather than the widgets' own state.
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

class CustomRatingAdapter(context: Context, listener: ItemClickListener) : BaseAdapter<Any, ItemClickListener, BaseViewHolder<Any, ItemClickListener>>(context, listener) {
    /**
     * Exposed as a plain Java field. Holds the chosen rating strings, each at most once, because a
     * click adds or removes a rating.
     */
    @JvmField
    var selectedRatings = ArrayList<String>()

    fun hasSelectedRatings() = selectedRatings.isNotEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any, ItemClickListener> {
        return CustomRatingViewHolder(inflateView(R.layout.layout_parental_control_custom_rating_item, parent), listener as ItemClickListener)
    }

    inner class CustomRatingViewHolder(view: View, listener: ItemClickListener) : BaseViewHolder<Any, ItemClickListener>(view, listener) {
        override fun bind(item: Any, position: Int) {
            val rating = item as String
            itemView.findViewById<AppCompatTextView>(R.id.tv_custom_rating).text = rating
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_custom_rating).isChecked = selectedRatings.contains(rating)
            // Both the row and its checkbox carry the position, so a tap on either finds the same
            // rating and adds or removes the same entry.
            itemView.tag = position
                itemView.findViewById<AppCompatCheckBox>(R.id.cb_custom_rating).tag = position
            itemView.setOnClickListener(this)
            itemView.findViewById<AppCompatCheckBox>(R.id.cb_custom_rating).setOnClickListener(this)

        }

        override fun onClick(view: View?) {
            view ?: return
            val position = view.tag as Int
            val rating = getItem(position) as String
            if (!selectedRatings.contains(rating)) {
                selectedRatings.add(rating)
            } else {
                selectedRatings.remove(rating)
            }
            // Rebinding every row makes each checkbox match the list again, even after a tap has
            // flipped it on its own.
            notifyDataSetChanged()
            listener?.onItemClick(position, view)
        }

    }
}
