package com.pelvatix.streamtv.mobile.startup

import android.content.Intent
import android.os.Bundle
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * The launcher. Its theme draws the splash; it hands over to [StartUpActivity] at once, passing on
 * its extras ("did_app_crash" when the app restarts after a crash or from a network warning).
 */
class SplashActivity : BaseActivity() {

    override fun getClassTag() = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startUp = Intent(this, StartUpActivity::class.java)
        // Copying the extras lets "did_app_crash" reach StartUpActivity.
        intent?.extras?.let { startUp.putExtras(it) }
        startActivity(startUp)
        // Finishing here keeps Back from returning to the splash.
        finish()
    }
}
