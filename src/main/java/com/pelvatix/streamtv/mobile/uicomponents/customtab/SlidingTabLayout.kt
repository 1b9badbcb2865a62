/*
 * Draws a horizontally scrolling row of tabs bound to a ViewPager, with an optional divider,
 * underline and moving indicator painted under the titles. The constructor reads styling from XML
 * attributes. setViewPager then inflates one tab view per title into tabsContainer and registers
 * the layout as the pager's page-change listener. onPageScrolled stores the current page and swipe
 * fraction, scrolls the strip toward that tab and invalidates. onDraw reads the same fields to
 * place the indicator between the current and next tab, and onPageSelected restyles every title
 * and rewrites its accessibility description. setViewPager must run before tabs exist; until then
 * tabCount is zero and drawing and scrolling are skipped.
 */
package com.pelvatix.streamtv.mobile.uicomponents.customtab

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.system.ProfileRegistry
import app.customtab.OnTabSelectListener
import app.customtab.PaddingResetRunnable
import app.customtab.TabClickListener2
import app.error2.Logger
import com.pelvatix.streamtv.mobile.R
import java.util.ArrayList
import java.util.Locale

@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val mContext: Context = context
    /**
     * This is the only child of the scroll view. Child index i is the tab for page i, which every
     * getChildAt(position) call depends on.
     */
    val tabsContainer: LinearLayout = LinearLayout(context)
    /**
     * Set only by setViewPager. It stays zero before binding, so onDraw returns early and
     * onPageScrolled does not scroll.
     */
    private var tabCount: Int = 0

    /**
     * Current position of the tab
     */
    private var currentTab: Int = 0
    /**
     * A fraction from 0 up to 1 giving how far the swipe has moved from currentTab toward the next
     * tab. onDraw uses it to interpolate the indicator edges.
     */
    private var currentPositionOffset: Float = 0f

    /**
     * Set by onPageSelected, separate from currentTab, which tracks the scrolling page. onDraw
     * uses it to pick the indicator branch.
     */
    private var selectedPosition: Int = 0

    /**
     * Indicator properties
     */
    private var indicatorStyle: Int = 0
    private var indicatorColor: Int = 0
    /**
     * A negative value in block style means "fill the view height minus the top and bottom
     * margins", which onDraw resolves on its first block draw.
     */
    private var indicatorHeight: Float = 0f
    /**
     * The attribute value only lasts until the first draw, which replaces it with the current
     * tab's width.
     */
    private var indicatorWidth: Float = 0f
    /**
     * In block style, a negative value or one above half the height is clamped to half the height,
     * which gives fully rounded ends.
     */
    private var indicatorCornerRadius: Float = 0f
    private var indicatorMarginLeft: Float = 0f
    private var indicatorMarginTop: Float = 0f
    private var indicatorMarginRight: Float = 0f
    private var indicatorMarginBottom: Float = 0f
    private var indicatorGravity: Int = 0
    private var indicatorWidthEqualTitle: Boolean = false
    /**
     * A one-shot flag, so indicatorWidth is taken from a tab only once. Later changes in tab width
     * do not resize the indicator.
     */
    private var calculateIndicatorWidth: Boolean = false

    /**
     * Underline properties
     */
    private var underlineColor: Int = 0
    private var underlineHeight: Float = 0f
    private var underlineGravity: Int = 0

    /**
     * Divider properties
     */
    private var dividerColor: Int = 0
    private var dividerWidth: Float = 0f
    private var dividerPadding: Float = 0f

    /**
     * Title properties
     */
    private var textSize: Float = 0f
    private var textSelectSize: Float = 0f
    private var textSelectColor: Int = 0
    private var textUnselectedColor: Int = 0
    private var textBold: Int = 0
    private var textAllCaps: Boolean = false
    private var tabSpaceEqual: Boolean = false
    /**
     * A positive value gives every tab this fixed pixel width and takes precedence over
     * tabSpaceEqual.
     */
    private var tabWidth: Float = 0f
    /**
     * Applied as left and right padding on each title TextView during setViewPager.
     */
    var tabPadding: Float = 0f

    /**
     * Paints
     */
    private val indicatorRect: Rect = Rect()
    private val indicatorDrawable: GradientDrawable = GradientDrawable()
    private val rectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trianglePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reset before every triangle draw, so segments from earlier frames never pile up.
     */
    private val trianglePath: Path = Path()

    var viewPager: ViewPager? = null
    /**
     * Titles are indexed by page position and also read in onDraw and onPageSelected, so they must
     * stay the same length as the tab count.
     */
    var titles: ArrayList<String> = ArrayList<String>()

    private var displayMetrics: DisplayMetrics = DisplayMetrics()
    private var onTabSelectListener: OnTabSelectListener? = null
    private var viewOutOfScreenListener: ViewOutOfScreenListener? = null
    /**
     * Chooses whether the indicator's left edge (true) or right edge (false) follows the swipe in
     * onDraw.
     */
    var isForwardAnimation: Boolean = true

    private var lastSelectedLength: Int = 0

    init {
        // Stretches tabsContainer to at least the scroll view's width, so weighted equal-space
        // tabs share the full width.
        isFillViewport = true
        // A ViewGroup skips onDraw by default. Without this line the divider, underline and
        // indicator would never be painted.
        setWillNotDraw(false)
        // Allows the indicator to be painted outside child bounds and into the padding area.
        clipChildren = false
        clipToPadding = false

        this.addView(tabsContainer)

        // Attributes are read only once, here. Later styling changes must go through the fields.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout)

        indicatorStyle = typedArray.getInt(R.styleable.SlidingTabLayout_tl_indicator_style, STYLE_DEFAULT)
        // The indicator colour comes from a fixed colour resource, not from an attribute.
        indicatorColor = ContextCompat.getColor(context, R.color.color_333333)
        // The default height depends on the style: triangle 4dp, block -1dp (a negative sentinel),
        // otherwise 2dp. For example, 2dp at scaledDensity 2.0 gives (4 + 0.5).toInt() = 4 px.
        indicatorHeight = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_height,
            dp2px(if (indicatorStyle == STYLE_TRIANGLE) 4f else (if (indicatorStyle == STYLE_BLOCK) -1 else 2).toFloat())
                .toFloat()
        )
        // Defaults to 10dp for the triangle style and negative otherwise. Either way the first
        // onDraw overwrites it.
        indicatorWidth = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_width,
            dp2px((if (indicatorStyle == STYLE_TRIANGLE) 10 else -1).toFloat())
                .toFloat()
        )
        // The block style defaults to negative, which onDraw turns into half the indicator height.
        indicatorCornerRadius = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_corner_radius,
            dp2px((if (indicatorStyle == STYLE_BLOCK) -1 else 0).toFloat())
                .toFloat()
        )
        indicatorMarginLeft = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_margin_left,
            dp2px(0f).toFloat()
        )
        // Block style defaults to 7dp top and bottom margins. With the negative height, the block
        // fills the view height minus 14dp.
        indicatorMarginTop = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_margin_top,
            dp2px((if (indicatorStyle == STYLE_BLOCK) 7 else 0).toFloat())
                .toFloat()
        )
        indicatorMarginRight = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_margin_right,
            dp2px(0f).toFloat()
        )
        indicatorMarginBottom = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_margin_bottom,
            dp2px((if (indicatorStyle == STYLE_BLOCK) 7 else 0).toFloat())
                .toFloat()
        )
        indicatorGravity = typedArray.getInt(
            R.styleable.SlidingTabLayout_tl_indicator_gravity,
            Gravity.BOTTOM
        )
        indicatorWidthEqualTitle = typedArray.getBoolean(
            R.styleable.SlidingTabLayout_tl_indicator_width_equal_title,
            false
        )

        underlineColor = typedArray.getColor(
            R.styleable.SlidingTabLayout_tl_underline_color,
            ContextCompat.getColor(context, R.color.color_ffffff)
        )
        underlineHeight = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_underline_height,
            dp2px(0f).toFloat()
        )
        underlineGravity = typedArray.getInt(
            R.styleable.SlidingTabLayout_tl_underline_gravity,
            Gravity.BOTTOM
        )

        dividerColor = typedArray.getColor(
            R.styleable.SlidingTabLayout_tl_divider_color,
            ContextCompat.getColor(context, R.color.color_ffffff)
        )
        dividerWidth = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_divider_width,
            dp2px(0f).toFloat()
        )
        dividerPadding = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_divider_padding,
            dp2px(12f).toFloat()
        )

        // sp2px always returns 14sp in pixels, so both text sizes default to 14sp.
        textSize =
            typedArray.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px().toFloat())
        textSelectSize = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_textSelectsize,
            sp2px().toFloat()
        )
        textSelectColor = typedArray.getColor(
            R.styleable.SlidingTabLayout_tl_textSelectColor,
            ContextCompat.getColor(context, R.color.color_ffffff)
        )
        textUnselectedColor = typedArray.getColor(
            R.styleable.SlidingTabLayout_tl_textUnselectColor,
            ContextCompat.getColor(context, R.color.color_a6a6a6)
        )
        textBold = typedArray.getInt(R.styleable.SlidingTabLayout_tl_textBold, TEXT_BOLD_NONE)
        textAllCaps = typedArray.getBoolean(
            R.styleable.SlidingTabLayout_tl_textAllCaps,
            false
        )
        tabSpaceEqual = typedArray.getBoolean(
            R.styleable.SlidingTabLayout_tl_tab_space_equal,
            false
        )
        tabWidth = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_tab_width,
            dp2px(-1f).toFloat()
        )
        // Tabs that already get their width from equal spacing or a fixed width default to no
        // padding; wrap-content tabs default to 20dp.
        tabPadding = typedArray.getDimension(
            R.styleable.SlidingTabLayout_tl_tab_padding,
            (if ((tabSpaceEqual || tabWidth > 0)) dp2px(0f) else dp2px(20f)).toFloat()
        )

        // Recycled before the second obtainStyledAttributes call below, as TypedArray requires.
        typedArray.recycle()

        // get layout_height
        val height: String? = attrs?.getAttributeValue(
            "http://schemas.android.com/apk/res/android",
            "layout_height"
        )

        if (!(height != null && (height == ((-1).toString() + "") || height == ((-2).toString() + "")))) {

        val systemAtts: IntArray = intArrayOf(android.R.attr.layout_height)
        val systemTypedArray: TypedArray = context.obtainStyledAttributes(attrs, systemAtts)
        systemTypedArray.getDimensionPixelSize(0, -2)
        systemTypedArray.recycle()
        }

    }

    /**
     * Binds the ViewPager and creates one tab per title
     */
    fun setViewPager(vp: ViewPager?, titles: List<String>) {
        // check throws IllegalStateException before any field changes, so a failed call leaves an
        // earlier binding in place.
        check(!(vp == null || vp.getAdapter() == null)) { "ViewPager or ViewPager adapter can not be NULL !" }

        val len: Int = titles.size
        val pagerAdapter: PagerAdapter? = vp.getAdapter()
        // The title count must equal the page count. For example, an adapter with 3 pages and 2
        // titles throws here.
        check(!(pagerAdapter == null || len != pagerAdapter.getCount())) { "Titles length must be the same as the page count !" }

        this.viewPager = vp
        // Copies the list, so later changes to the caller's list do not affect the tabs.
        this.titles = ArrayList<String>(titles)
        run {
            // Removing before adding keeps repeated setViewPager calls from registering this
            // listener twice and getting each callback twice.
            viewPager!!.removeOnPageChangeListener(this)
            viewPager!!.addOnPageChangeListener(this)
        }
        // Tabs are rebuilt from scratch on every call.
        tabsContainer.removeAllViews()
        if (viewPager!!.getAdapter() != null) {
            tabCount = this.titles.size
            for (i in 0..<tabCount) {
                val tabView: View = View.inflate(mContext, R.layout.layout_tab, null)
                // A null entry falls back to the adapter's page title for that position.
                var title: CharSequence? =
                    if ((this.titles[i] == null)) viewPager!!.getAdapter()!!.getPageTitle(i) else this.titles[i]
                var string = title.toString()
                val percentageTitle: TextView = tabView.findViewById<TextView>(R.id.tv_tab_title)!!
                var contentDescription: String? = null
                // "-9999" marks the orphan season
                if (string.equals("-9999", ignoreCase = true)) {
                    percentageTitle.text = resources.getString(R.string.orphan_season_title)
                    contentDescription = resources.getString(R.string.orphan_season_title)
                } else {
                    // Only the first tab shows the season prefix in its visible text, and its
                    // description carries the selected suffix from the start. Other tabs get the
                    // prefix only in their description, and onPageSelected rewrites these
                    // descriptions later.
                    if (i == 0) {
                        percentageTitle.text = resources.getString(R.string.season) + string
                        contentDescription =
                            resources.getString(R.string.season) + string + resources.getString(R.string.accessibility_text_selected)
                    } else {
                        percentageTitle.text = string
                        contentDescription = resources.getString(R.string.season) + string
                    }
                }
                percentageTitle.contentDescription = contentDescription
                // Each tab gets its own listener object built around this layout.
                tabView.setOnClickListener(TabClickListener2(this))

                // With equal spacing, a zero width and weight 1 split the container evenly. For
                // example, 4 tabs in 1000 px get 250 px each.
                var lp_tab = if (tabSpaceEqual)
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                else
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

                if (tabWidth > 0) {
                    lp_tab = LinearLayout.LayoutParams(tabWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // Inserting at index i keeps the child order equal to the page order.
                tabsContainer.addView(tabView, i, lp_tab)
            }
        }

        // Styles tabs against currentTab, which is 0 on the first bind and the last scrolled page
        // on a rebind.
        for (i in 0..<tabCount) {
            val tv_tab_title: TextView = tabsContainer.getChildAt(i).findViewById<TextView>(
                R.id.tv_tab_title
            )!!
            tv_tab_title.setTextColor(if (i == currentTab) textSelectColor else textUnselectedColor)
            tv_tab_title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (if (i == currentTab) textSelectSize else textSize).toFloat()
            )
            tv_tab_title.setPadding(tabPadding.toInt(), 0, tabPadding.toInt(), 0)

            if (textAllCaps) {
                // Uppercases the text already set, including any season prefix, using Locale.ROOT
                // so the result does not depend on the device language.
                tv_tab_title.setText(tv_tab_title.getText().toString().uppercase(Locale.ROOT))
            }
            // An unrecognised textBold value leaves the paint's bold flag untouched.
            when (textBold) {
                TEXT_BOLD_BOTH -> tv_tab_title.getPaint()
                    .setFakeBoldText(true)

                TEXT_BOLD_WHEN_SELECT -> tv_tab_title.getPaint()
                    .setFakeBoldText(i == currentTab)

                TEXT_BOLD_NONE -> tv_tab_title.getPaint()
                    .setFakeBoldText(false)
            }
        }

        if (tabCount == 1) {
            val tv_tab_title: TextView = tabsContainer.getChildAt(0).findViewById<TextView>(
                R.id.tv_tab_title
            )!!
            // A single tab gets a rounded grey background on its title.
            tv_tab_title.setBackgroundResource(R.drawable.bg_rounded_grey)
        }
        if (this.titles.size > 1) {
            // The runnable is posted 20 ms later on the calling thread's looper. No post happens
            // if that thread has no looper.
            val mainLooper = Looper.myLooper()
            if (mainLooper != null) {
                Handler(mainLooper).postDelayed(PaddingResetRunnable(this), 20)
            }
        }
    }

    /**
     * Paints, in order, the dividers, the underline and the indicator, so the indicator ends up on
     * top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returns early in the layout editor and before any tabs exist, because getChildAt would
        // return null below.
        if (isInEditMode || tabCount <= 0) {
            return
        }
        val height: Int = getHeight()
        val paddingLeft: Int = getPaddingLeft()
        // draw divider
        if (dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth)
            dividerPaint.setColor(dividerColor)
            // Draws one divider at the right edge of each tab except the last, so n tabs get n-1
            // lines. Each runs from dividerPadding to height minus dividerPadding.
            for (i in 0..<tabCount - 1) {
                val tab: View = this.tabsContainer.getChildAt(i)
                canvas.drawLine(
                    paddingLeft + tab.getRight().toFloat(),
                    dividerPadding,
                    paddingLeft + tab.getRight().toFloat(),
                    (height - dividerPadding),
                    dividerPaint
                )
            }
        }

        // draw underline
        if (underlineHeight > 0) {
            rectPaint.setColor(underlineColor)
            // The underline spans the whole container width, at the bottom or otherwise at the
            // top.
            if (underlineGravity == Gravity.BOTTOM) {
                canvas.drawRect(
                    paddingLeft.toFloat(), height - underlineHeight,
                    tabsContainer.width + paddingLeft.toFloat(),
                    height.toFloat(), rectPaint
                )
            } else {
                canvas.drawRect(
                    paddingLeft.toFloat(), 0f,
                    tabsContainer.width + paddingLeft.toFloat(), underlineHeight, rectPaint
                )
            }
        }

        // draw indicator line
        val currentTabView: View = tabsContainer.getChildAt(this.currentTab)
        var indicatorLeft: Float = currentTabView.getLeft().toFloat()
        var indicatorRight: Float = currentTabView.getRight().toFloat()

        // Runs on the first draw only, taking the indicator width from whichever tab is current
        // then.
        if (!calculateIndicatorWidth) {
            indicatorWidth = currentTabView.getWidth().toFloat()
            val titleLength: Int = titles.get(currentTab).length
            calculateIndicatorWidth = true
        }

        // Edges are interpolated only when a next tab exists. When currentTab is the last tab,
        // indicatorRect keeps its previous values.
        if (currentTab < tabCount - 1) {
            val nextTabView: View? = tabsContainer.getChildAt(currentTab + 1)
            if (nextTabView != null) {
                val nextTabLeft: Float = nextTabView.getLeft().toFloat()
                val nextTabRight: Float = nextTabView.getRight().toFloat()
                // Example: current tab at 0–100, next at 100–250, offset 0.5 gives left 50 and
                // right 175.
                indicatorLeft = indicatorLeft + currentPositionOffset * (nextTabLeft - indicatorLeft)
                indicatorRight = indicatorRight + currentPositionOffset * (nextTabRight - indicatorRight)

                // A selectedPosition outside titles only logs, and the rect keeps its previous
                // values.
                if (selectedPosition < titles.size) {
                    // For a forward swipe on a non-orphan page, the right edge is left +
                    // indicatorWidth - 15, unless the selected page is the last one, which uses
                    // the interpolated right. Example: left 50, width 100 gives right 135.
                    if (isForwardAnimation && !titles.get(selectedPosition)
                            .equals("-9999", ignoreCase = true)
                    ) {
                        Logger.logAssert(
                            Logger.log, null, "LTR :: $isForwardAnimation", 1
                        )
                        indicatorRect.left = indicatorLeft.toInt()
                        indicatorRect.right =
                            if (selectedPosition == (titles.size - 1)) indicatorRight.toInt() else (indicatorRect.left + indicatorWidth).toInt() - 15
                    } else {
                        // Both branches assign the same values: left is the interpolated left plus
                        // 20, and the right edge is left + indicatorWidth minus 120 when the first
                        // title is longer than 2 characters, otherwise minus 100. Example: left 50
                        // becomes 70, and width 200 with first title "12" gives right 170.
                        if (ProfileRegistry.getDeviceProfile().isRtl()) {
                            Logger.logAssert(
                                Logger.log, null,
                                "LTR :: $isForwardAnimation", 1
                            )
                            indicatorRect.left = indicatorLeft.toInt() + 20
                            indicatorRect.right = if (titles[0].length
                                > 2
                            ) (indicatorRect.left + indicatorWidth).toInt() - 120 else (indicatorRect.left + indicatorWidth).toInt() - 100
                        } else {
                            Logger.logAssert(
                                Logger.log, null,
                                "LTR :: $isForwardAnimation", 1
                            )
                            indicatorRect.left = indicatorLeft.toInt() + 20
                            indicatorRect.right = if (titles[0].length
                                > 2
                            ) (indicatorRect.left + indicatorWidth).toInt() - 120 else (indicatorRect.left + indicatorWidth).toInt() - 100
                        }
                    }
                } else {
                    Logger.logVerbose(
                        Logger.log, null,
                        "Index out of bound exception.", null, 5
                    )
                }
            }
            // For a backward swipe, these values replace those set above: the right edge follows
            // the interpolated right, and the left edge is indicatorWidth behind it. Example:
            // right 175, width 100 gives left 75.
            if (!isForwardAnimation) {
                Logger.logAssert(
                    Logger.log, null, "RTL :: $isForwardAnimation", 1
                )
                indicatorRect.right = indicatorRight.toInt()
                indicatorRect.left = (indicatorRect.right - indicatorWidth).toInt()
            }
        }

        when (indicatorStyle) {
            STYLE_TRIANGLE -> {
                if (indicatorHeight > 0) {
                    trianglePaint.setColor(indicatorColor)
                    trianglePath.reset()
                    trianglePath.moveTo(
                        (paddingLeft + indicatorRect.left).toFloat(),
                        height.toFloat()
                    )
                    // The apex sits over the midpoint, using integer halves. Example: left 51,
                    // right 101 gives 25 + 50 = 75, and the apex is indicatorHeight above the
                    // bottom edge.
                    trianglePath.lineTo(
                        (
                                (paddingLeft + indicatorRect.left / 2 + indicatorRect
                                    .right / 2).toFloat()),
                        (height - indicatorHeight)
                    )
                    trianglePath.lineTo(
                        (paddingLeft + indicatorRect.right).toFloat(),
                        height.toFloat()
                    )
                    trianglePath.close()
                    canvas.drawPath(trianglePath, trianglePaint)
                }
            }

            STYLE_BLOCK -> {
                // The negative sentinel is resolved once and stored back into the field, so the
                // height is fixed from then on. Example: a 48 px view with 14 px of total margin
                // gives 34 px.
                if (indicatorHeight < 0) {
                    indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom
                }
                if (indicatorHeight > 0) {
                    // Clamping to half the height turns the block into a pill shape.
                    if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                        indicatorCornerRadius = indicatorHeight / 2
                    }
                    indicatorDrawable.setColor(indicatorColor)
                    if ((titles.size > 1)) {
                        if (!ProfileRegistry.getDeviceProfile().isRtl()) {
                            titles[currentTab].length
                        }
                        // With several tabs, the left edge adds the left padding and the right
                        // edge adds the right padding, each plus the left margin.
                        indicatorDrawable.setBounds(
                            getPaddingLeft() + indicatorMarginLeft.toInt() + indicatorRect.left,
                            indicatorMarginTop.toInt(),
                            getPaddingRight() + indicatorMarginLeft.toInt() + indicatorRect.right,
                            (indicatorMarginTop + indicatorHeight).toInt()
                        )
                    } else {
                        // A single tab offsets both edges by the same start point of left margin
                        // plus left padding.
                        val indicatorStartPoint: Int = indicatorMarginLeft.toInt() + paddingLeft
                        indicatorDrawable.setBounds(
                            indicatorStartPoint + indicatorRect
                                .left, indicatorMarginTop.toInt(),
                            (indicatorStartPoint
                                    + indicatorRect.right), (indicatorMarginTop + indicatorHeight).toInt()
                        )
                    }
                    indicatorDrawable.setCornerRadius(indicatorCornerRadius)
                    indicatorDrawable.draw(canvas)
                }
            }

            else -> if (indicatorHeight > 0) {
                // The default style draws a bar of indicatorHeight at the bottom or top edge,
                // pulled in by the left and right margins.
                indicatorDrawable.setColor(indicatorColor)
                if (indicatorGravity == Gravity.BOTTOM) {
                    indicatorDrawable.setBounds(
                        paddingLeft + indicatorMarginLeft.toInt() + indicatorRect
                            .left, height - indicatorHeight.toInt() - indicatorMarginBottom
                            .toInt(),
                        (paddingLeft
                                + indicatorRect.right) - indicatorMarginRight.toInt(),
                        height - indicatorMarginBottom.toInt()
                    )
                } else {
                    indicatorDrawable.setBounds(
                        paddingLeft + indicatorMarginLeft.toInt() + indicatorRect
                            .left, indicatorMarginTop.toInt(),
                        (paddingLeft
                                + indicatorRect.right) - indicatorMarginRight.toInt(),
                        indicatorHeight.toInt() + indicatorMarginTop.toInt()
                    )
                }
                indicatorDrawable.setCornerRadius(indicatorCornerRadius)
                indicatorDrawable.draw(canvas)
            }
        }
    }

    /**
     * Called repeatedly during a swipe. It records the page and fraction that onDraw interpolates
     * with, then scrolls the strip.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.currentTab = position
        this.currentPositionOffset = positionOffset

        if (tabCount > 0) {
            var containerNextTab: View? = null
            if ((position + 1 < this.tabsContainer.childCount)) {
                containerNextTab = tabsContainer.getChildAt(currentTab + 1)
            }
            val containerCurrentTab: View = tabsContainer.getChildAt(currentTab)

            val containerCurrentWidth: Int = containerCurrentTab.getWidth()
            val containerNextWidth = containerNextTab?.width ?: 0
            val currentStartingPoint: Int = containerCurrentTab.getLeft()

            // Centres the current tab, then shifts by half the two tab widths times the offset.
            // Example: left 300, width 100, next 140, view 400, offset 0.5 gives 300 + 50 - 200 +
            // 120 = 270.
            val scrollPos: Int =
                currentStartingPoint + containerCurrentWidth / 2 - (getWidth() / 2) +
                        (((containerCurrentWidth + containerNextWidth) * 0.5f) * currentPositionOffset).toInt()
            this.smoothScrollTo(scrollPos, 0)
        }
        // Redraws on every callback, including before tabs exist, so the indicator follows the
        // finger.
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Restyles every tab so that only the page at position has the selected colour and size.
     */
    override fun onPageSelected(position: Int) {
        this.selectedPosition = position
        this.selectedPosition = position

        for (i in 0 until this.tabCount) {
            val tabView: View = this.tabsContainer.getChildAt(i)
            val isSelect: Boolean = i == position
            val tab_title: TextView = tabView.findViewById<TextView>(R.id.tv_tab_title)!!
            tab_title.setTextColor(if (isSelect) this.textSelectColor else this.textUnselectedColor)
            tab_title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (if (isSelect) this.textSelectSize else this.textSize).toFloat()
            )

            // Only the when-selected mode changes bold here; the other modes keep what
            // setViewPager set.
            if (this.textBold == TEXT_BOLD_WHEN_SELECT) {
                tab_title.getPaint().setFakeBoldText(isSelect)
            }
            val title: String = this.titles[i]
            // The orphan tab keeps the description set in setViewPager. Other tabs get the season
            // prefix, plus the selected suffix on the chosen tab.
            if (!title.equals("-9999", ignoreCase = true)) {
                tab_title.contentDescription = resources.getString(R.string.season) + title +
                    (if (isSelect) resources.getString(R.string.accessibility_text_selected) else "")
            }
        }
    }

    /**
     * Title view of the tab at the given position
     */
    fun getTitleView(tab: Int): TextView {
        // An index outside 0 until tabCount makes getChildAt return null, which then throws on
        // this line.
        return tabsContainer.getChildAt(tab).findViewById<TextView>(R.id.tv_tab_title)!!
    }

    /**
     * Multiplies by scaledDensity and adds 0.5 before truncating. Example: 20dp at 2.0 gives 40
     * px. At 3.0, -1dp gives (-2.5).toInt() = -2, so negative sentinels stay negative.
     */
    fun dp2px(dp: Float): Int {
        val dm: DisplayMetrics = ProfileRegistry.getDeviceProfile().getDisplayMetrics(mContext)
        val scale: Float = dm.scaledDensity
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * The size is fixed at 14. Example: scaledDensity 2.625 gives (36.75 + 0.5).toInt() = 37 px.
     */
    private fun sp2px(): Int {
        val dm: DisplayMetrics = ProfileRegistry.getDeviceProfile().getDisplayMetrics(mContext)
        val scale: Float = dm.scaledDensity
        return (14 * scale + 0.5f).toInt()
    }

    /**
     * Returns true once the container's measured width comes within 50 px of the screen width.
     * Example: screen 1080 and container 1040 gives 1030 <= 1040, so true. Before measurement the
     * width is 0, so the result is false.
     */
    fun isViewOutsideOfScreen(): Boolean {
        displayMetrics = ProfileRegistry.getDeviceProfile().getDisplayMetrics(mContext)
        val screenWidth: Int = displayMetrics.widthPixels
        val viewRight: Int = this.tabsContainer.getMeasuredWidth()
        val diff: Int = 50

        return screenWidth - diff <= viewRight
    }

    /**
     * Each time a listener is set, this also picks a background: the left-side oval when more
     * content lies to the right and the selected page is before the second-to-last, otherwise the
     * grey border. The background is chosen only at the moment of setting.
     */
    override fun setOnScrollChangeListener(l: OnScrollChangeListener?) {
        super.setOnScrollChangeListener(l)

        val titles: ArrayList<String> = this.titles
        val backgroundDrawable: Drawable? = context?.getDrawable(
            if (canScrollHorizontally(1) && this.selectedPosition < (titles.size - 2)) R.drawable
                .shape_oval_left_side
            else
                R.drawable.shape_oval_grey_border
        )
        background = backgroundDrawable
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.onTabSelectListener = listener
    }

    fun getOnTabSelectListener(): OnTabSelectListener? = onTabSelectListener

    fun getViewOutOfScreenListener(): ViewOutOfScreenListener? = viewOutOfScreenListener

    fun setViewOutOfScreenListener(viewOutOfScreenListener: ViewOutOfScreenListener?) {
        this.viewOutOfScreenListener = viewOutOfScreenListener
    }

    /**
     * The style and bold constants are compared against the ints read from the tl_indicator_style
     * and tl_textBold attributes. Any indicator style other than triangle or block draws the plain
     * bar.
     */
    companion object {
        const val STYLE_TRIANGLE: Int = 1
        const val STYLE_BLOCK: Int = 2
        const val TEXT_BOLD_NONE: Int = 0
        const val TEXT_BOLD_WHEN_SELECT: Int = 1
        const val TEXT_BOLD_BOTH: Int = 2
        const val STYLE_DEFAULT: Int = 0
    }
}
