/*
 * Shows every entry of a string-to-string map as one list row, with the key as the row's title and
 * its value as the subtitle, in the map's insertion order.
 */
package app.help.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.streamtv.mobile.R

class AboutItemAdapter(private val data: LinkedHashMap<String, String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_about_item, parent, false)
        return AboutItemViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AboutItemViewHolder).run {
            if (data.size > position) {
                // Positions follow insertion order, so with entries A→1 then B→2, position 1 shows
                // title B and subtitle 2. The size check above skips any position past the end.
                val keys = data.keys.toTypedArray()
                val key = keys[position]
                view.findViewById<AppCompatTextView>(R.id.help_item_title)!!.text = key
                view.findViewById<AppCompatTextView>(R.id.help_item_sub_title)!!.text = data[key]
            }
        }
    }

    class AboutItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
