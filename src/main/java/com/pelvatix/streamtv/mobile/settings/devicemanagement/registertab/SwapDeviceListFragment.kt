/*
 * Shows a list of devices handed over by the hosting activity and lets the user choose one to swap
 * with. In onCreateView, the list is read from the activity intent's "swap_device_list" extra and
 * loaded into the list adapter, which calls back onItemClick for each tap. A tap sends the chosen
 * model to the swap confirmation destination. The code casts its host to SwapDeviceActivity in
 * several places, so it only works inside that activity.
 */
package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.device.model.MSVDeviceInfoUIModel as DeviceInfoModel
import app.devicemanagement.registertab.LoadMoreAction
import app.error.EventCode
import app.error.StvError
import app.ui.base.BaseFragment
import app.ui.databinding.DeviceSwapBaseBinding as DeviceListBinding2
import app.ui.spacing.ItemClickListener
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.mobile.R

class SwapDeviceListFragment : BaseFragment(), ItemClickListener {
    companion object

    /**
     * Stays null until onCreateView reads the extras, and stays null if the extra is absent.
     */
    private var deviceList: List<DeviceInfoModel>? = null
    lateinit var viewDataBinding: DeviceListBinding2
    private lateinit var recyclerViewAdapter: LoadMoreAction

    override fun onItemClick(position: Int, view: View) {
        // The position indexes the same items that onCreateView passed to updateItems.
        val model = recyclerViewAdapter.items[position]

        val bundle = Bundle()
        // The safe cast gives null when the item is not Parcelable, so the bundle then holds null
        // under this key.
        bundle.putParcelable("device_to_swap_with", model as? Parcelable)

       findNavController().navigate(R.id.destination_swap_device_confirmation, bundle)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.custom_toolbar_menus, menu)
        // The cast throws ClassCastException if the host is any other activity.
        activity?.let {
            (it as SwapDeviceActivity).setMenuItemContentDescription(menu)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_swap_device_list,
            container,
            false
        )

        activity?.let {
            val intent = it.intent
            intent.extras?.let { bundle ->
                bundle.getParcelableArrayList<DeviceInfoModel?>("swap_device_list")
                    ?.let { thisList -> deviceList = thisList }
            }
        }

        activity?.let { thisActivity ->
            (thisActivity as SwapDeviceActivity)
                .updateToolbar(
                    displayHomeAsUpEnabled = true,
                    displayShowTitleEnabled = false,
                    R.drawable.ic_left,
                    resources.getString(R.string.title_swap)
                )
            // Without this call, onCreateOptionsMenu is never invoked and the toolbar menu is not
            // shown.
            setHasOptionsMenu(true)
        }
        // The heading texts come from this error entry, not string resources, and are read only
        // after resolveEumData() has run.
        StvError(EventCode.DEVICE_REGISTRATON_UI.value, "107").apply {
            resolveEumData()
            viewDataBinding.tvStaticSwapDeviceTitle.text = this.title
            viewDataBinding.tvStaticSwapDeviceInfo.text = this.messageHtml
        }
        recyclerViewAdapter = LoadMoreAction(requireContext(), this)
        // A missing extra leaves deviceList null, so the adapter gets an empty list.
        recyclerViewAdapter.updateItems(deviceList?: listOf())
        viewDataBinding.rvDeviceList.adapter = recyclerViewAdapter
        return viewDataBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            // The up arrow finishes the whole activity rather than popping the navigation back
            // stack.
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            R.id.action_close -> {
                QuateBexNavigator.exitToHome(requireActivity() as SwapDeviceActivity)
                return true
            }
            else -> return false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName() = "SwapDeviceListFragment"

}
