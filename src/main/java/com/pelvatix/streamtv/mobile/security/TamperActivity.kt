/*
 * Shows a full-screen error page when the app is found tampered: it reuses the generic error
 * layout, sets the tampered title, hides the description, and turns the primary button into an
 * exit button wired to ExitClickListener with this activity.
 */
package com.pelvatix.streamtv.mobile.security

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity

class TamperActivity : BaseActivity() {
    override fun getClassTag(): String {
        return "TamperActivity"
    }

    companion object {
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_full_screen_error)
        findViewById<AppCompatButton>(R.id.btn_primary)!!
                .text = getString(R.string.exit_from_app)

        // Each !! here throws if the layout has no view with that id.
        findViewById<AppCompatTextView>(R.id.tv_description)!!.visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_title)!!.text = getString(R.string.tampered_title)
        val btnPrimary = findViewById<AppCompatButton>(R.id.btn_primary)!!
        btnPrimary.setOnClickListener(ExitClickListener(this))
    }
}
