package com.pelvatix.streamtv.mobile.startup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.crashreport.EnnorEventListener
import app.error.StvError
import app.error2.Logger
import app.startup.StartUpActionHandler
import app.startup.StartUpStep
import app.startup.StartupViewModel
import app.ui.databinding.StartUpBinding
import app.ui.databinding.StartupBinding
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.startup.appupgrade.StaticUpgradeActivity
import com.valsatec.ennor.djinni.RequestCategory

/**
 * Hosts the start-up flow (activity_start_up): the SDK's start-up results reach the
 * [StartupViewModel] through [EnnorEventListener], and each step it posts is shown here, as a
 * screen of the start-up graph (loading, outage, welcome, login) or as the full-screen error view
 * with a retry. When the flow has finished, the main screen takes over.
 */
class StartUpActivity : BaseActivity() {

    lateinit var binding: StartUpBinding

    private lateinit var navController: NavController

    private val startupViewModel: StartupViewModel by lazy { createViewModel(StartupViewModel::class.java) }

    override fun getClassTag() = "StartUpActivity"

    fun getViewModel(): StartupViewModel = startupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding maps the layout's views by their ids itself.
        binding = StartupBinding(null, layoutInflater.inflate(R.layout.activity_start_up, null, false))
        setContentView(binding.root)
        // The base activity's progress bar becomes this layout's status view.
        pbFullScreen = binding.statusView

        navController = (supportFragmentManager.findFragmentById(R.id.startup_nav_host_fragment) as NavHostFragment)
                .navController

        val viewModel = startupViewModel
        // The listener must be set before continueStartup below, or the SDK's results are dropped.
        EnnorEventListener.requestListener = viewModel.requestListener
        // A null value counts as not loading.
        viewModel.loading.observe(this, Observer { loading ->
            binding.statusView.visibility = if (loading == true) View.VISIBLE else View.GONE
        })
        viewModel.startupStatus.observe(this, Observer { status ->
            onStartupStatus(status.first, status.second)
        })
        viewModel.finished.observe(this, Observer { finished ->
            if (finished == true) {
                openMainScreen()
            }
        })

        // Only on first creation, so a recreated activity does not run the start-up again.
        if (savedInstanceState == null) {
            // Uploads the logs of a crash in the previous run ("did_app_crash") and records the
            // device for crash reports.
            viewModel.runStartupTask(StartUpStep.ServiceDiscovery)
            // The SDK began its start-up flow in the Application, before this screen listened to
            // it (EnnorEventListener drops results that no one listens to), so the flow is run
            // again from the device token with the listener in place; a start-up screen of a
            // process whose flow has already finished (a second start) gets its steps this way too.
            viewModel.continueStartup(RequestCategory.DEVICE_TOKEN)
        }
    }

    /**
     * A step with an error shows the error view, whose retry is [StartUpActionHandler]; a step
     * without one shows that step's screen.
     */
    private fun onStartupStatus(step: StartUpStep, error: StvError?) {
        Logger.log(tag = getClassTag(), message = "Startup step $step, error ${error?.displayCode}")
        if (step == StartUpStep.AppUpgrade) {
            // The version is retired (the upgrade on offer says so, or the configuration's
            // retired versions hold it): only the upgrade screen is left.
            startActivity(Intent(this, StaticUpgradeActivity::class.java).apply {
                // Clearing the task leaves only the upgrade screen, so Back cannot reach the
                // start-up flow.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
            return
        }
        // The error view stays up until a later step without an error arrives.
        if (error != null) {
            binding.errorView.showError(error.getTitleHtml(), error.messageHtml, getString(R.string.retry), null,
                    StartUpActionHandler(this, step))
            return
        }
        // A step without an error hides any error view left from before.
        binding.errorView.visibility = View.GONE
        when (step) {
            StartUpStep.Outage -> showScreen(R.id.destination_outage)
            StartUpStep.OnBoarding -> showScreen(R.id.destination_welcome)
            StartUpStep.Login -> showScreen(R.id.destination_login)
            else -> Unit
        }
    }

    private fun showScreen(destinationId: Int) {
        // A step posted twice does not push the same screen twice.
        if (navController.currentDestination?.id != destinationId) {
            navController.navigate(destinationId)
        }
    }

    /**
     * Asks the SDK for the access token again after it failed.
     */
    fun retryAccessToken() {
        startupViewModel.continueStartup(RequestCategory.ACCESS_TOKEN)
    }

    private fun openMainScreen() {
        // The main screen is opened by class name alone, so renaming or moving it must change
        // MAIN_ACTIVITY.
        startActivity(Intent().setClassName(this, MAIN_ACTIVITY))
        // Finishing here keeps Back on the main screen from returning to the start-up flow.
        finish()
    }

    companion object {
        private const val MAIN_ACTIVITY = "com.pelvatix.streamtv.mobile.main.MainActivity"
    }
}
