/*
 * Hosts the bottom-navigation screen: menu data from the TLM view model reaches the
 * MainMenuObserver instances, and each selected menu is shown by swapping its BaseFragment into
 * the host container. Navigation taps, deeplink indices and saved state all end in loadFragment,
 * which records selectedTab so it can be saved and restored as initialMenu. Download broadcasts
 * are received through a local receiver and throttled on a main-thread Handler before being handed
 * to IPTVDownloadNotifications. The app-foreground and onResume hooks share the appWasInBackground
 * flag so that a single return to the app checks the TLM only once.
 */
package com.pelvatix.streamtv.mobile.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.search.SearchActivity
import com.pelvatix.streamtv.mobile.settings.SettingsActivity
import com.pelvatix.streamtv.mobile.startup.appupgrade.OptionalUpgradeActivity
import com.pelvatix.streamtv.sdk.download.listener.IPTVDownloadNotifications
import com.pelvatix.streamtv.sdk.tlm.model.MenuInfo
import app.ui.base.BaseFragment
import app.main.actions.MainNetworkCallback
import app.main.actions.ShowMenuIconAction
import app.main.actions.MainViewModel as TlmViewModel
import app.analytics.AnalyticsTags
import app.analytics.PageNavigateBackLog as DownloadFilter
import app.analytics.SearchAnalytics
import app.crash.schedule.AnalyticsTracker
import app.core.StateListener
import app.core.ui.ViewReferences
import app.system.ProfileRegistry
import app.util.UpgradeUtil
import app.prefs.Preferences
import app.error2.Logger
import app.image.glide.DrawableCallbackTarget
import app.image.glide.ImageUrls
import app.cast.CastPlayUtil
import app.download.listener2.NotificationItemRunnable
import app.download.utils.InitializeDownloadManagerTask
import app.download.utils.DeleteExpiredContentsTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.android.synthetic.main.activity_main.*
import java.lang.ref.WeakReference

/**
 * The main Activity.
 * This is the main activity hosting the Bottom navigation and the fragments
 */
class MainActivity : BaseActivity(), StateListener {

    /**
     * mainViewModel gets and observes the change of the TLM menus.
     */
    val mainViewModel: TlmViewModel by lazy { createViewModel(TlmViewModel::class.java) }

    /**
     * Read by UpgradeUtil in onCreate, so it must be assigned before onCreate reaches the
     * optional-upgrade check, or the lateinit access throws.
     */
    lateinit var preference: Preferences

    /**
     * Assigned in onCreate and read by the navigation listener to compare the tapped item with the
     * currently selected one.
     */
    internal lateinit var navView: BottomNavigationView

    /**
     * Set when the app returns to the foreground, so that the following onResume skips its TLM check
     */
    private var appWasInBackground = false

    /**
     * This map is to store fragment info and menu item mapping.
     */
    internal val menuFragmentMap = LinkedHashMap<Int, Pair<MenuInfo, BaseFragment>>()

    /**
     * The [BroadcastReceiver] used to get the download notification callbacks
     */
    private lateinit var downloadNotificationReceiver: DownloadNotificationReceiver

    /**
     * The currently opened fragment
     */
    private var activeFragment: BaseFragment? = null

