/*
 * Binds a hero rail component to a ViewPager2 with a dots indicator, headline text and an error
 * view, and asks the item listener to load or refresh the component when its data is missing or
 * due. bind rebuilds the adapter, indicator, pager height and callbacks only when the visible list
 * of contents changes; otherwise it restarts the auto-scroller. HeroHost links the auto-scroller
 * back to the holder, so page changes reach showHeroText and the tablet-only fades through the
 * shared pendingRequest field. The accessibility next and previous buttons move the pager and
 * announce the title reached, reading pager position 1 as the first hero item.
 */
package app.hero.rail

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.viewpager2.widget.ViewPager2
import app.error.EventCode
import app.error.StvError
import app.extensions.hide
import app.extensions.show
import app.page.ComponentItem
import app.page.ContentState
import app.refresh.RefreshManager
import app.system.ProfileRegistry
import app.ui.databinding.HeroRailBinding
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemListener
import app.util.AccessibilityDescriptionDelegate
import app.util.Defaults
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.main.MainActivity
import com.pelvatix.streamtv.mobile.uicomponents.hero.DotsIndicator
import com.pelvatix.streamtv.sdk.page.model.Content
import com.valsatec.ennor.djinni.ServiceConfig

class HeroRailViewHolder<T>(@JvmField val context: Context, @JvmField val binding: HeroRailBinding, listener: ItemListener) : BaseViewHolder<T, ItemListener>(binding.root, listener) {
    /**
     * A tablet-only ContentState stored by HeroHost.requestMetadata, handed to the auto-scroller
     * as its metadataPresenter on rebuild, and cleared again in showMetadata.
     */
    @JvmField var pendingRequest: ContentState? = null

    /**
     * The contents currently shown in the pager: at most the configured limit, with hidden items
     * removed. bind compares new data against it to decide whether to rebuild.
     */
    @JvmField var heroItems: List<Content> = arrayListOf()

    @JvmField var lastUpdatedMillis = System.currentTimeMillis()
    /**
     * Read from resources on first use and shared by fadeIn and fadeOut.
     */
    val inHeroTextAnimationDuration: Long by lazy {
        binding.root.context.resources.getInteger(R.integer.in_hero_text_animation_duration).toLong()
    }

    /**
     * Built once per holder with a HeroHost, so the scroller's page callbacks can reach back into
     * this holder.
     */
    val heroRailViewPagerHandler: HeroAutoScroller by lazy {
        HeroAutoScroller(HeroHost(this), context, binding.vpHeroRail)
    }

    /**
     * Created by RetryHandler on first use and set on the Try Again button on every bind.
     */
    private val tryAgainClickListener: View.OnClickListener by lazy(RetryHandler(this))

