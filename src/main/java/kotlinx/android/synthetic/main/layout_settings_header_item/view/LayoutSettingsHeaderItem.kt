/*
 * Extension properties that look up views of the settings header row by id on the row's view; each
 * one throws through !! when the id is missing.
 */
package kotlinx.android.synthetic.main.layout_settings_header_item.view

import android.view.View
import android.widget.TextView
import com.pelvatix.streamtv.mobile.R

/**
 * The views of layout_settings_header_item that SettingsAdapter reads by id.
 */
val View.tv_name: TextView
    get() = findViewById<TextView>(R.id.tv_name)!!

val View.tv_name_initial: TextView
    get() = findViewById<TextView>(R.id.tv_name_initial)!!

val View.tv_email: TextView
    get() = findViewById<TextView>(R.id.tv_email)!!
