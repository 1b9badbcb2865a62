/*
 * Shows a paged list of Content items as cards: each holder inflates the same card layout with
 * fixed margins, and each loaded item is bound with its position to a holder that passes clicks to
 * the given listener. The diff callback matches items by id and rebinds only when the whole item
 * differs.
 */
package app.ui.viewmore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.page.model.Content

class ContentAdapter<T>(val context: Context, val listener: ItemClickListener) : PagedListAdapter<Content, ContentViewHolder<Content, ItemClickListener>>(diffCallback) {

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun onBindViewHolder(holder: ContentViewHolder<Content, ItemClickListener>, position: Int) {
        // Paging returns null for an item that is not loaded yet, so that holder stays unbound
        // until its page arrives.
        getItem(position)?.let { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder<Content, ItemClickListener> {
        val view = layoutInflater.inflate(R.layout.content_card, parent, false)
        val viewHolder = ContentViewHolder<Content, ItemClickListener>(view, listener)
        val marginHorizontal = view.context.resources.getDimensionPixelSize(R.dimen.margin_4dp)
        val marginVertical = view.context.resources.getDimensionPixelSize(R.dimen.margin_8dp)
        // Copying the inflated params into MarginLayoutParams keeps their width and height, so
        // margins of 4dp sideways and 8dp above and below can be added.
        val params = ViewGroup.MarginLayoutParams(view.layoutParams)
        params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
        view.layoutParams = params
        return viewHolder
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder between different
     * positions.
     */
    override fun getItemViewType(position: Int): Int = position

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }
        }
    }
}
