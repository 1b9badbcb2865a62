/*
 * Shows each WaysToWatch.PriceInfo as a radio-style button labelled with its price label, and
 * marks one row as chosen. The row at selectedIndex is marked selected and reported to the
 * listener each time it is bound. A tap on an unselected row marks it selected and passes its
 * position and view to the listener. Nothing in this adapter clears the selected state of other
 * rows.
 */
package app.purchase.offers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.spacing.BaseAdapter
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch

class PriceOptionAdapter(context: Context,
                         private val selectedIndex: Int = 0,
                         itemClickListener: ItemClickListener
) : BaseAdapter<WaysToWatch.PriceInfo, ItemClickListener, PriceOptionAdapter.PriceOptionViewHolder>(context, itemClickListener) {

    class PriceOptionViewHolder(itemView: View, listener: ItemClickListener) :
        BaseViewHolder<WaysToWatch.PriceInfo, ItemClickListener>(itemView, listener), View.OnClickListener {

        private val radioButton: AppCompatButton = itemView.findViewById(R.id.custom_radio_button)

        init {
            // we want to handle default click ourselves
            itemView.setOnClickListener(this)
        }

        override fun bind(priceInfo: WaysToWatch.PriceInfo, position: Int) {

            radioButton.text = priceInfo.label
        }

        override fun onClick(view: View?) {

            // make sure not already selected
            if (view != null && !view.isSelected) {
                // The position is read when the tap happens, so the listener gets the row's
                // current adapter position rather than the one it had when bound.
                val position = adapterPosition
                view.isSelected = true
                listener?.onItemClick(position, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceOptionViewHolder {

        val v = inflateView(R.layout.layout_custom_radio_button, parent)
        return PriceOptionViewHolder(v, listener)
    }

    override fun onBindViewHolder(holder: PriceOptionViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // select selected index view
        if (position == selectedIndex) {
            holder.itemView.isSelected = true

            // notify listener
            holder.listener?.onItemClick(position, holder.itemView)
        }
    }
}
