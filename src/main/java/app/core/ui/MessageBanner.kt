/*
 * Shows a short-lived banner by taking a Material Snackbar, removing its own background and
 * padding, and inserting an inflated custom layout that holds the message, an optional
 * description, and a background and icon chosen by message type. show and showWithDescription
 * choose a placement from the device profile and the description flag, then pass everything to
 * showSnackbar. showWarning uses show's defaults. The dismiss callback reports whether the user
 * closed the banner. No state is kept between calls, so each call builds a new Snackbar.
 */
package app.core.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.system.ProfileRegistry
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.pelvatix.streamtv.mobile.R

class MessageBanner {

    /**
     * On a phone with isDescriptionRequired false, the banner sits at the bottom, full width. If
     * either is true, it goes top-right and wraps its content. For example, a tablet call with
     * only a message still lands top-right.
     */
    fun show(
        view: View,
        message: CharSequence,
        displayType: MessageType,
        description: String? = null,
        isDescriptionRequired: Boolean = false,
        isFullScreen: Boolean = false,
        onDismiss: ((Boolean) -> Unit)? = null
    ) {
        showSnackbar(
            view = view,
            message = message,
            wrapContent = isDescriptionRequired,
            description = description,
            isFullScreen = isFullScreen,
            dismissCallback = onDismiss,
            displayType = displayType,
            initialPosition = if (!ProfileRegistry.getDeviceProfile().isTablet() && !isDescriptionRequired)
                Placement.Bottom
            else
                Placement.TopRight
        )
    }

    /**
     * Differs from show only in taking a CharSequence description and placing phone banners
     * without the description flag at the top instead of the bottom.
     */
    fun showWithDescription(
        view: View,
        message: CharSequence,
        displayType: MessageType,
        description: CharSequence? = null,
        isDescriptionRequired: Boolean = false,
        isFullScreen: Boolean = false,
        onDismiss: ((Boolean) -> Unit)? = null
    ) {
        showSnackbar(
            view = view,
            message = message,
            wrapContent = isDescriptionRequired,
            description = description,
            isFullScreen = isFullScreen,
            dismissCallback = onDismiss,
            displayType = displayType,
            initialPosition = if (!ProfileRegistry.getDeviceProfile().isTablet() && !isDescriptionRequired)
                Placement.Top
            else
                Placement.TopRight
        )
    }

    fun showSnackbar(
        view: View,
        message: CharSequence,
        wrapContent: Boolean,
        initialPosition: Placement,
        displayType: MessageType,
        description: CharSequence?,
        isFullScreen: Boolean,
        dismissCallback: ((Boolean) -> Unit)?
    ) {
        // The bar's own text stays empty. The visible message comes from the custom view added at
        // the end.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)

        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Passes true only for an action tap or a swipe. Timeout, programmatic dismissal
                // and replacement by another Snackbar all pass false.
                dismissCallback?.invoke(event == DISMISS_EVENT_ACTION || event == DISMISS_EVENT_SWIPE)
            }
        })

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val context = view.context
        val resources = context.resources

        with(snackbarLayout) {
            // Clearing the default background lets the custom view's type-specific background show
            // through.
            background = null
            // Gravity and margins are set on FrameLayout.LayoutParams, so the cast throws if the
            // bar's parent supplies another kind.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // Without wrapContent, the width keeps the Snackbar's default.
                if (wrapContent) width = ViewGroup.LayoutParams.WRAP_CONTENT

                val margin20dp =
                    resources.getDimensionPixelSize(R.dimen.margin_20dp)
                val margin18dp =
                    resources.getDimensionPixelSize(R.dimen.margin_18dp)
                // Full screen banners keep a larger gap from the top edge
                val topMarginSize = if (isFullScreen)
                    resources.getDimensionPixelSize(R.dimen.margin_44dp)
                else
                    resources.getDimensionPixelSize(R.dimen.margin_18dp)

                leftMargin = margin20dp
                rightMargin = margin20dp
                // Top placements use the 44dp gap on full-screen banners and 18dp otherwise.
                // Bottom, and any other placement, gets an 18dp bottom margin. Side margins are
                // always 20dp.
                when (initialPosition) {
                    Placement.Top -> {
                        topMargin = topMarginSize
                        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    }
                    Placement.TopRight -> {
                        topMargin = topMarginSize
                        gravity = Gravity.TOP or Gravity.END
                    }
                    else -> {
                        bottomMargin = margin18dp
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }
                }
            }
            // Zeroing the padding keeps the custom view flush with the bar's edges.
            val padding0dp = resources.getDimensionPixelSize(R.dimen.padding_0dp)
            setPadding(
                padding0dp,
                padding0dp,
                padding0dp,
                padding0dp
            )

        }
        val customSnackbarView = LayoutInflater.from(context).inflate(
            R.layout.layout_custom_snackbar,
            null
        )

        val tvMsg = customSnackbarView.findViewById<View>(R.id.tv_msg) as TextView
        tvMsg.text = message
        // With a null or empty description, tv_description keeps whatever visibility the layout
        // gives it.
        if (description?.isNotEmpty() == true) {
            val tvMsgSub = customSnackbarView.findViewById<View>(R.id.tv_description) as TextView
            tvMsgSub.text = description
            tvMsgSub.visibility = View.VISIBLE
        }

        val ivAlert = customSnackbarView.findViewById<View>(R.id.iv_alert) as AppCompatImageView
        when (displayType) {
            MessageType.Success -> {
                customSnackbarView.setBackgroundResource(R.drawable.selector_snackbar_success)
                ivAlert.setImageResource(R.drawable.ic_success)
            }
            MessageType.Warning -> {
                customSnackbarView.setBackgroundResource(R.drawable.selector_snackbar_warning)
                ivAlert.setImageResource(R.drawable.ic_warning)
            }
        }

        // Index 0 puts the custom view ahead of the Snackbar's built-in content inside the layout.
        snackbarLayout.addView(customSnackbarView, 0)
        snackbar.show()
    }

    /** A warning banner, placed as [show] places it. */
    fun showWarning(view: View, message: CharSequence, displayType: MessageType) {
        // Uses no description, not full screen and no dismiss callback, so on a phone this banner
        // sits at the bottom.
        show(view, message, displayType)
    }
}
