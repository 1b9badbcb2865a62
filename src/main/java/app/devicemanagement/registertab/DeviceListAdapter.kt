/*
 * Turns a list of devices into layout_device_item rows, where each item is either an
 * MSVDeviceInfoUIModel or an OttDevice. onCreateViewHolder gives each row the adapter's listener.
 * bind fills the row's name, date and button text according to the item's runtime type, then makes
 * the holder itself the button's click handler.
 */
package app.devicemanagement.registertab

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.device.model.MSVDeviceInfoUIModel
import app.ui.spacing.BaseAdapter
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemClickListener
import app.util.DateFormatType
import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.OttDevice
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The devices of one list (registered devices or linked devices), one layout_device_item row each;
 * the row's button reports its position to the listener.
 */
open class DeviceListAdapter<T>(context: Context, listener: ItemClickListener) :
    BaseAdapter<T, ItemClickListener, DeviceListAdapter.DeviceViewHolder<T>>(context, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder<T> =
        DeviceViewHolder(inflateView(R.layout.layout_device_item, parent), listener)

    class DeviceViewHolder<T>(view: View, listener: ItemClickListener) :
        BaseViewHolder<T, ItemClickListener>(view, listener) {

        // adapterPosition is read when the click happens, so it gives the row's position at that
        // moment, not the position it had when bound.
        override fun onClick(view: View) {
            listener.onItemClick(adapterPosition, view)
        }

        override fun bind(data: T, position: Int) {
            val name = itemView.findViewById<android.widget.TextView>(R.id.tv_item_device_name)!!
            val date = itemView.findViewById<android.widget.TextView>(R.id.tv_item_device_registration_date)!!
            val action = itemView.findViewById<android.widget.Button>(R.id.btn_action)!!
            // The date format follows the device's default locale.
            val formatter = SimpleDateFormat(DateFormatType.MM_DD_YYYY.value, Locale.getDefault())
            // Only the runtime type is checked, since T is not checked at all; items of any other
            // type leave the row's views unchanged.
            when (data) {
                is MSVDeviceInfoUIModel -> {
                    name.text = data.deviceName
                    // When there is no registration date, the text is set to null and the date
                    // field shows empty.
                    date.text = data.registeredDate?.let { formatter.format(it) }
                    action.setText(R.string.button_text_unregister)
                }
                is OttDevice -> {
                    name.text = data.deviceId
                    date.text = data.registrationDate?.let { formatter.format(it) }
                    action.setText(R.string.remove_device_primary_action_title)
                }
            }
            // Because the holder is the button's listener, a tap calls onClick above, which passes
            // the position and the tapped view on to the listener.
            action.setOnClickListener(this)
        }
    }
}
