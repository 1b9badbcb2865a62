package com.pelvatix.streamtv.mobile.uicomponents.errorview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.fullscreendialog.BottomSheetButtonType
import app.fullscreendialog.FullScreenDialogData
import com.pelvatix.streamtv.mobile.R

/**
 * A screen-filling error: title, description and up to two buttons (layout_full_screen_error).
 * The primary button reports [BottomSheetButtonType.Primary] and the secondary one
 * [BottomSheetButtonType.Dismiss] to the action handler; the handler decides whether the view
 * hides and what is retried.
 */
class FullScreenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: AppCompatTextView
    private val descriptionView: AppCompatTextView
    private val primaryButton: AppCompatButton
    private val secondaryButton: AppCompatButton

    init {
        // The layout is attached to this FrameLayout, so its views are children here and
        // requireViewById finds them; a missing id throws.
        LayoutInflater.from(context).inflate(R.layout.layout_full_screen_error, this, true)
        titleView = ViewCompat.requireViewById(this, R.id.tv_title)
        descriptionView = ViewCompat.requireViewById(this, R.id.tv_description)
        primaryButton = ViewCompat.requireViewById(this, R.id.btn_primary)
        secondaryButton = ViewCompat.requireViewById(this, R.id.btn_secondary)
    }

    /**
     * Fills the view and makes it visible. A null description or secondary text hides that view.
     */
    /** The same, from a dialog's data (its primary and dismiss texts as the two buttons). */
    fun showError(data: FullScreenDialogData, actionHandler: (BottomSheetButtonType) -> Unit) =
        showError(data.title, data.description, data.primaryActionText ?: "", data.dismissActionText, actionHandler)

    /**
     * A null secondaryText hides the second button. The primary button always gets primaryText,
     * which may be empty. Only the visibility of the description and the second button is set
     * here.
     */
    fun showError(
        title: CharSequence?,
        description: CharSequence?,
        primaryText: CharSequence,
        secondaryText: CharSequence?,
        actionHandler: (BottomSheetButtonType) -> Unit
    ) {
        titleView.text = title
        descriptionView.text = description
        // An empty description hides the view as well as a null one.
        descriptionView.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        primaryButton.text = primaryText
        // Every call replaces the listeners, so only the latest actionHandler gets the clicks.
        primaryButton.setOnClickListener { actionHandler(BottomSheetButtonType.Primary) }
        if (secondaryText == null) {
            secondaryButton.visibility = View.GONE
            // The hidden button also loses its listener, so it cannot report Dismiss to an earlier
            // handler.
            secondaryButton.setOnClickListener(null)
        } else {
            secondaryButton.text = secondaryText
            secondaryButton.visibility = View.VISIBLE
            secondaryButton.setOnClickListener { actionHandler(BottomSheetButtonType.Dismiss) }
        }
        // The view is shown only after every field is set. Hiding it again is left to the caller
        // or the handler.
        visibility = View.VISIBLE
    }
}
