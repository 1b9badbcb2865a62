/*
 * Hosts the PIN entry fragment for the forgot-PIN flow and returns the new PIN to the caller.
 * onCreate reads the launch screen type from the intent, sets up the toolbar, and puts a
 * PinEntryFragment in the container. When the fragment reports a verified PIN through
 * onPinVerified, the activity clears a stored timer entry and may pass the PIN to the view model.
 * It then finishes with the PIN as its result.
 */
package com.pelvatix.streamtv.mobile.settings.pincontrol

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.settings.quatebex.QuateBexViewModel as PinControlViewModel
import app.settings.quatebex.PinScreen
import app.settings.quatebex.PinVerifiedListener
import app.prefs.Preferences
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.settings.quatebex.PinEntryFragment

class ForgotPinActivity : BaseActivity(), PinVerifiedListener {
    private val quateBexViewModel by lazy { getViewModel(PinControlViewModel::class.java) as PinControlViewModel }

    lateinit var preference: Preferences
    private var screenType: PinScreen? = null
    override fun getClassTag() = "ForgotPinActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_pin)

        val b = intent.extras
        b?.let {
            // Here the extra is read as a PinScreen object. A missing key leaves screenType null.
            it["pin_entry_screen_type_key"] ?.let { extra ->
                screenType = extra as PinScreen

            }
        }
        setSupportActionBar(getCachedView(R.id.toolBar) as Toolbar?)  // Setting toolbar as the ActionBar with setSupportActionBar() call
        updateToolbar(true, displayShowTitleEnabled = false, R.drawable.ic_left, resources.getString(R.string.forgot_pin))
        (getCachedView(R.id.toolBar) as Toolbar).setNavigationContentDescription(resources.getString(R.string.back));

        // Add fragment code
        val fragment = PinEntryFragment()
        val args = Bundle().apply {
            // The fragment always gets the ForgotPinScreen value, whatever screen type the intent
            // carried.
            putInt("pin_entry_screen_type_key", PinScreen.ForgotPinScreen.value)
        }
        fragment.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container_forgot_pin, fragment)
        // The commit goes through even if the activity state was already saved.
        transaction.commitAllowingStateLoss()
    }

    override fun onPinVerified(newPin: String, screenType: PinScreen) {
        preference.removeUser("timer_time")
        // Only a launch with ForgotPinFromCard sends the PIN to the view model. The screenType
        // parameter is not consulted here.
        if (this.screenType == PinScreen.ForgotPinFromCard) {
            quateBexViewModel.forgotPin(newPin)
        }
        val resultIntent = Intent()
        // The caller reads the new PIN from "extra_pin" on a RESULT_OK result.
        resultIntent.putExtra("extra_pin", newPin)
        setResult(Activity.RESULT_OK, resultIntent)
        this.finish()
    }

    private var viewCache :  HashMap<Int, View?>? = null
    /**
     * The map is built on first use. A null lookup is stored, but it triggers findViewById again
     * on the next call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


    /**
     * Each null argument leaves that part of the bar unchanged. The title goes to the tvTitle
     * view, not to the action bar title.
     */
    fun updateToolbar(
        displayHomeAsUpEnabled: Boolean? = null,
        displayShowTitleEnabled: Boolean? = null,
        @DrawableRes homeAsUpIndicatorIcon: Int? = null,
        title: String? = null
    ) {

        displayHomeAsUpEnabled?.let {
            supportActionBar?.setDisplayHomeAsUpEnabled(it)
        }


        displayShowTitleEnabled?.let {
            supportActionBar?.setDisplayShowTitleEnabled(it)
        }

        homeAsUpIndicatorIcon?.let {
            supportActionBar?.setHomeAsUpIndicator(it)
        }
        title?.let {
            (getCachedView(R.id.tvTitle) as AppCompatTextView).setText(it)
        }
    }

    companion object


}
