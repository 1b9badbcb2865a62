/*
 * Supplies the rows of a settings list in a RecyclerView, picking one of three row layouts from
 * each item's runtime type. getItemViewType turns an item into a view type, onCreateViewHolder
 * turns that type into the matching holder and layout, and each holder's bind casts the item back
 * to the type it expects and fills its views. Each holder sets its own click listener on bind.
 * When the profile registry reports a test profile, the holder also tags the clickable view with a
 * string built from the position.
 */
package app.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.spacing.BaseAdapter
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemClickListener as BaseItemClickListener
import com.pelvatix.streamtv.mobile.R
import app.system.ProfileRegistry
import kotlinx.android.synthetic.main.layout_settings_header_item.view.tv_email
import kotlinx.android.synthetic.main.layout_settings_header_item.view.tv_name
import kotlinx.android.synthetic.main.layout_settings_header_item.view.tv_name_initial
import kotlinx.android.synthetic.main.layout_settings_options_item.view.tv_details
import kotlinx.android.synthetic.main.layout_settings_options_item.view.tv_title
import kotlinx.android.synthetic.main.layout_settings_sign_out_item.view.btn_sign_out

class SettingsAdapter(
  context: Context,
  listener: BaseItemClickListener
) : BaseAdapter<SettingsItem, BaseItemClickListener, BaseViewHolder<SettingsItem, BaseItemClickListener>>(context, listener) {

  companion object {

    const val TYPE_HEADER = 0

    const val TYPE_OPTIONS = 1

    const val TYPE_SIGN_OUT = 2

    const val SECTION_1 = 1
    const val SECTION_2 = 2
    const val SECTION_3 = 3
    const val SECTION_4 = 4
    const val SECTION_5 = 5

    init {
      setOf(SECTION_1, SECTION_2, SECTION_3, SECTION_4, SECTION_5)
    }
  }

  /**
   * The checks run in order and the first match wins, so any item that is neither a
   * DetailedSettingsItem nor a TitledSettingsItem becomes the sign-out row.
   */
  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return when (item) {
      is DetailedSettingsItem -> TYPE_HEADER
      is TitledSettingsItem -> TYPE_OPTIONS
      else -> TYPE_SIGN_OUT
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder<SettingsItem, BaseItemClickListener> {
    // Each view type maps back to the layout that its holder's synthetic view lookups expect, and
    // an unknown type falls through to the sign-out layout.
    return when (viewType) {
      TYPE_HEADER -> HeaderViewHolder(inflateView(R.layout.layout_settings_header_item, parent), listener)
      TYPE_OPTIONS -> OptionsViewHolder(inflateView(R.layout.layout_settings_options_item, parent), listener)
      else -> SignOutViewHolder(inflateView(R.layout.layout_settings_sign_out_item, parent), listener)
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    setOf(SECTION_1, SECTION_2, SECTION_3, SECTION_4, SECTION_5)
  }

  class HeaderViewHolder(
    view: View,
    listener: BaseItemClickListener
  ) : BaseViewHolder<SettingsItem, BaseItemClickListener>(view, listener) {

    override fun onClick(view: View) {}

    override fun bind(
      item: SettingsItem,
      position: Int
    ) {
      // This cast throws ClassCastException for any other item type; it holds because
      // getItemViewType gives TYPE_HEADER only to DetailedSettingsItem.
      item as DetailedSettingsItem
      itemView.tv_name.text = item.value
      // Takes the first character of the name as the initial, so "Settings" gives "S", and an
      // empty name gives an empty initial instead of failing on index 0.
      val image = if (item.value.isNotEmpty()) "${item.value[0]}" else ""
      itemView.tv_name_initial.text = image
      itemView.tv_email.text = item.detail

      if (ProfileRegistry.getInstance().isTestProfile) {
        itemView.tag = "profile_item_setting${adapterPosition}"
      }
      // A new listener is made on every bind, so a recycled row carries the position of the item
      // it now shows.
      itemView.setOnClickListener(ProfileClickListener(this, position))
    }
  }

  class OptionsViewHolder(
    view: View,
    listener: BaseItemClickListener
  ) : BaseViewHolder<SettingsItem, BaseItemClickListener>(view, listener) {

    override fun onClick(view: View) {}

    override fun bind(
      item: SettingsItem,
      position: Int
    ) {
      item as TitledSettingsItem
      itemView.tv_title.text = item.title
      itemView.tv_details.text = item.subTitle

      if (ProfileRegistry.getInstance().isTestProfile) {
        // The tag joins the title and the position, so title "Audio" at position 2 gives
        // "content_item_settingAudio2".
        itemView.tag = "content_item_setting${item.title}${adapterPosition}"
      }
      itemView.setOnClickListener(HeaderClickListener(this, position))
    }
  }

  class SignOutViewHolder(
    view: View,
    listener: BaseItemClickListener
  ) : BaseViewHolder<SettingsItem, BaseItemClickListener>(view, listener) {

    override fun onClick(view: View) {}

    override fun bind(
      item: SettingsItem,
      position: Int
    ) {
      if (ProfileRegistry.getInstance().isTestProfile) {
        itemView.btn_sign_out.tag = "sign_out_btn${adapterPosition}"
      }
      // Here the listener goes on the button rather than on the whole row, and the item itself is
      // never read.
      itemView.btn_sign_out.setOnClickListener(ButtonClickListener(this, position))
    }
  }
}
