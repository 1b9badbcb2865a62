package com.pelvatix.streamtv.mobile.startup.appupgrade

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import app.extensions.open
import app.util.MoshiUtil
import app.util.UpgradeUtil
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import com.pelvatix.streamtv.mobile.base.BaseActivity
import upgrade.OptionalUpgradePagerAdapter

/**
 * The optional upgrade screen (activity_optional_upgrade): one page for each upgrade on offer that
 * the user has not been shown yet. "Update" opens the upgrade link of the page shown; "Not now"
 * records every offered upgrade as shown, so it is not offered again, and returns to the caller.
 */
class OptionalUpgradeActivity : BaseActivity() {

    override fun getClassTag() = "OptionalUpgradeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_optional_upgrade)

        val preference = (application as StreamTvApplication).preference
        val upgrades = UpgradeUtil.getShownUpgrades(preference)
        val pager = ActivityCompat.requireViewById<ViewPager>(this, R.id.vp_optional_upgrade)
        // Pages are built from the same list in the same order, so page index N is upgrades[N].
        pager.adapter = OptionalUpgradePagerAdapter(this, upgrades.map { it.messageTemplate })

        ActivityCompat.requireViewById<AppCompatButton>(this, R.id.btn_upgrade).setOnClickListener {
            // If there is no page for the index, or the link is null or empty, the tap does
            // nothing.
            upgrades.getOrNull(pager.currentItem)?.link?.takeIf { it.isNotEmpty() }?.open(this)
        }
        ActivityCompat.requireViewById<AppCompatButton>(this, R.id.btn_not_now).setOnClickListener {
            val shownIds = ArrayList<Any>()
            val stored = preference.getOrDefault("shown_message_id_list", "")
            if (stored.isNotEmpty()) {
                // If fromJsonList gives null, only the ids offered now are written back.
                MoshiUtil.fromJsonList(stored, String::class.java)?.let { shownIds.addAll(it) }
            }
            // The ids are added with no check for duplicates, so an id already stored is added
            // again.
            upgrades.forEach { shownIds.add(it.messageId) }
            preference.put("shown_message_id_list", MoshiUtil.toJsonList(shownIds, String::class.java))
            // RESULT_OK tells the caller the offer was dismissed.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
