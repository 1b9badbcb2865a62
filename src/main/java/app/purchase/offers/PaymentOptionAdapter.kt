/*
 * Lists wallet accounts as selectable payment rows, each showing a title and, when present, an
 * expiry date. The adapter inflates rows from a radio-button layout and gives each holder the
 * shared ItemClickListener. Selection reaches the listener in two ways: binding the row at
 * selectedPosition marks it selected and reports it as a click, and tapping an unselected row does
 * the same.
 */
package app.purchase.offers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.spacing.BaseAdapter
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemClickListener
import app.util.DateFormatType
import app.util.format
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.transaction.model.WalletAccount

internal class PaymentOptionAdapter(
    context: Context,
    val selectedPosition: Int = 0,
    listener: ItemClickListener
) :
    BaseAdapter<WalletAccount, ItemClickListener, PaymentOptionAdapter.PaymentOptionViewHolder>(context, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        return PaymentOptionViewHolder(inflateView(R.layout.layout_payment_option_radio_button, parent), listener)
    }

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // This runs on each bind of that position, so the listener is notified again whenever the
        // row is rebound, for example after it scrolls back into view.
        if (position == selectedPosition) {
            holder.itemView.isSelected = true
            holder.listener?.onItemClick(position, holder.itemView)
        }

    }

    internal class PaymentOptionViewHolder(view: View, listener: ItemClickListener) : BaseViewHolder<WalletAccount, ItemClickListener>(view, listener), View.OnClickListener {

        private val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_payment_method_title)
        private val expiryView: AppCompatTextView = itemView.findViewById(R.id.tv_payment_method_expiry)

        override fun bind(item: WalletAccount, position: Int) {

            titleView.text = item.title
            // The account on file (WalletAccount.createPlaceholder) has no title of its own.
            if (item.title == null) titleView.setText(R.string.purchase_default_payment)

            // The date is formatted as month and year with a separator, then inserted into the
            // expiry template string.
            item.expiryDate?.let {
                expiryView.text = String.format(itemView.context.resources.getString(R.string.text_payment_method_expiry_date), it.format(DateFormatType.MM_YY_WITH_SEPARATOR))
            }

        }

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A tap on a row that is already selected, or with a null view, does nothing, so
            // tapping the current choice again never notifies.
            if (v?.isSelected == false) {
                adapterPosition.let { position ->
                    v.isSelected = true
                    listener?.onItemClick(position, v)
                }
            }
        }

    }

}
