package com.pelvatix.streamtv.mobile.player.ui.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.error2.Logger
import app.player.PlayerManager
import app.player.enums.PlayerEntryPoint
import app.player.ui.fragment.PlayerMainFragment

/**
 * The player screen. It keeps the screen on while it shows, and hosts the player fragment of the
 * entry point it is started with (extra "fragmentType").
 */
class PlayerBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val entryPoint = intent.getSerializableExtra("fragmentType") as? PlayerEntryPoint ?: PlayerEntryPoint.EXO
        Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerBaseActivity opened for $entryPoint")
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PlayerMainFragment())
                .commit()
        }
    }

    override fun onBackPressed() {
        // Leaving the player ends the playback session.
        PlayerManager.stopPlayback()
        super.onBackPressed()
    }

    companion object {
        private const val LOGTYPE_PLAYER_UI = "PLAYER_UI"
    }
}
