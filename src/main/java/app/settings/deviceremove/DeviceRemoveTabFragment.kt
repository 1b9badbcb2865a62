/*
 * Shows the devices linked to the account, lets the user choose one to remove through a
 * confirmation dialog, and reports the outcome. The view model is fetched in onViewCreated and
 * used from onStart, which observes the linked device list and requests it. List results arrive in
 * loadLinkedDeviceList, which switches between an empty state and the device list. Texts come from
 * StvError codes resolved just before use. handleRegistrationResult either refreshes the list
 * after success or shows an error dialog.
 */
package app.settings.deviceremove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseFragment
import app.core.ui.MessageType as BannerType
import app.core.ui.MessageBanner
import app.ui.databinding.LinkedDevicesBaseBinding
import app.devicemanagement.registertab.DeviceListAdapter
import app.devicemanagement.registertab.DeviceRegisterViewModel
import app.fullscreendialog.FullScreenDialog
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.OttDevice
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.util.QuateBexNavigator
import app.extensions.show
import app.extensions.gone

class DeviceRemoveTabFragment : BaseFragment(), ItemClickListener {

  private lateinit var viewDataBinding: LinkedDevicesBaseBinding
  lateinit var registerViewModel: DeviceRegisterViewModel
  private lateinit var recyclerViewAdapter: DeviceListAdapter<OttDevice>
  /**
   * Reset to true on every onCreateView, so a newly inflated view gets a new adapter and header
   * text on its first non-empty result.
   */
  private var isFirstLoad: Boolean = true

