/*
 * Runs the help settings screen. onCreateView inflates the layout, fills the FAQ, About, Terms and
 * Report Problem items through StringHelper, and registers this fragment as the click listener for
 * all five buttons, so every tap goes through onClick. The FAQ and view-tickets taps build a URL
 * from ServiceConfig values and open view_tickets_fragment with LOAD_URL and ACTION_BAR_TITLE
 * arguments, while About and Terms navigate with no arguments. Report Problem shows the progress
 * bar and hands the work to the view model. onCreateView must run before any click or progress
 * call, because helpBinding is lateinit.
 */
package com.pelvatix.streamtv.mobile.settings.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.error.EventCode
import app.error.StvError
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.mobile.R
import app.crash.schedule.AnalyticsTracker
import app.ui.base.BaseFragment
import app.ui.databinding.HelpScreenBinding as FragmentHelpBinding
import app.extensions.hide as hideView
import app.extensions.show as showView
import app.util2.StringHelper
import app.help.ticket.HelpTicketViewModel as HelpControlViewModel
import app.help.ticket.NavigateToTicketsAction
import com.valsatec.ennor.djinni.ServiceConfig
import com.valsatec.ennor.djinni.ServiceDesk
import com.valsatec.ennor.djinni.ServiceDeskTicketParams

/**
 * Help UI
 */

class HelpFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned only in onCreateView; onClick and showProgressBarOnLayout read it, so using either
     * before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var helpBinding: FragmentHelpBinding

    /**
     * Resolved through BaseFragment.getViewModel on first access, which is the first Report
     * Problem tap.
     */
    private val helpControlViewModel: HelpControlViewModel by lazy {
        getViewModel(HelpControlViewModel::class.java)
    }


    /**
     * Matches v by equality against the bound buttons; a null view or an unlisted view falls
     * through every branch and nothing happens.
     */
    override fun onClick(v: View?) {
        when (v) {
            helpBinding.reportProblemButton -> {

                // The log entry is the button's current label followed by the localized clicked
                // string.
                AnalyticsTracker.log(
                    "HelpFragment ${helpBinding.reportProblemButton.text} ${resources.getString(R.string.clapt_btn_clicked)}"
                )
                // The progress bar is shown before the request starts; nothing in this branch
                // hides it, and the companion's setProgressBarVisibility is the outside entry
                // point for toggling it.
                showProgressBarOnLayout(true)
                // The action wraps this fragment, so whatever completes the report URL can act on
                // this screen.
                helpControlViewModel.generateReportUrl(NavigateToTicketsAction(this))
            }
            helpBinding.viewTicketsButton -> {

                val tokenParams = ServiceDeskTicketParams("", "")
                // A ticket token is requested again on every tap rather than cached.
                val ticketToken = ServiceDesk.getInstance().getServiceDeskTicketToken(tokenParams)
                // Config values mark the placeholder as %x; String.format expects %s
                val urlFormat = (ServiceConfig.getInstance().getStringValueForKey(arrayListOf("view_tickets_url")) ?: "")
                    .replace("%x", "%s")
                // With a configured format such as a/%x/b, the replace yields a/%s/b and
                // formatting gives a/T/b for token T; a missing key leaves the URL empty, and that
                // empty URL is still passed on.
                val customUrl = if(urlFormat.length > 0) {
                    String.format(urlFormat, ticketToken)
                } else {
                    urlFormat
                }

                val title = resources.getString(R.string.view_tickets_title)

                // The destination reads these two keys, so they must match the names it expects.
                val data = bundleOf(Pair("LOAD_URL", customUrl) ,
                    Pair("ACTION_BAR_TITLE", title))

                // Slide right-to-left on enter and the reverse on back; every navigating branch
                // repeats the same four animations.
                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right).build()
                val navController = findNavController()
                navController.navigate(
                    R.id.view_tickets_fragment, data,
                    navOptions
                )
            }
            // The FAQ URL is baseResourcePath with faq_url appended, each defaulting to empty when
            // the key is missing, and it is shown in the same view_tickets_fragment destination
            // under the FAQ title.
            helpBinding.firstHelpItem.helpItemButton -> {
                val configurationPath = (ServiceConfig.getInstance().getStringValueForKey(arrayListOf("baseResourcePath")) ?: "")
                    .replace("%x", "%s")
                val url = StringBuilder().append(configurationPath)
                    .append((ServiceConfig.getInstance().getStringValueForKey(arrayListOf("faq_url")) ?: "").replace("%x", "%s"))
                    .toString()
                val title = resources.getString(R.string.faq_title)
                val data = bundleOf(Pair("LOAD_URL", url),
                    Pair("ACTION_BAR_TITLE", title))

                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right).build()

                findNavController().navigate(R.id.view_tickets_fragment, data, navOptions)
            }
            helpBinding.secondHelpItem.helpItemButton -> {

                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right).build()

                // About takes no arguments, so null is passed for the bundle.
                findNavController().navigate(R.id.about_fragment, null, navOptions)

            }
            helpBinding.thirdHelpItem.helpItemButton -> {

                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right).build()

                findNavController().navigate(R.id.term_and_policies_fragment, null, navOptions)

            }
        }
    }

    /**
     * Adds the shared toolbar menu and gives its first item the close-button content description,
     * but only when inflation produced at least one item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.custom_toolbar_menus,menu)
        if(menu.size() != 0) {
            MenuItemCompat.setContentDescription(menu.getItem(0), getString(R.string.close_button))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        helpBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_help,
            container,
            false)

        // Each help item gets its own StvError with the SETTINGS_UI code and a distinct id, 104 to
        // 107, which is passed to StringHelper with that item's text.
        var error = StvError(EventCode.SETTINGS_UI.value, "104")
        error.resolveEumData()
        /** FAQ item. */

        StringHelper.setSubtitleText(helpBinding.firstHelpItem.helpItemTitle, "helpBinding.firstHelpItem.helpItemTitle", error)
        StringHelper.setTitleText(helpBinding.firstHelpItem.helpItemInfo, "helpBinding.firstHelpItem.helpItemInfo", error)
        helpBinding.firstHelpItem.helpItemButton.setOnClickListener(this)

        error = StvError(EventCode.SETTINGS_UI.value, "105")
        error.resolveEumData()

        /** About item. */
        StringHelper.setSubtitleText(helpBinding.secondHelpItem.helpItemTitle, "helpBinding.secondHelpItem.helpItemTitle", error)
        StringHelper.setTitleText(helpBinding.secondHelpItem.helpItemInfo, "helpBinding.secondHelpItem.helpItemInfo", error)
        helpBinding.secondHelpItem.helpItemButton.setOnClickListener(this)

        error = StvError(EventCode.SETTINGS_UI.value, "106")
        error.resolveEumData()

        /** Terms and Policies item. */
        StringHelper.setSubtitleText(helpBinding.thirdHelpItem.helpItemTitle, "helpBinding.thirdHelpItem.helpItemTitle", error)
        StringHelper.setTitleText(helpBinding.thirdHelpItem.helpItemInfo, "helpBinding.thirdHelpItem.helpItemInfo", error)
        helpBinding.thirdHelpItem.helpItemButton.setOnClickListener(this)

        error = StvError(EventCode.SETTINGS_UI.value, "107")
        error.resolveEumData()

        /** Report Problem item. */
        StringHelper.setSubtitleText(helpBinding.reportProblemTitle, "helpBinding.reportProblemTitle", error)
        StringHelper.setTitleText(helpBinding.reportProblemInfo, "helpBinding.reportProblemInfo", error)
        helpBinding.reportProblemButton.setOnClickListener(this)

        // The view-tickets button only gets a listener; its text is not set here.
        helpBinding.viewTicketsButton.setOnClickListener(this)

            val title = resources.getString(R.string.help)

            // The host must be a HelpActivity, or the cast throws ClassCastException. When the
            // fragment is detached, neither the toolbar title nor the options menu is set.
            activity?.let {
                val helpActivity = it as HelpActivity
                helpActivity.updateToolbar(title)
                setHasOptionsMenu(true)
            }

        return helpBinding.root
    }

    /**
     * The result of super is ignored. Unhandled ids return false so other handlers can process
     * them, and the two handled ids return true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
            R.id.action_close -> {
                // requireActivity throws if the fragment is not attached, unlike the home branch,
                // which skips the call when the activity is null.
                QuateBexNavigator.exitToHome(requireActivity() as HelpActivity)
            }
            else -> return false
        }
        return true
    }

    /**
     * A fixed name that BaseFragment uses to identify this screen.
     */
    override fun getScreenName(): String {
        return "HelpFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /** Shows or hides the fragment's progress bar, for the report URL callback. */
        @JvmStatic
        fun setProgressBarVisibility(fragment: HelpFragment, shouldShow: Boolean) = fragment.showProgressBarOnLayout(shouldShow)
    }

    /**
     * Uses safe calls, so it does nothing when the binding's progressBar is null.
     */
    private fun showProgressBarOnLayout(shouldShow: Boolean)
    {
        if(shouldShow)
        {
            helpBinding.progressBar?.showView()
        }
        else{
            helpBinding.progressBar?.hideView()
        }

    }
}