    /**
     * Chooses one of three paths: request a load when there is neither a response nor an error,
     * request a refresh when RefreshManager says one is due, and otherwise render the data already
     * on the item.
     */
    override fun bind(item: T, position: Int) {
        if(ProfileRegistry.getDeviceProfile().isTablet()) {
            // Tablets only; for example, position 2 gets the tag "hero_rail2".
            itemView.tag = "hero_rail$position"
        }
        val button = binding.heroErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!
        button.setOnClickListener(tryAgainClickListener)
        if (item is ComponentItem) {
            val refreshDue = RefreshManager.isComponentRefreshDue(item.component.componentId, item.pageId)
            if (item.response == null && item.error == null) {
                listener?.loadComponent(adapterPosition)
            } else if (refreshDue) {
                listener?.onRefreshComponent(adapterPosition)
            } else {
                binding.layoutProgressBar.hide()
                binding.tvTitle.show()
                binding.tvHeroMetaData.show()
                binding.vpHeroRail.show()

                val contents = item.response?.contents

                // Contents that are null or empty, or a component type other than "Hero" in any
                // letter case, show the error view only if the item carries an error. With no
                // error, the views shown above stay as they are.
                if (contents.isNullOrEmpty() || !item.component.componentType.equals("Hero", ignoreCase = true)) {
                    val error = item.error
                    if (error != null) {
                        showError(true, false, error.stvError)
                    }
                } else {
                    showError(false, false, null)

                    val list = item.response?.contents ?: emptyList()
                    // Falls back to 10 when the key has no value. For example, 15 contents with a
                    // limit of 10 keep the first 10, and hidden ones are then dropped, so fewer
                    // than 10 may remain.
                    val limit = ServiceConfig.getInstance().getIntValueForKey(arrayListOf("hero_rail_limit")) ?: 10
                    val heroRailLimit = if (list.size > limit) list.subList(0, limit) else list
                    val visibleItems = heroRailLimit.filterNot { it.isHidden() }

                    // An unchanged list skips the whole rebuild, so the pager keeps its adapter
                    // and position across rebinds.
                    if (heroItems.isEmpty() || visibleItems != heroItems) {
                        heroItems = visibleItems

                        val adapter = HeroPagerAdapter(context as MainActivity, visibleItems)
                        binding.vpHeroRail.adapter = adapter

                        // A local extension that rebuilds the indicator's dots from the pager
                        // adapter's item count. It resets selectedIndex to -1 and removes the old
                        // dots first, so repeated calls do not stack views.
                        fun DotsIndicator.setViewPager(viewPager: ViewPager2?) {
                            this.viewPager = viewPager
                            if (viewPager != null && viewPager.adapter != null) {
                                selectedIndex = -1
                                removeAllViews()

                                val totalCount = viewPager.adapter?.itemCount ?: 0
                                if (totalCount > 0) {
                                    for (i in 0 until totalCount) {
                                        var drawableId = unselectedDrawable
                                        var animatorId = unselectedAnimator
                                        // The dot at currentIndex() gets the selected drawable and
                                        // animator; every other dot gets the unselected pair.
                                        if (currentIndex() == i) {
                                            drawableId = selectedDrawable
                                            animatorId = selectedAnimator
                                        }

                                        val currentOrientation = orientation
                                        // A running animator is ended and cancelled before it is
                                        // pointed at the new dot.
                                        if (animatorId != null && animatorId.isRunning) {
                                            animatorId.end()
                                            animatorId.cancel()
                                        }

                                        val indicator = View(context)
                                        val indicatorPosition = IsEdgePage(i, totalCount)
                                        // The first and last dots are GONE and only the inner ones
                                        // show. With 5 pages, dots 1 to 3 are visible.
                                        indicator.visibility = if (indicatorPosition.index == 0 || indicatorPosition.index == indicatorPosition.count - 1) View.GONE else View.VISIBLE
                                        indicator.background = ContextCompat.getDrawable(context, drawableId)
                                        addView(indicator, indicatorWidth, indicatorHeight)

                                        val params = indicator.layoutParams as LinearLayout.LayoutParams
                                        if (currentOrientation == LinearLayout.HORIZONTAL) {
                                            // Dot 1 is the first visible dot, so it gets no left
                                            // margin. Only the gaps between visible dots get
                                            // margins on both sides.
                                            if (i != 1) {
                                                params.leftMargin = indicatorMargin
                                            }
                                            params.rightMargin = indicatorMargin
                                        } else {
                                            params.topMargin = indicatorMargin
                                            params.bottomMargin = indicatorMargin
                                        }
                                        indicator.layoutParams = params

                                        animatorId?.setTarget(indicator)
                                        animatorId?.start()
                                    }
                                }

                                // Unregistering first keeps a rebind from adding the same callback
                                // twice. Calling onPageSelected right away syncs the dots with the
                                // current page.
                                viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                                viewPager.registerOnPageChangeCallback(pageChangeCallback)
                                pageChangeCallback.onPageSelected(viewPager.currentItem)
                            }
                        }

                        binding.dotsIndicator.setViewPager(binding.vpHeroRail)

                        val displayMetrics = ProfileRegistry.getDeviceProfile().getDisplayMetrics(context)
                        val aspectRatio = Defaults.ASPECT_RATIO
                        // The pager height follows the screen width at the default aspect ratio.
                        // For example, a 16:9 ratio on a 1080-pixel-wide screen gives 9 × 1080 /
                        // 16, about 607 pixels. The error view gets the same height, so switching
                        // between the two does not change the rail's size.
                        val height = aspectRatio.height * displayMetrics.widthPixels / aspectRatio.width

                        val pagerLayoutParams = binding.vpHeroRail.layoutParams
                        val errorViewLayoutParams = binding.heroErrorView.layoutParams

                        pagerLayoutParams.height = height
                        errorViewLayoutParams.height = height

                        binding.vpHeroRail.layoutParams = pagerLayoutParams
                        binding.heroErrorView.layoutParams = errorViewLayoutParams

                        // Remove-then-add keeps exactly one registration of the auto-scroller on
                        // the pager.
                        binding.vpHeroRail.unregisterOnPageChangeCallback(heroRailViewPagerHandler)
                        binding.vpHeroRail.registerOnPageChangeCallback(heroRailViewPagerHandler)
                        // With more than one page the pager starts at position 1, which
                        // announceAndScroll maps to heroItems[0] through its currentItem - 1
                        // offset. Otherwise it starts at 0.
                        heroRailViewPagerHandler.viewPager.setCurrentItem(if (heroRailViewPagerHandler.hasMultiplePages()) 1 else 0, false)
                        heroRailViewPagerHandler.indexSelected(0)

                        // Passes any tablet request stored before this rebuild on to the
                        // auto-scroller.
                        heroRailViewPagerHandler.metadataPresenter = pendingRequest

                        updateNavigationButtons()

                        if (heroItems.isNotEmpty()) {
                            binding.tvFindViewMore.visibility = if (ProfileRegistry.getDeviceProfile().isTablet()) View.VISIBLE else View.GONE
                            binding.tvFindViewMore.setOnClickListener(HeroContentClickListener(this))
                            binding.btnWatchNow.setOnClickListener(WatchNowClickListener(this, item.pageId))
                        }
                    } else {
                        // Cancels before starting, so the unchanged list runs only one
                        // auto-scroll.
                        heroRailViewPagerHandler.cancelAutoScroll()
                        heroRailViewPagerHandler.startAutoScroll()
                    }
                }
            }
        }
    }

