package app.settings.deviceremove

import androidx.lifecycle.Observer
import com.valsatec.ennor.djinni.OttDevice

/**
 * Hands each linked-device list that the view model posts to the remove tab.
 */
class LinkedDeviceObserver(private val fragment: DeviceRemoveTabFragment) : Observer<Pair<List<OttDevice>, Boolean>> {

    override fun onChanged(value: Pair<List<OttDevice>, Boolean>) {
        // Passes the pair on whole; the fragment reads both the list and the flag.
        fragment.loadLinkedDeviceList(value)
    }
}
