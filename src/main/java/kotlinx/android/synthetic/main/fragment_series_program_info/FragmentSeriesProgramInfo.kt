/*
 * Extension properties that find views of the series program info layout by id on a fragment's
 * view.
 */
package kotlinx.android.synthetic.main.fragment_series_program_info

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout

/**
 * The views of fragment_series_program_info that SeriesProgramInfoFragment reads by id.
 */
val Fragment.componentErrorView: View
    get() = requireView().findViewById<View>(R.id.componentErrorView)!!

/**
 * Unlike the others, this returns null when the fragment has no view, where requireView and !!
 * would throw.
 */
val Fragment.progressBar: ProgressBar?
    get() = view?.findViewById<ProgressBar>(R.id.progressBar)

val Fragment.vp: ViewPager
    get() = requireView().findViewById<ViewPager>(R.id.vp)!!

val Fragment.customSeasonView: SlidingTabLayout
    get() = requireView().findViewById<SlidingTabLayout>(R.id.customSeasonView)!!
