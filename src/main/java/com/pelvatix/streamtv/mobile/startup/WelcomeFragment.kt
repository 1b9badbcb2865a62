package com.pelvatix.streamtv.mobile.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import app.startup.StartUpStep
import app.ui.base.BaseFragment
import com.pelvatix.streamtv.mobile.R

/**
 * The welcome (onboarding) screen (fragment_welcome), shown when the SDK finds nobody signed in.
 * Continue checks the sign-in again, which leads to the login screen.
 */
class WelcomeFragment : BaseFragment() {

    override fun getScreenName() = "WelcomeFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)
        // requireViewById throws if fragment_welcome has no btn_continue. The host must be
        // StartUpActivity, or the cast fails.
        ViewCompat.requireViewById<AppCompatButton>(view, R.id.btn_continue).setOnClickListener {
            (requireActivity() as StartUpActivity).getViewModel().runStartupTask(StartUpStep.OnBoarding)
        }
        return view
    }
}