    /**
     * Shows a COMPONENT_UI error with the Try Again button disabled while the listener retries
     * loading this adapter position.
     */
    private fun retryLoad() {
        val error = StvError(EventCode.COMPONENT_UI.value, "100")
        error.resolveEumData()
        showError(true, true, error)
        listener?.onRetryClick(adapterPosition)
    }

    /**
     * Switches between the content container and the error view. A null error clears the title and
     * description texts. buttonDisabled greys out the retry button and makes it unclickable; false
     * restores the enabled style.
     */
    fun showError(showError: Boolean, buttonDisabled: Boolean, error: StvError?) {
        with(binding) {
            heroViewContainer.visibility = if (showError) View.GONE else View.VISIBLE
            heroErrorView.visibility = if (showError) View.VISIBLE else View.GONE
            heroErrorView.findViewById<AppCompatTextView>(R.id.errorTitle)!!.text = error?.getTitleHtml()
            heroErrorView.findViewById<AppCompatTextView>(R.id.errorDescription)!!.text = error?.messageHtml

            if (buttonDisabled) {
                heroErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!.isEnabled = false
                heroErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!.isClickable = false
                heroErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!.setTextAppearance(R.style.RoundedButtonWithGreyBackgroundStyle)
            } else {
                heroErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!.isEnabled = true
                heroErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!.isClickable = true
                heroErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!.setTextAppearance(R.style.RoundedBlackButtonWithGreyBorderStyle)
            }
        }
    }

    fun updateNavigationButtons() {
        // The button row shows only when accessibility is enabled and there are at least two hero
        // items.
        if (ProfileRegistry.getDeviceProfile().isAccessibilityEnabled() == true && heroItems.isNotEmpty() && heroItems.size > 1) {
            binding.consNextPreviousParent.show()
        } else {
            binding.consNextPreviousParent.hide()
        }

        ViewCompat.setAccessibilityDelegate(binding.ivHeroPrevious, AccessibilityDescriptionDelegate(context.resources.getString(R.string.hero_previous_button), AccessibilityNodeInfoCompat.ACTION_CLICK, context))

        ViewCompat.setAccessibilityDelegate(binding.ivHeroNext, AccessibilityDescriptionDelegate(context.resources.getString(R.string.hero_next_button), AccessibilityNodeInfoCompat.ACTION_CLICK, context))

        // Index 0 moves to the next page and index 1 to the previous one; see
        // HeroRailButtonListener.
        binding.ivHeroNext.setOnClickListener(HeroRailButtonListener(0, this))

        binding.ivHeroPrevious.setOnClickListener(HeroRailButtonListener(1, this))
    }

