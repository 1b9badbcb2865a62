package kotlinx.android.synthetic.main.fragment_page

import androidx.fragment.app.Fragment
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView

/**
 * The views of fragment_page that PageFragment reads by id.
 */
val Fragment.full_screen_error_view: FullScreenErrorView
    get() = requireView().findViewById<FullScreenErrorView>(R.id.full_screen_error_view)!!