  companion object {}

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_remove_tab, container,
        false)
    // The list stays hidden and the progress bar stays shown until loadLinkedDeviceList receives a
    // result flagged as complete.
    isFirstLoad = true;
    viewDataBinding.layoutLinkedDevice.visibility = View.GONE
    showProgressBar(true)
    return viewDataBinding.root
  }

  override fun onStart() {
    super.onStart()
    // onStart runs after onViewCreated in the fragment lifecycle, so registerViewModel is already
    // assigned here.
    registerViewModel.linkedDeviceList.observe(viewLifecycleOwner, LinkedDeviceObserver(this))
    registerViewModel.getLinkedDeviceList()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    registerViewModel = getViewModel(DeviceRegisterViewModel::class.java)
  }

  fun setProgressBarVisible(visibility: Boolean) {
    showProgressBar(visibility)
  }

  override fun getScreenName(): String = "DeviceRemoveTabFragment"

  override fun onDestroyView() {
    super.onDestroyView()
  }

  fun loadLinkedDeviceList(linkedListInfo: Pair<List<OttDevice>?, Boolean>) {
    val logMessage = "Remove linked - in loadLinkedDeviceList ${linkedListInfo.first}, ${linkedListInfo.second}"
    Logger.logAssert(message = logMessage)

    // The Boolean in the pair gates every update; when it is false nothing changes and the
    // progress bar stays visible.
    if (linkedListInfo.second) {
      showProgressBar(false)
      // A null list and an empty list are treated alike, and both show the empty state built from
      // code "109".
      if (linkedListInfo.first == null || linkedListInfo.first!!.isEmpty()) {
        viewDataBinding.layoutLinkedDevice.visibility = View.GONE
        viewDataBinding.layoutEmptyLinkedDevice.root.visibility = View.VISIBLE
        val code = StvError(EventCode.DEVICE_REGISTRATON_UI.value, "109")
        // resolveEumData is called before the title and message are read, here and for every other
        // code in this class.
        code.resolveEumData()
        viewDataBinding.layoutEmptyLinkedDevice.root.findViewById<AppCompatImageView>(R.id.iv_no_result)!!.setImageResource(R.drawable.ic_unlink);
        viewDataBinding.layoutEmptyLinkedDevice.root.findViewById<AppCompatTextView>(R.id.tv_title)!!.text =
            code.getTitleHtml()
        viewDataBinding.layoutEmptyLinkedDevice.root.findViewById<AppCompatTextView>(R.id.tv_sub_title)!!.text =
            code.messageHtml
      } else {
        viewDataBinding.layoutEmptyLinkedDevice.root.visibility = View.GONE
        viewDataBinding.layoutLinkedDevice.visibility = View.VISIBLE
        // recyclerViewAdapter is assigned only here, so onItemClick needs at least one non-empty
        // result to have arrived since the view was created.
        if (isFirstLoad) {
          val code = StvError(EventCode.DEVICE_REGISTRATON_UI.value, "108")
          code.resolveEumData()
          viewDataBinding.tvRemoveDeviceFromAccount.text = code.getTitleHtml()
          viewDataBinding.tvRegisterDeviceInfo.text = code.messageHtml
          viewDataBinding.layoutLinkedDevice.visibility = View.VISIBLE
          recyclerViewAdapter = DeviceListAdapter(requireContext(), this)
          viewDataBinding.rvDeviceList.adapter = recyclerViewAdapter
          ViewCompat.setNestedScrollingEnabled(viewDataBinding.rvDeviceList, false)
          isFirstLoad = false
        }
        // Later results only replace the adapter's items and redraw the whole list.
        recyclerViewAdapter.setItems(linkedListInfo.first)
        recyclerViewAdapter.notifyDataSetChanged()
      }
    }
  }

  fun handleRegistrationResult(status: Boolean, resultcode: Int?) {
    if (status) {
      // The success banner appears only while the fragment has a view, but the list is refreshed
      // either way.
      view?.let {
        val code = StvError(EventCode.DEVICE_REGISTRATON_UI.value, "111")
        code.resolveEumData()
        MessageBanner().show(it, code.getTitleHtml(), BannerType.Success)
      }
      registerViewModel.getLinkedDeviceList()
    } else {
      showProgressBar(false)
      // The failing result code becomes the error key as text, so a null code turns into the
      // string "null".
      val code = StvError(EventCode.DEVICE_UNLINKING.value, resultcode.toString())
      code.resolveEumData()
      Logger.logAssert(message = "##### stverror :: $resultcode ::  ${code.displayCode}")
      // The error dialog has no primary action, only a cancel button.
      val errorData = FullScreenDialogData(MessageType.Warning, code.getTitleHtml(), code.getDetailedMessageHtml().toString(),
          null, getString(R.string.dialog_cancel_action_title))
      val dialogFragment = FullScreenDialog.newInstance(errorData)
      QuateBexNavigator.showFragment(childFragmentManager, dialogFragment, "DeviceRemoveTabFragment")
    }
  }

  override fun onItemClick(position: Int, view: View?) {
    // The clicked item is cast to OttDevice; any other element type would throw here.
    val deviceRecord = recyclerViewAdapter.items[position] as OttDevice
    val code = StvError(EventCode.DEVICE_REGISTRATON_UI.value, "110")
    code.resolveEumData()
    // The resolved title is used as a format string and filled with the chosen device's id.
    val formatTitle = code.getTitleHtml().toString().format(deviceRecord.deviceId)
    // The confirmation offers a remove action and a cancel action, and RemoveDeviceReceiver is
    // given this fragment and the chosen device.
    val errorData = FullScreenDialogData(MessageType.Warning, formatTitle, code.messageHtml,
        getString(R.string.remove_device_primary_action_title), getString(R.string.dialog_cancel_action_title),
        RemoveDeviceReceiver(this, deviceRecord, null))
    val dialogFragment = FullScreenDialog.newInstance(errorData)
    QuateBexNavigator.showFragment(childFragmentManager, dialogFragment, "DeviceRemoveTabFragment")
  }

  fun showProgressBar(visibility: Boolean) {
    // show and gone are extension functions from app.extensions.
    if (visibility) viewDataBinding.layoutProgressBar.show() else viewDataBinding.layoutProgressBar.gone()
  }
}
