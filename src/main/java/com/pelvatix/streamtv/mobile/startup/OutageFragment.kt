package com.pelvatix.streamtv.mobile.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.startup.StartUpStep
import app.ui.base.BaseFragment
import app.ui.databinding.OutageBaseBinding
import app.ui.databinding.OutageScreenImpl
import com.pelvatix.streamtv.mobile.R

/**
 * The national outage screen (fragment_outage). Continue goes on past the outage check.
 */
class OutageFragment : BaseFragment() {

    private lateinit var outageBinding: OutageBaseBinding

    override fun getScreenName() = "OutageFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding maps the layout's views by their ids itself.
        outageBinding = OutageScreenImpl(null, inflater.inflate(R.layout.fragment_outage, container, false))
        // Continue only works under StartUpActivity; any other host fails the cast. It asks the
        // view model to run the Outage step again.
        outageBinding.btnContinue.setOnClickListener {
            (requireActivity() as StartUpActivity).getViewModel().runStartupTask(StartUpStep.Outage)
        }
        return outageBinding.root
    }
}
