package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.view.Menu
import androidx.lifecycle.ViewModel
import app.ui.base.BaseFragment
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * The fragment's view model of type [T], from the screen's view model factory.
 */
inline fun <reified T : ViewModel> BaseFragment.viewModel(): T = getViewModel(T::class.java)

/**
 * Each menu item is read out by its title.
 */
fun BaseActivity.setMenuItemContentDescription(menu: Menu?) {
    // No options menu: nothing to describe.
    if (menu == null) return
    for (i in 0 until menu.size()) {
        val item = menu.getItem(i)
        // The description is the item's current title; a later title change does not update it.
        androidx.core.view.MenuItemCompat.setContentDescription(item, item.title)
    }
}
