package kotlinx.android.synthetic.main.layout_settings_options_item.view

import android.view.View
import android.widget.TextView
import com.pelvatix.streamtv.mobile.R

/**
 * The views of layout_settings_options_item that SettingsAdapter reads by id.
 */
val View.tv_title: TextView
    get() = findViewById<TextView>(R.id.tv_title)!!

/**
 * This must be called on the options item view, or the !! throws.
 */
val View.tv_details: TextView
    get() = findViewById<TextView>(R.id.tv_details)!!
