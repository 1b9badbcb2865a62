package app.devicemanagement.registertab

import android.content.Context
import app.device.model.MSVDeviceInfoUIModel
import app.ui.spacing.ItemClickListener

/**
 * The swap screen's list: the registered devices, one of which the user picks to swap out.
 */
class LoadMoreAction(context: Context, listener: ItemClickListener) :
    DeviceListAdapter<MSVDeviceInfoUIModel?>(context, listener) {

    fun updateItems(list: List<MSVDeviceInfoUIModel?>) {
        // Null entries are allowed; their rows set no text and keep the recycled view's content.
        setItems(list)
    }
}
