package kotlinx.android.synthetic.main.activity_help

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pelvatix.streamtv.mobile.R

/**
 * The views of activity_help that HelpActivity reads by id.
 */
val Activity.toolBar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolBar)!!

/**
 * Like toolBar, this throws NullPointerException when the current layout has no such view.
 */
val Activity.tvTitle: TextView
    get() = findViewById<TextView>(R.id.tvTitle)!!