    /**
     * Contains the selected tab information
     */
    internal var selectedTab: MenuInfo? = null
    /**
     * Tapping the item that is already selected does nothing; in every case it returns true, so
     * the tapped item is shown as selected.
     */
    private val onNavigationItemClickListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        if (navView.selectedItemId != item.itemId) {
            Logger.log(message = "setOnNavigationItemSelectedListener callback received")

            // Keyed by navigation item id, while loadFragment looks up by menuInfo.destinationId,
            // so a tab only loads when both ids are the same value.
            menuFragmentMap[item.itemId]?.let {
                // The outgoing fragment is flagged before it is replaced.
                activeFragment?.isLaunched = true
                loadFragment(it.first, deeplinkIndex)
                // A deeplink index is used for one tab switch only, then cleared so later taps
                // open the tab at its default position.
                deeplinkIndex = null

                // Every tab except the one named "Explore" reports its title to analytics with
                // source "TLM".
                if (menuFragmentMap[item.itemId]?.first?.name != "Explore") {
                    deepLink(menuFragmentMap[item.itemId]?.first?.title, "TLM")
                }
            }
        }
        return@OnNavigationItemSelectedListener true
    }
    /**
     * Bound to the main looper, so throttled notification messages are handled on the UI thread
     * whichever thread posts them.
     */
    private val notificationHandler: Handler = NotificationHandler()

    internal var searchMenuInfo: MenuInfo? = null
    /**
     * Exposed as a plain field; it stays null until onCreateOptionsMenu runs.
     */
    @JvmField var searchItem: MenuItem? = null
    internal var initialMenu: MenuInfo? = null
    /**
     * Set by deeplink handling and consumed by the next tab switch.
     */
    internal var deeplinkIndex: Int? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.log(message = "onSaveInstanceState")
        // Stored under FRAGMENT_TAG and read back into initialMenu by onCreate after recreation.
        outState.putParcelable(FRAGMENT_TAG, selectedTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The safe cast leaves initialMenu null when nothing was saved or the stored value is
            // not a MenuInfo.
            initialMenu = savedInstanceState.getParcelable<Parcelable>(FRAGMENT_TAG) as? MenuInfo
        }
        // Held weakly, so the shared reference does not keep a destroyed activity alive.
        ViewReferences.mainActivityRef = WeakReference(this)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolBar)
        if (UpgradeUtil.getShownUpgrades(preference).isNotEmpty()) {
            // Opened on top of this screen whenever UpgradeUtil reports at least one upgrade to
            // show.
            startActivityForResult(Intent(this, OptionalUpgradeActivity::class.java), REQUEST_CODE_OPTIONAL_UPGRADE)
        }

        // Starts with the up button enabled, the built-in title hidden and the profile icon as the
        // up indicator, so the toolbar navigation button serves as the profile entry.
        updateToolbar(true, false, R.drawable.vector_profile)
        navView = findViewById<BottomNavigationView>(R.id.nav_view)!!
        navView.setOnNavigationItemSelectedListener(onNavigationItemClickListener)
        pbFullScreen = findViewById<View>(R.id.progressBar)
        toolBar.navigationContentDescription = resources.getString(R.string.title_account)
        if (ProfileRegistry.getAppProfile().isProfileImageEnabled()) toolBar.tag = "profile_image_at_home"
        toolBar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onProfileItemClick()
            }
        })
        // Both observers are attached before getCachedTlm, so the cached menus load into observers
        // that are already in place.
        mainViewModel.currentTlm.observe(this, MainMenuObserver(0, this))
        mainViewModel.searchMenu.observe(this, MainMenuObserver(1, this))
        mainViewModel.getCachedTlm()
        baseNetworkHandler?.callback = MainNetworkCallback(this)
        CastPlayUtil.initialize()
        // At launch: downloads left running are set paused, and the SDK's download listener is registered;
        // then expired rentals are deleted, after which downloads may be queued.
        CoroutineScope(Dispatchers.IO).launch {
            InitializeDownloadManagerTask(ArrayList()).run()
            DeleteExpiredContentsTask("").run()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menuInflater.inflate(R.menu.search_menu, menu)
        searchItem = menu?.findItem(R.id.item_search)
        searchItem?.isVisible = false
        if (searchMenuInfo != null && searchItem != null) {
            // searchMenuInfo is a var, so it is read through !! here after the null check above.
            val url = ImageUrls.INSTANCE.buildUrl(searchMenuInfo!!.icon, ImageUrls.ImageType.MenuIcon, null, null, null)
            val colorState = resources.getColorStateList(R.color.color_ffffff, null)
            // With no icon URL the bundled search vector is shown, tinted with the color_ffffff
            // state list, and the item is made visible at once.
            if (url.isNullOrEmpty()) {
                searchItem?.setIcon(R.drawable.vector_tlm_search)?.setIconTintList(colorState)
                searchItem?.isVisible = true
            } else {
                val showMenuIconAction = ShowMenuIconAction(colorState, this)
                // With a URL the item stays hidden here; the bitmap target is given the
                // ShowMenuIconAction that holds the same tint list.
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(DrawableCallbackTarget(this, showMenuIconAction) as Target<Bitmap>)
            }
        }
        // Returns true even when the search item stays hidden; onPrepareOptionsMenu decides
        // whether the menu is shown.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open search analytics are closed out as a manual exit before the screen goes away.
        logBiExitMetrics()
        // unregistering from download notifications broadcasts
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(downloadNotificationReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == R.id.item_search) {
            this.startActivity(Intent(this, SearchActivity::class.java))
            return true
        }
        // Unhandled items return false, whatever the super call returned.
        return false
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible; the isInitialized check registers
        // the receiver only once per activity, and onDestroy unregisters it.
        if (!::downloadNotificationReceiver.isInitialized) {
            // Initializing download notification receiver.
            downloadNotificationReceiver = DownloadNotificationReceiver()
            // Registering for download notifications callbacks.
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION")
            intentFilter.addAction("com.pelvatix.streamtv.ACTION_DOWNLOAD_DELETE_ERROR")
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(downloadNotificationReceiver, intentFilter)
        }
        // Sends the back-navigation log only when its backToTlm parameter is exactly true.
        if (DownloadFilter.params["backToTlm"] == true)
            DownloadFilter.send()
    }

    class NotificationHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                MSG_NOTIFY -> {
                    val thread = IPTVDownloadNotifications.handlerThread
                    if (thread != null) {

                        // The notification thread is started lazily, on the first throttled
                        // message that finds it not yet running.
                        if (!thread.isAlive) {
                            thread.start()
                        }

                        val message = android.os.Message.obtain()
                        message.what = 2010
                        // Any pending message with the same what is removed first, so the
                        // notification handler holds at most one queued request.
                        IPTVDownloadNotifications.handler?.removeMessages(2010)
                        IPTVDownloadNotifications.handler?.sendMessageDelayed(message, 0)

                    }
                }
            }
        }
    }

    /**
     * Receives the download broadcasts and forwards them to [IPTVDownloadNotifications]
     * when download notifications are allowed.
     */
    inner class DownloadNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION".equals(intent.action, true)) {

                // The message carries the intent, but NotificationHandler reads only its what
                // value.
                val message = android.os.Message.obtain()
                message.what = MSG_NOTIFY
                message.obj = intent
                // Removing the pending MSG_NOTIFY first throttles bursts: broadcasts arriving
                // within 100 ms of each other collapse into the last one, and a disallowed
                // broadcast also drops the queued one.
                notificationHandler.removeMessages(MSG_NOTIFY)

                if (!IPTVDownloadNotifications.isNotificationAllowed()) {
                    Logger.log(message = " Download notification not allowed")

                    // When notifications are not allowed, the ones already showing are cancelled
                    // as well.
                    IPTVDownloadNotifications.cancelNotifications()
                } else {
                    notificationHandler.sendMessageDelayed(message, 100)
                }

            } else if ("com.pelvatix.streamtv.ACTION_DOWNLOAD_DELETE_ERROR".equals(intent.action, true)) {

                if (!IPTVDownloadNotifications.isNotificationAllowed()) {
                    Logger.log(message = "Download notification not allowed, download delete")
                } else {
                    // Delete errors skip the throttle and are posted straight to the notification
                    // handler, one runnable per broadcast.
                    IPTVDownloadNotifications.handler?.post(NotificationItemRunnable(intent))
                }
            }
        }
    }

    @DrawableRes
    fun getFallbackMenuIcon(menuInfo: MenuInfo): Int {
        // A null name becomes empty and falls through to the placeholder; matching ignores case,
        // so "home" and "HOME" both give the home icon.
        val identifier = menuInfo.name ?: ""
        return when {
            identifier.equals("Home", true) -> {
                R.drawable.vector_tlm_home
            }
            identifier.equals("Rent-Buy", true) -> {
                R.drawable.vector_tlm_rent_or_buy
            }
            identifier.equals("Explore", true) -> {
                R.drawable.vector_tlm_explore
            }
            identifier.equals("Downloads", true) -> {
                R.drawable.vector_tlm_download
            }
            identifier.equals("FreeToMe", true) -> {
                R.drawable.vector_tlm_freetv
            }
            identifier.equals("Trending", true) -> {
                R.drawable.vector_tlm_trending
            }
            else -> {
                R.drawable.vector_tlm_placeholder
            }
        }
    }

    fun loadFragment(menuInfo: MenuInfo, deepLinkIndex: Int?) {
        // Recorded before the lookup, so the tab is saved for restore even when no fragment is
        // mapped to it.
        selectedTab = menuInfo

        val fragment = menuFragmentMap[menuInfo.destinationId]?.second

        if (fragment != null) {
            // The fragment tag depends on the menu type: page, page with sub menu or download
            val fragmentTag: String = when (menuInfo.menuType.ordinal) {
                0 -> "PageFragment" + menuInfo.id
                1 -> "PageWithSubMenuFragment" + menuInfo.id
                2 -> "DownloadFragment" + menuInfo.id
                else -> menuInfo.id ?: ""
            }

            updateToolbar(title = menuInfo.title)

            val bundle = Bundle()

            // A menu with sub menu items passes its sub menu, any other menu passes its page id
            if (menuInfo.subMenu?.menus?.isNotEmpty() == true) {
                // A non-empty sub menu wins over the page id, so the fragment receives only one of
                // the two destination keys.
                bundle.putParcelable("destination_submenu_info", menuInfo.subMenu)
            } else {
                bundle.putString("destination_page_id", menuInfo.page?.id ?: "")
            }

            if (deepLinkIndex != null) {
                // Only added when a deeplink asked for a specific explore tab, so fragments can
                // treat a missing key as the default tab.
                bundle.putInt("explore_tab_index_to_load", deepLinkIndex)
            }
            // The arguments bundle is replaced on each load, which clears any keys left from an
            // earlier visit to this tab.
            fragment.arguments = bundle

            val transaction = if (supportFragmentManager.fragments.size < 0) {
                supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment, fragmentTag).addToBackStack(fragmentTag)

            } else {
                supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment, fragmentTag)
            }
            // Committing with state loss allowed lets a tab switch that happens after
            // onSaveInstanceState go through instead of throwing.
            transaction.commitAllowingStateLoss()

            activeFragment = fragment
        }
    }

    // BI Function for deeplinking sources.
    fun deepLink(Appname: String?, source: String?) {
        // Any open search session is closed as a manual exit before the new source is reported.
        logBiExitMetrics()
        AnalyticsTags.params["appType"] = source
        AnalyticsTags.params["appName"] = Appname
        AnalyticsTags.send()
    }

    fun logBiExitMetrics(){
        // Search analytics only get an exit event while they hold parameters from an open session.
        if (!SearchAnalytics.params.isEmpty()) {
            SearchAnalytics.params["action"] = "Manual Exit"
            SearchAnalytics.send()
        }
    }

    override fun getClassTag() = "MainActivity"

    /**
     * A fragment's loading state (BaseFragment.notifyVisibilityChanged): the full-screen progress
     * shows while it loads.
     */
    override fun onStateChanged(isActive: Boolean) {
        // pbFullScreen is looked up in onCreate, so calls before that, or on a layout without the
        // view, change nothing.
        pbFullScreen?.visibility = if (isActive) View.VISIBLE else View.GONE
    }

    fun onProfileItemClick() {
        AnalyticsTracker.log("MainActivity ${resources?.getString(R.string.clapt_profile_clicked)}")
        this@MainActivity.startActivity(Intent(this, SettingsActivity::class.java))
    }


    fun updateToolbar(displayHomeAsUpEnabled: Boolean? = null, displayShowTitleEnabled: Boolean? = null,
                      homeAsUpIndicatorIcon: Int? = null, title: String? = null) {
        // Each argument left null keeps the current toolbar setting; loadFragment, for example,
        // passes only a title and keeps the icon set in onCreate.
        displayHomeAsUpEnabled?.also { supportActionBar?.setDisplayHomeAsUpEnabled(it) }
        displayShowTitleEnabled?.also { supportActionBar?.setDisplayShowTitleEnabled(it) }
        homeAsUpIndicatorIcon?.also { supportActionBar?.setHomeAsUpIndicator(it) }
        title?.also { tvTitle.text = title }
    }

    override fun onMoveToForeground() {
        super.onMoveToForeground()
        Logger.log(message = "App moved to foreground")
        // onResume reads this flag to skip its own check on the same return to the app.
        appWasInBackground = true
        if (mainViewModel.hasNewTlm()) {
            // A newer TLM is already available, show it
            mainViewModel.refreshUiWithNewTlm()
        } else if (mainViewModel.isTlmExpired() == true) {
            // this will get a new TLM if the previous one is already expired
            mainViewModel.fetchNewTlmFromBackend()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Returning false while no search menu is known keeps the options menu from being shown.
        return if (searchMenuInfo != null) {
            super.onPrepareOptionsMenu(menu)
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // After a return from the background the check was already done, so only the flag is
        // cleared; an ordinary resume checks only for a newer TLM and not for expiry.
        if (appWasInBackground) {
            appWasInBackground = false
        } else if (mainViewModel.hasNewTlm()) {
            // A newer TLM is already available, show it
            mainViewModel.refreshUiWithNewTlm()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "FRAGMENT_TAG"
        /**
         * Request code used when opening OptionalUpgradeActivity for a result.
         */
        private const val REQUEST_CODE_OPTIONAL_UPGRADE = 122
        /**
         * The what value used to throttle download notification broadcasts in NotificationHandler.
         */
        private const val MSG_NOTIFY = 6
    }

}