    /**
     * Called after the pager position has already changed. It maps the pager position back to a
     * hero index and wraps around at the ends. For example, with 3 items, pager position 4 gives
     * 3, which wraps to 0, and pager position 0 gives -1, which wraps to 2.
     */
    private fun announceAndScroll(isNext: Boolean, view: View) {
        // The pager's descendants are hidden from accessibility while the title is announced, and
        // they are made visible again 400 ms later on the main thread.
        binding.vpHeroRail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        var current = binding.vpHeroRail.currentItem - 1
        if (isNext) {
            if (current >= heroItems.size) {
                current = 0
            } else if (current < 0) {
                current = heroItems.lastIndex
            }
        } else {
            if (current < 0) {
                current = heroItems.lastIndex
            } else if (current >= heroItems.size) {
                current = 0
            }
        }

        view.announceForAccessibility(heroItems[current].title)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.vpHeroRail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }, 400)
    }

    override fun onClick(v: View) {
        // Do nothing here since we gave a clickListener to the Try Again button.
    }

    fun showHeroText(position: Int) {
        // Positions out of range are ignored, including the -1 that indexOf returns for content
        // not in heroItems.
        if ((position > -1) && (position < heroItems.size)) {
            heroItems[position].let {
                binding.tvTitle.text = it.title
                binding.tvDescription.text = it.description
                binding.tvMetadata.text = it.metadata?.metadataText(context)
                binding.tvMetadata.contentDescription = context.contentDescription(it.metadata?.metadataText(context).toString(), it.metadata?.subtitle)

                // A blank metadata or description hides its view, so empty lines take no space.
                if (binding.tvMetadata.text.isNullOrBlank()) binding.tvMetadata.hide() else binding.tvMetadata.show()
                if (binding.tvDescription.text.isNullOrBlank()) binding.tvDescription.hide() else binding.tvDescription.show()
            }
        }
    }

    /**
     * Animates alpha from its current value to 0 over the resource-defined duration; fadeIn does
     * the same towards 1.
     */
    fun fadeOut(it: View) {
        ObjectAnimator.ofFloat(it, View.ALPHA, 0f).apply {
            duration = inHeroTextAnimationDuration
        }.start()
    }

    fun fadeIn(it: View) {
        ObjectAnimator.ofFloat(it, View.ALPHA, 1f).apply {
            duration = inHeroTextAnimationDuration
        }.start()
    }

    /**
     * Index 0 moves the pager forward and 1 moves it back; any other index does nothing. v must be
     * non-null because it is needed for the announcement.
     */
    class HeroRailButtonListener(
            private val index: Int,
            private val holder: HeroRailViewHolder<*>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    holder.heroRailViewPagerHandler.viewPager.currentItem = holder.heroRailViewPagerHandler.viewPager.currentItem + 1
                    holder.announceAndScroll(true, v!!)
                }
                1 -> {
                    holder.heroRailViewPagerHandler.viewPager.currentItem = holder.heroRailViewPagerHandler.viewPager.currentItem - 1
                    holder.announceAndScroll(false, v!!)
                }
            }
        }
    }

    /**
     * The IHost passed to the auto-scroller. invoke shows the item at a heroItems index, and the
     * metadata methods keep pendingRequest in step with the fades.
     */
    private class HeroHost(val holder: HeroRailViewHolder<*>) : IHost {
        override fun invoke(index: Int) = showMetadata(holder.heroItems[index])

        override fun showMetadata(content: Content) {
            // Clearing the request first marks the pending tablet request as handled before the
            // new text appears.
            holder.pendingRequest = null
            // The content's place in `heroItems` is the position whose text is shown.
            holder.showHeroText(holder.heroItems.indexOf(content))
            if (ProfileRegistry.getDeviceProfile().isTablet()) holder.fadeIn(holder.binding.tvHeroMetaData)
        }

        override fun requestMetadata(sender: View, content: Content?) {
            // Only tablets store a request; on other devices this does nothing. The sender fades
            // out only when there is content to show next.
            if (ProfileRegistry.getDeviceProfile().isTablet()) {
                holder.pendingRequest = ContentState(sender, content)
                if (content != null) holder.fadeOut(sender)
            }
        }
    }

    companion object {
        /** The error view's retry for the holder, as its ScrollResetClickListener calls it. */
        @JvmStatic
        fun retryLoad(holder: HeroRailViewHolder<*>) = holder.retryLoad()
    }
}
