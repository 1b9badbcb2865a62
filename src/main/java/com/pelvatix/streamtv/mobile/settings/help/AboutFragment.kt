/*
 * Shows an "About" screen as a list of label and value rows: the account name, the device ID, the
 * app version, the build number, the device's IPv4 address and, when the app profile is enabled,
 * the PAL and Ennor versions. onCreateView gathers the values from ProfileRegistry, EnnorData and
 * the network interfaces, takes the row labels from the help view model and hands the rows to
 * AboutItemAdapter. It then sets the host HelpActivity's toolbar title. The toolbar's home item
 * pops this screen off the navigation back stack.
 */
package com.pelvatix.streamtv.mobile.settings.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error2.Logger
import app.help.ticket.AboutItemAdapter
import app.help.ticket.HelpTicketViewModel as HelpControlViewModel
import app.system.ProfileRegistry
import app.ui.base.BaseFragment
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.databinding.FragmentAboutBinding
import com.valsatec.ennor.djinni.EnnorData
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

/**
 * {@link AboutFragment} is used to display overview information about the application
 *
 * @see Fragment
 */
class AboutFragment : BaseFragment() {
    /**
     * Created on first access, so the view model is only fetched once onCreateView reads its
     * labels.
     */
    private val helpControlViewModel: HelpControlViewModel by lazy { getViewModel(HelpControlViewModel::class.java) }

    private lateinit var aboutBinding: FragmentAboutBinding

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        aboutBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_about, container, false
        )

        val activity = activity
        viewManager = LinearLayoutManager(activity)

        val itemMap = LinkedHashMap<String, String>()
        val version = ProfileRegistry.getAppProfile().versionName
        val versionCode = ProfileRegistry.getAppProfile().versionCode.toString()
        // Strip a trailing ".<versionCode>" from the version name, if present
        val appVersion = version.substringBefore(".$versionCode")
        // Stays empty if no address is found or the lookup throws, and is then replaced by the
        // not-available label.
        var address = ""

        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            // Use the first non-loopback IPv4 address found
            search@ for (networkInterface in Collections.list(networkInterfaces)) {
                val inetAddresses = networkInterface.inetAddresses
                for (inetAddress in Collections.list(inetAddresses)) {
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        address = inetAddress.hostAddress
                        // The labelled break leaves both loops, so later interfaces are not
                        // scanned once a match is made.
                        break@search
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logApiFailure(message = "Exception in getting the IP address - $e")
            e.printStackTrace()
        }
        address = address.ifEmpty {
            helpControlViewModel.naLabel
        }


        // The view model's labels are the map keys, and LinkedHashMap keeps the rows in insertion
        // order; if two labels had equal text, the later value would replace the earlier one while
        // keeping the first position.
        with(helpControlViewModel) {
            // Empty values are shown as the not-available label rather than as a blank row.
            itemMap[accountLabel] =
                    if (EnnorData.getInstance().userName.isEmpty()) naLabel else EnnorData.getInstance().userName

            itemMap[deviceIdLabel] =
                    if (ProfileRegistry.getDeviceProfile().deviceId.isEmpty()) naLabel else ProfileRegistry.getDeviceProfile().deviceId


            itemMap[versionLabel] =
                    if (appVersion.isEmpty()) naLabel else appVersion
            itemMap[buildNumberLabel] =
                    if (ProfileRegistry.getAppProfile().versionCode.toString().isEmpty()) naLabel else ProfileRegistry.getAppProfile().versionCode.toString()
            itemMap[ipLabel] = address
            // The PAL and Ennor rows are added only for an enabled app profile, so the list has
            // five or seven rows.
            if (ProfileRegistry.getAppProfile().isEnabled) {
                itemMap[palVersionLabel] = ProfileRegistry.getAppProfile().palVersion
                itemMap[ennorVersionLabel] = ProfileRegistry.getAppProfile().ennorVersion
            }
        }

        viewAdapter = AboutItemAdapter(itemMap)

        val recyclerView = aboutBinding.listView

        recyclerView.apply {
            // The row set is fixed once built, so the list's size does not depend on its content.
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        val title = resources.getString(R.string.about_title)

        // The toolbar title and the options menu are set up only while the fragment is attached to
        // an activity.
        if (activity != null) {
            (activity as HelpActivity).updateToolbar(title)
            setHasOptionsMenu(true)
        }

        return aboutBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        // The home (up) item pops this fragment, returning to the previous help screen.
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return false
    }

    override fun getScreenName(): String {
        return AboutFragment::class.java.simpleName
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
