/*
 * Shows a player error screen: an icon chosen by message level, a title, a description, a required
 * primary button and an optional dismiss button, each button running its own callback. The same
 * call also starts a PauseTimeoutTimer when the error code is "112". The layout keeps that timer
 * in pauseCountDownTimer, so it can cancel it when a new timer replaces it and whenever the layout
 * becomes invisible or gone.
 */
package com.pelvatix.streamtv.mobile.player.ui.layout

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.enums.MessageLevel as PlayerErrorCategory
import app.error2.Logger
import com.pelvatix.streamtv.mobile.R
import player.ui.listeners.PauseTimeoutTimer

class PlayerErrorLayout : ConstraintLayout {
    /**
     * Public, so code outside this class can read or cancel the running countdown.
     */
    var pauseCountDownTimer: CountDownTimer? = null
    /**
     * Inflating with this view as the root attaches the layout to this view during construction,
     * before any of the lazy lookups below run.
     */
    private val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.layout_player_error, this)

    /**
     * Each child is found inside the nested layout_player_error container on first use; a missing
     * id throws at that point.
     */
    private val ivLogo: AppCompatImageView by lazy { inflatedView.findViewById<View>(R.id.layout_player_error)!!.findViewById<AppCompatImageView>(R.id.iv_logo)!! }
    private val title: AppCompatTextView by lazy { inflatedView.findViewById<View>(R.id.layout_player_error)!!.findViewById<AppCompatTextView>(R.id.tv_title)!! }
    private val description: AppCompatTextView by lazy { inflatedView.findViewById<View>(R.id.layout_player_error)!!.findViewById<AppCompatTextView>(R.id.tv_description)!! }
    private val btnPrimary: AppCompatButton by lazy { inflatedView.findViewById<View>(R.id.layout_player_error)!!.findViewById<AppCompatButton>(R.id.btn_primary)!! }
    private val btnDismiss: AppCompatButton by lazy { inflatedView.findViewById<View>(R.id.layout_player_error)!!.findViewById<AppCompatButton>(R.id.btn_dismiss)!! }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setErrorScreenData(
        errorCode: String,
        playerErrorCategory: PlayerErrorCategory,
        errorTitle: String,
        errorMessage: String,
        primaryButton: Pair<String, (() -> Unit)?>? = null,
        secondaryButton: Pair<String, (() -> Unit)?>? = null
    ) {
        Logger.logVerbose(
            "PLAYER_UI",
            "PlayerErrorLayout Category $playerErrorCategory, Title $errorTitle,  Description $errorMessage"
        )
        val errorImage = when (playerErrorCategory) {
            PlayerErrorCategory.INFO -> R.drawable.ic_information
            PlayerErrorCategory.WARNING -> R.drawable.ic_warning
        }
        // The icon is chosen by the message level: INFO shows the information drawable and WARNING
        // shows the warning drawable.
        ivLogo.setImageResource(errorImage)
        title.text = errorTitle
        description.text = errorMessage

        title.contentDescription = resources.getString(R.string.error_title_content_desc)
        description.contentDescription = resources.getString(R.string.error_message_content_desc)
        // primaryButton is dereferenced unconditionally, so callers must pass it even though it
        // defaults to null.
        btnPrimary.text = primaryButton!!.first
        btnPrimary.setOnClickListener { primaryButton.second?.invoke() }
        btnPrimary.visibility = VISIBLE
        // Passing no secondaryButton removes the dismiss button from the layout, so any text or
        // listener from an earlier call stays hidden.
        if (secondaryButton == null) {
            btnDismiss.visibility = GONE
        } else {
            btnDismiss.text = secondaryButton.first
            btnDismiss.setOnClickListener { secondaryButton.second?.invoke() }
            btnDismiss.visibility = VISIBLE
        }
        // Only error code "112" starts the countdown; each call with that code cancels any
        // timer already running before replacing pauseCountDownTimer.
        if (errorCode.equals("112", ignoreCase = true)) {
            pauseCountDownTimer?.cancel()
            // Pause timeout error: start the countdown for the dialog
            this.pauseCountDownTimer = PauseTimeoutTimer(
                this,
                primaryButton,
                secondaryButton,
                30,
                30000,
                950L
            ).start()
        }
    }

    /**
     * This callback also runs when an ancestor's visibility changes, so hiding a parent view also
     * stops the countdown.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.INVISIBLE || visibility == View.GONE) {

            pauseCountDownTimer?.cancel()
        }
    }

    companion object {
        /**
         * The primary button of the given layout, whose label the pause countdown updates.
         */
        @JvmStatic
        fun getContinueButton(layout: PlayerErrorLayout): Button = layout.btnPrimary
    }
}
