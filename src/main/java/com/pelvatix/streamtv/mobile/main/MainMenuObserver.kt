package com.pelvatix.streamtv.mobile.main

import android.graphics.Bitmap
import android.view.Menu
import androidx.lifecycle.Observer
import app.error2.Logger
import app.image.glide.DrawableCallbackTarget
import app.image.glide.ImageUrls
import app.main.actions.SetMenuIconAction
import app.menu.model.MenuType
import app.page.PageFragment
import app.submenu.SubmenuFragment
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.download.DownloadFragment
import com.pelvatix.streamtv.sdk.tlm.model.MenuInfo
import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse

/**
 * Observes the TLM of [MainActivity]'s view model. Kind 0 takes the main menus (a [TLMResponse]):
 * it fills the bottom navigation, one item and one fragment per menu, and opens the selected tab.
 * Kind 1 takes the search menu (a [MenuInfo] or null) that the toolbar's search item shows.
 */
class MainMenuObserver(private val kind: Int, private val activity: MainActivity) : Observer<Any?> {

    /**
     * The kind fixed at construction decides how the value is cast; any kind other than 0 or 1
     * ignores the value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> showMenus(value as TLMResponse?)
            1 -> {
                activity.searchMenuInfo = value as MenuInfo?
                // onCreateOptionsMenu shows the search item for the new menu.
                activity.invalidateOptionsMenu()
            }
        }
    }

    private fun showMenus(tlm: TLMResponse?) {
        val menus = tlm?.menus
        // A null TLM or an empty menu list keeps the current items and fragments; going on would
        // leave shown empty, and shown.first() would throw.
        if (menus.isNullOrEmpty()) {
            Logger.log(message = "TLM without menus, the navigation is left as it is")
            return
        }
        val navView = activity.navView
        val navMenu = navView.menu
        // The items and the fragment map are rebuilt together, so every item id maps to exactly
        // one menu and fragment.
        navMenu.clear()
        activity.menuFragmentMap.clear()
        val colorState = activity.resources.getColorStateList(R.color.color_ffffff, null)

        // The bottom navigation holds at most maxItemCount items; further menus are not shown.
        menus.take(navView.maxItemCount).forEachIndexed { index, menuInfo ->
            // Item ids start at 1, so that no item has the id Menu.NONE.
            menuInfo.destinationId = index + 1
            // The order argument is the menu's index, so the items keep the TLM's order.
            val item = navMenu.add(Menu.NONE, menuInfo.destinationId, index, menuInfo.title)
            item.setIcon(activity.getFallbackMenuIcon(menuInfo))
            val url = ImageUrls.INSTANCE.buildUrl(menuInfo.icon, ImageUrls.ImageType.MenuIcon, null, null, null)
            // A menu without a usable icon URL keeps its fallback icon.
            if (!url.isNullOrEmpty()) {
                // The fallback icon stays until the menu's own icon has loaded.
                Glide.with(activity)
                        .asBitmap()
                        .load(url)
                        .into(DrawableCallbackTarget(activity, SetMenuIconAction(item, colorState)) as Target<Bitmap>)
            }
            val fragment: BaseFragment = when (menuInfo.menuType) {
                MenuType.PageWithSubMenu -> SubmenuFragment()
                MenuType.DownloadMenu -> DownloadFragment()
                else -> PageFragment()
            }
            // Keyed by destinationId, which is also the item's id, so a selected item finds its
            // menu and fragment.
            activity.menuFragmentMap[menuInfo.destinationId] = Pair(menuInfo, fragment)
        }

        // The tab restored after recreation comes first, then the tab open before this TLM, then
        // the first menu; tabs are matched by menu id.
        val wanted = activity.initialMenu ?: activity.selectedTab
        // Cleared, so the restored tab is wanted only in the first TLM after recreation.
        activity.initialMenu = null
        val shown = activity.menuFragmentMap.values.map { it.first }
        // A wanted menu that is no longer shown falls back to the first shown menu.
        val menuToOpen = shown.firstOrNull { wanted != null && it.id == wanted.id } ?: shown.first()
        navMenu.findItem(menuToOpen.destinationId)?.isChecked = true
        activity.loadFragment(menuToOpen, null)
    }
}
