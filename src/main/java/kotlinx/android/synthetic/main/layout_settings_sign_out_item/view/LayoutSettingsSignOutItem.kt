package kotlinx.android.synthetic.main.layout_settings_sign_out_item.view

import android.view.View
import android.widget.Button
import com.pelvatix.streamtv.mobile.R

/**
 * The views of layout_settings_sign_out_item that SettingsAdapter reads by id.
 */
val View.btn_sign_out: Button
    get() = findViewById<Button>(R.id.btn_sign_out)!!
