/*
 * Shows a full-screen dialog with an icon, a title, a description and up to two buttons, all taken
 * from a FullScreenDialogData, and reports which button was pressed through that data's
 * ResultReceiver. newInstance stores the data and the cancel flag on the new fragment. onCreate
 * applies the flag, onCreateView fills the layout, and onStart stretches the window. The data is
 * written to the saved state and read back on the next onCreateView.
 */
package app.fullscreendialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.databinding.FullscreenDialogBinding
import com.pelvatix.streamtv.mobile.R

open class FullScreenDialog : DialogFragment(), BottomSheetListener {

    /**
     * Set by newInstance or restored from the saved state; if it is null, the texts stay empty,
     * both buttons are hidden and the warning icon is shown.
     */
    private var data: FullScreenDialogData? = null

    private lateinit var viewDataBinding: FullscreenDialogBinding

    private var cancelable = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        savedInstanceState?.let {
            data = it.getParcelable<Parcelable>(KEY_DIALOG_DATA) as? FullScreenDialogData
        }

        viewDataBinding = FullscreenDialogBinding.inflate(inflater, container, false)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // ERROR and INFO share the information icon, and CONFIRM uses the delete icon.
        val resId = when (data?.dialogType) {
            MessageType.NETWORK -> R.drawable.ic_warning
            MessageType.INFO -> R.drawable.ic_information
            MessageType.CONFIRM -> R.drawable.ic_delete
            MessageType.ERROR -> R.drawable.ic_information
            else -> R.drawable.ic_warning
        }

        viewDataBinding.logoImage.setImageResource(resId)
        viewDataBinding.tvTitle.text = data?.title
        viewDataBinding.tvDescription.text = data?.description

        val primaryActionText = data?.primaryActionText
        // Null or empty text clears showCancel; this flag and showConfirm are set independently,
        // so a dialog can show either button, both or neither.
        if (primaryActionText.isNullOrEmpty()) {
            viewDataBinding.showCancel = false
        } else {
            viewDataBinding.showCancel = true
            viewDataBinding.btnPrimary.text = primaryActionText
        }


        val dismissActionText = data?.dismissActionText
        if (dismissActionText.isNullOrEmpty()) {
            viewDataBinding.showConfirm = false
        } else {
            viewDataBinding.showConfirm = true
            viewDataBinding.btnDismiss.text = dismissActionText
        }

        viewDataBinding.viewModel = this

        return viewDataBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_DIALOG_DATA, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = cancelable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog fill the whole screen and removes the window background, so only the
        // layout's own drawing shows.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(null)
    }

    companion object {
        private const val KEY_DIALOG_DATA = "dialog_data"

        @JvmField
        val companion: Companion = this

        /**
         * Java's form of newInstance with its defaults: bit 2 of the mask leaves cancelable at its
         * default.
         */
        fun newInstance(companion: Companion, data: FullScreenDialogData, cancelable: Boolean, mask: Int): FullScreenDialog =
            newInstance(data, if (mask and 2 != 0) false else cancelable)

        /**
         * When cancelable is false, the back press and outside touches cannot close the dialog.
         */
        fun newInstance(
            data: FullScreenDialogData,
            cancelable: Boolean = false
        ): FullScreenDialog {
            return FullScreenDialog().apply {
                this.data = data
                this.cancelable = cancelable
            }
        }
    }

    override fun onPrimaryAction() {
        // Dismisses even if state has already been saved, then sends result code 0 with no extras;
        // the dismiss action sends code 1 instead.
        dismissAllowingStateLoss()
        data?.resultReceiver?.send(0, null)
    }

    override fun onDismissAction() {
        dismissAllowingStateLoss()
        data?.resultReceiver?.send(1, null)
    }

}
