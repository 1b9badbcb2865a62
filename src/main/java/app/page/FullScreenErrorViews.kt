package app.page

import app.fullscreendialog.BottomSheetButtonType
import app.fullscreendialog.FullScreenDialogData
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView

/**
 * Shows the dialog data's title, description and button texts in the full-screen error view.
 */
internal fun FullScreenErrorView.show(data: FullScreenDialogData, actionHandler: (BottomSheetButtonType) -> Unit) =
    showError(data.title, data.description, data.primaryActionText.orEmpty(), data.dismissActionText, actionHandler)
