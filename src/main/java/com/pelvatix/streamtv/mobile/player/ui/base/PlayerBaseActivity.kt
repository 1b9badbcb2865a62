package com.pelvatix.streamtv.mobile.player.ui.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.app.MediaRouteActionProvider
import app.cast.CastCustomChannel
import app.cast.CastPlayUtil
import app.player.cast.CastSessionListener
import com.google.android.gms.cast.framework.Session
import app.error2.Logger
import app.player.PlayerManager
import app.player.enums.PlayerEntryPoint
import app.player.ui.fragment.PlayerMainFragment

/**
 * The player screen. It keeps the screen on while it shows, and hosts the player fragment of the
 * entry point it is started with (extra "fragmentType").
 */
class PlayerBaseActivity : AppCompatActivity() {

    /** The options menu's media-route (cast) provider, whose button MediaRouteTintTask tints. */
    @JvmField var mediaRouteActionProvider: MediaRouteActionProvider? = null

    private val castSessionListener = CastSessionListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag holds while this window shows and goes with it when the activity finishes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A missing extra, or one of another type, falls back to EXO.
        val entryPoint = intent.getSerializableExtra("fragmentType") as? PlayerEntryPoint ?: PlayerEntryPoint.EXO
        Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerBaseActivity opened for $entryPoint")
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PlayerMainFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so the listener is registered only while the player
        // is in front.
        CastPlayUtil.getCastContext()?.sessionManager?.addSessionManagerListener(castSessionListener, Session::class.java)
    }

    override fun onPause() {
        CastPlayUtil.getCastContext()?.sessionManager?.removeSessionManagerListener(castSessionListener, Session::class.java)
        super.onPause()
    }

    override fun onBackPressed() {
        // Leaving the player ends the playback session.
        PlayerManager.stopPlayback()
        // Playback is stopped before the activity starts finishing.
        super.onBackPressed()
    }

    companion object {
        /** A session started from the player: the receiver's messages come on the custom channel. */
        @JvmStatic
        fun onCastSessionStarted(activity: PlayerBaseActivity) {
            val channel = CastCustomChannel.getInstance()
            // Does nothing when there is no current cast session.
            CastPlayUtil.getCastSession()?.setMessageReceivedCallbacks(channel.getCastChannelName(), channel)
        }

        private const val LOGTYPE_PLAYER_UI = "PLAYER_UI"
    }
}
