package kotlinx.android.synthetic.main.activity_swap_device

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pelvatix.streamtv.mobile.R

/**
 * The views of activity_swap_device that its activity reads by id.
 */
val Activity.toolBar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolBar)!!

/**
 * A layout without this id makes this getter throw NullPointerException immediately.
 */
val Activity.tvTitle: TextView
    get() = findViewById<TextView>(R.id.tvTitle)!!
