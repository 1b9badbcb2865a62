package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.view.View

/**
 * The register screen's toolbar navigation: leaves the screen.
 */
class NavigationClickListener(private val activity: RegisterDeviceActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Closes the screen without setting any result.
        activity.finish()
    }
}
