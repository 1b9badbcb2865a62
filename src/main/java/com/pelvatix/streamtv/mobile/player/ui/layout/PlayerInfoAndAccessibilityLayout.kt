/*
 * A ConstraintLayout that inflates the player's info bar into itself and fills the title, show
 * name, closed-caption button and cast button from the shared PlayerManager session.
 * setPlayerInfoViewInitialState sets up the view: it stores the controls object that both click
 * listeners read, fills the texts and caption state, then runs the cast setup. Child views are
 * looked up lazily by id, so they are only resolved after the inflate in init has added them.
 * updateClosedCaptionsState can be called again later to keep the caption button's activated state
 * and spoken label matched to the caption flag.
 */
package com.pelvatix.streamtv.mobile.player.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import app.player.PlayerManager
import app.cast.CastPlayUtil
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import com.pelvatix.streamtv.mobile.R
import app.core.ui.MessageBanner
import app.core.ui.MessageType
import app.core.ui.ViewReferences
import app.player.control.PlayerControls as PlayerControllerExecutor
import player.utils.PlaybackInfoUtils
import com.valsatec.ennor.djinni.PlaybackType
import app.extensions.gone
import app.extensions.show

class PlayerInfoAndAccessibilityLayout(
        context: Context,
        attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Lazy lookups with !! throw on first access if the inflated layout lacks the id.
     */
    private val playerTitle: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_player_info_title)!! }

    private val playerMetaData: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.tv_player_info_meta_data)!!
    }

    private val playerBackButton: AppCompatImageButton by lazy {
        findViewById<AppCompatImageButton>(R.id.btn_player_back)!!
    }

    private val closedCaptionButton: AppCompatImageButton by lazy {
        findViewById<AppCompatImageButton>(R.id.btn_player_closed_caption)!!
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_player_info_and_accessibility, this)
    }

    /**
     * Stays null until the cast setup finds it, so each branch of initCastOption does its one-time
     * setup only once per layout instance.
     */
    private var mediaRouteButton: MediaRouteButton? = null

    /**
     * Picks a branch from whether Chromecast is available. It is set up once, shown only when a
     * cast context exists, and labelled for screen readers by the casting state. If Chromecast is
     * unavailable but enabled, the button is only looked up and hidden for local VOD.
     */
    private fun initCastOption() {
        if (PlaybackInfoUtils.INSTANCE.isChromecastAvailable()) {
            if (mediaRouteButton == null) {
                mediaRouteButton = findViewById(R.id.media_route_button)

                // The !! throws if contextRef or the context it holds is null.
                CastButtonFactory.setUpMediaRouteButton(ViewReferences.contextRef?.get()!!, mediaRouteButton!!)

                val isCastSDKInitialized = CastPlayUtil.getCastContext() != null

                // show() shows the cast button, gone() hides it
                if (isCastSDKInitialized) mediaRouteButton?.let { it.show() }
                else mediaRouteButton?.let { it.gone() }

                // Runs after the show or hide above, so for local VOD the button ends up hidden
                // even when a cast context exists.
                if (PlayerManager.getPlaybackType() == PlaybackType.LOCAL_VOD_STREAM) {
                    mediaRouteButton?.let { it.gone() }
                    showDownloadCastRestrictionMessage()
                }

                var castStateListener =  CastPlayUtil.isCasting()

                // The label reflects the casting state at setup time and is not refreshed here
                // afterwards.
                mediaRouteButton?.contentDescription = when (castStateListener) {
                    true -> {
                        resources.getString(R.string.accessibility_cast_connected)
                    }
                    else -> {
                        resources.getString(R.string.accessibility_cast_disconnected)
                    }
                }
            }
        }

        else {
            if (PlaybackInfoUtils.INSTANCE.isChromecastEnabled() && PlayerManager.getPlaybackType() == PlaybackType.LOCAL_VOD_STREAM) {
                if (mediaRouteButton == null) {
                    mediaRouteButton = findViewById(R.id.media_route_button)
                    mediaRouteButton?.let { it.gone() }
                }

                // Runs on every call in this branch, unlike the one-time button lookup above.
                showDownloadCastRestrictionMessage()
            }
        }
    }


    private fun showDownloadCastRestrictionMessage() {

        // Does nothing unless a cast session is active. The banner is anchored to the title view
        // and shows the message that resolveEumData prepares on the error.
        if(CastPlayUtil.isCasting()) {
            Logger.logVerbose("CHROMECAST","PlayerInfoAndAccessibilityLayout Downloaded content can't be casted")
            StvError(EventCode.CHROMECAST.value, "100").apply {
                resolveEumData()
                MessageBanner().show(playerTitle, messageHtml, MessageType.Warning)
            }
        }
    }

    private lateinit var playerControllerExecutor: PlayerControllerExecutor

    /**
     * Also the only place the listeners are attached. Missing session fields fall back to empty
     * text.
     */
    fun setPlayerInfoViewInitialState(playerControllerExecutor: PlayerControllerExecutor) {
        this.playerControllerExecutor = playerControllerExecutor
        playerTitle.text = PlayerManager.playbackSession?.title ?: ""
        playerMetaData.text = PlayerManager.playbackSession?.showName ?: ""
        updateClosedCaptionsState(PlayerManager.getEventHandler().isCaptionsEnabled())
        // Passes the inverse of the button's activated state, which updateClosedCaptionsState
        // keeps equal to the caption flag.
        closedCaptionButton.setOnClickListener {
            this.playerControllerExecutor.setFullscreen(!closedCaptionButton.isActivated)
        }
        playerBackButton.setOnClickListener {
            this.playerControllerExecutor.show()
            Logger.printLog("PLAYER_UI", 7, "PlayerInfoAndAccessibilityLayout player back button pressed")
        }
        playerBackButton.contentDescription = resources.getString(R.string.accessibility_back_button)
        initCastOption()
    }

    /**
     * For example, true activates the button and sets the "active" label, and false clears both.
     */
    fun updateClosedCaptionsState(CCEnabled: Boolean) {
        closedCaptionButton.isActivated = CCEnabled
        closedCaptionButton.contentDescription = when(CCEnabled) {
            true -> resources.getString(R.string.accessibility_closed_caption_active)
            else -> resources.getString(R.string.accessibility_closed_caption_inactive)
        }
    }

    companion object
}
