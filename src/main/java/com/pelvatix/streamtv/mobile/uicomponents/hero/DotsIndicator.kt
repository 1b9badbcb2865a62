package com.pelvatix.streamtv.mobile.uicomponents.hero

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.pelvatix.streamtv.mobile.R

/**
 * A row of dots under the hero pager, one per page, the dot of the selected page drawn with
 * selectedDrawable. The hero rail adds the dots for its pager and registers pageChangeCallback on
 * it, so the selected dot follows the pages.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var viewPager: ViewPager2? = null

    /** The dot drawn as selected; -1 before any page is selected. */
    var selectedIndex: Int = -1

    var indicatorWidth: Int = resources.getDimensionPixelSize(R.dimen.hero_dot_size)
    var indicatorHeight: Int = resources.getDimensionPixelSize(R.dimen.hero_dot_size)
    var indicatorMargin: Int = resources.getDimensionPixelSize(R.dimen.hero_dot_margin)

    var selectedDrawable: Int = R.drawable.hero_dot_selected
    var unselectedDrawable: Int = R.drawable.hero_dot_unselected

    var selectedAnimator: Animator? = ObjectAnimator.ofFloat(null, View.ALPHA, 1f)
    var unselectedAnimator: Animator? = ObjectAnimator.ofFloat(null, View.ALPHA, UNSELECTED_ALPHA)

    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Without a pager, page changes are ignored.
            val pager = viewPager ?: return
            // With no pages, or when the page's dot is already selected, nothing is redrawn and
            // selectedIndex stays as it is.
            if ((pager.adapter?.itemCount ?: 0) <= 0 || position == selectedIndex) return

            // getChildAt returns null for -1 or an index past the last dot. So the first selection
            // only draws the new dot, and a missing dot is skipped.
            getChildAt(selectedIndex)?.let {
                it.setBackgroundResource(unselectedDrawable)
                it.alpha = UNSELECTED_ALPHA
            }
            getChildAt(position)?.let {
                it.setBackgroundResource(selectedDrawable)
                it.alpha = 1f
            }
            // selectedIndex moves to the page even when it has no dot.
            selectedIndex = position
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** The pager's current page, or -1 without a pager. */
    fun currentIndex(): Int = viewPager?.currentItem ?: -1

    private companion object {
        const val UNSELECTED_ALPHA = 0.5f
    }
}
