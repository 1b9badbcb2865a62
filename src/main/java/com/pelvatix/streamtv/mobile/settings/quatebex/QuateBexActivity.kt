package com.pelvatix.streamtv.mobile.settings.quatebex

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.StateListener
import app.settings.quatebex.PinScreen
import app.settings.quatebex.PinVerifiedListener
import app.settings.quatebex.QuateBexActionListener
import app.settings.quatebex.QuateBexViewModel
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * The PIN and parental controls screen (settings' "PIN and parental controls" row): its graph
 * starts on QuateBexMenuFragment and goes on to the PIN entry and parental control screens. A new
 * PIN confirmed on the entry screen is sent for what that screen was opened for.
 */
class QuateBexActivity : BaseActivity(), QuateBexActionListener, PinVerifiedListener, StateListener {
    private lateinit var navController: NavController

    private val quateBexViewModel by lazy { getViewModel(QuateBexViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quatebex)

        navController = (supportFragmentManager.findFragmentById(R.id.quatebex_nav_host_fragment) as NavHostFragment)
            .navController
        // The graph is set in code, so the nav host needs no graph of its own in the layout.
        navController.graph = navController.navInflater.inflate(R.navigation.quatebex_navigation)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        // The defaults show the up arrow and leave the title untouched.
        updateToolbar()
    }

    override fun getClassTag(): String = QuateBexActivity::class.java.simpleName

    override fun onSupportNavigateUp(): Boolean {
        // Up does exactly what Back does.
        onBackPressed()
        return true
    }

    /** A null argument leaves that part of the toolbar as it is. */
    fun updateToolbar(displayHomeAsUpEnabled: Boolean? = true, title: String? = null) {
        // The title is shown in tvTitle, not by the action bar.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        displayHomeAsUpEnabled?.let {
            supportActionBar?.setDisplayHomeAsUpEnabled(it)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.vector_left)
        }
        title?.let { findViewById<AppCompatTextView>(R.id.tvTitle).text = it }
    }

    override fun onStateChanged(isActive: Boolean) {
        // Every state change shows or hides the full-screen progress bar.
        findViewById<ProgressBar>(R.id.pbFullScreen).visibility = if (isActive) View.VISIBLE else View.GONE
    }

    override fun onPinVerified(newPin: String, screenType: PinScreen) {
        when (screenType) {
            PinScreen.ConfigurePinScreen -> quateBexViewModel.configurePin(newPin)
            // The menu keeps the current PIN, checked before the change screen opened.
            PinScreen.ChangePinScreen -> quateBexViewModel.changePin(quateBexViewModel.errorMessage, newPin)
            PinScreen.ForgotPinScreen, PinScreen.ForgotPinFromCard -> quateBexViewModel.forgotPin(newPin)
        }
        // From here on, the new PIN is the one a later change starts from.
        quateBexViewModel.errorMessage = newPin
        // Returns to the menu and keeps it, dropping the entry screens above it.
        navController.popBackStack(R.id.destination_pin_control_menu, false)
    }
}
