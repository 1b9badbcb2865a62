/*
 * Click handler for the tabs of a SlidingTabLayout. It finds the clicked tab's child index and
 * compares it with the pager's current page. On a change it relabels the old and new tabs, moves
 * the pager, updates the out-of-screen listener and reports onTabSelected; tapping the current tab
 * only reports onTabReselected. The titles list is indexed by both the pager page and the child
 * index, so it needs one entry per tab in the same order.
 */
package app.customtab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout;
import com.pelvatix.streamtv.mobile.uicomponents.customtab.ViewOutOfScreenListener;

import app.util2.StringHelper;
import kotlin.text.StringsKt;

public final class TabClickListener2 implements View.OnClickListener {
    public final SlidingTabLayout tabLayout;

    public TabClickListener2(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void onClick(View view) {
        // Tab padding is set to 10 passed through dp2px on every click, before any check, so it
        // applies even when the click is then ignored.
        this.tabLayout.setTabPadding(this.tabLayout.dp2px((float) 10));
        int indexOfChild = this.tabLayout.getTabsContainer().indexOfChild(view);
        ViewPager viewPager = this.tabLayout.getViewPager();
        // -1 marks a missing pager; together with indexOfChild returning -1 for a view outside the
        // tabs container, the guard below ignores such clicks.
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : -1;
        if (indexOfChild != -1 && currentItem != -1) {
            if (currentItem != indexOfChild) {
                // Animation direction follows index order: moving from page 1 to page 3 gives
                // true, and from 3 to 1 gives false.
                this.tabLayout.setForwardAnimation(currentItem < indexOfChild);
                // The tab being left gets its bare title back. A title equal to "-9999", ignoring
                // case, uses the orphan_season_title string for both text and description instead.
                // Other titles get the season string prefixed only in the content description.
                if (StringsKt.equals((String) this.tabLayout.getTitles().get(currentItem), "-9999", true)) {
                    this.tabLayout.getTitleView(currentItem).setText(this.tabLayout.getResources().getString(R.string.orphan_season_title));
                    this.tabLayout.getTitleView(currentItem).setContentDescription(this.tabLayout.getResources().getString(R.string.orphan_season_title));
                } else {
                    this.tabLayout.getTitleView(currentItem).setText((CharSequence) this.tabLayout.getTitles().get(currentItem));
                    this.tabLayout.getTitleView(currentItem).setContentDescription(StringHelper.newBuilderWithString(this.tabLayout.getResources().getString(R.string.season)).append((String) this.tabLayout.getTitles().get(currentItem)).toString());
                }
                ViewPager currentViewPager = this.tabLayout.getViewPager();
                if (currentViewPager != null) {
                    currentViewPager.setCurrentItem(indexOfChild);
                }
                // The newly selected tab shows the season prefix in its visible text and announces
                // the label followed by accessibility_text_selected.
                if (StringsKt.equals((String) this.tabLayout.getTitles().get(indexOfChild), "-9999", true)) {
                    this.tabLayout.getTitleView(indexOfChild).setText(this.tabLayout.getResources().getString(R.string.orphan_season_title));
                    this.tabLayout.getTitleView(indexOfChild).announceForAccessibility(this.tabLayout.getResources().getString(R.string.orphan_season_title) + this.tabLayout.getResources().getString(R.string.accessibility_text_selected));
                } else {
                    this.tabLayout.getTitleView(indexOfChild).setText(StringHelper.newBuilderWithString(this.tabLayout.getResources().getString(R.string.season)).append((String) this.tabLayout.getTitles().get(indexOfChild)).toString());
                    this.tabLayout.getTitleView(indexOfChild).announceForAccessibility(StringHelper.newBuilderWithString(this.tabLayout.getResources().getString(R.string.season)).append((String) this.tabLayout.getTitles().get(indexOfChild)).append(this.tabLayout.getResources().getString(R.string.accessibility_text_selected)).toString());
                }
                if (this.tabLayout.isViewOutsideOfScreen()) {
                    // With 5 titles, selecting index 3 or 4 reports false and any lower index
                    // reports true; nothing is reported while the layout fits the screen.
                    if (indexOfChild == this.tabLayout.getTitles().size() - 2 || indexOfChild == this.tabLayout.getTitles().size() - 1) {
                        ViewOutOfScreenListener scrollableListener = this.tabLayout.getViewOutOfScreenListener();
                        if (scrollableListener != null) {
                            scrollableListener.onViewOutOfScreen(false);
                        }
                    } else {
                        ViewOutOfScreenListener scrollableListener = this.tabLayout.getViewOutOfScreenListener();
                        if (scrollableListener != null) {
                            scrollableListener.onViewOutOfScreen(true);
                        }
                    }
                }
                OnTabSelectListener onTabSelectListener = this.tabLayout.getOnTabSelectListener();
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelected(indexOfChild);
                }
            } else {
                this.tabLayout.setForwardAnimation(true);
                OnTabSelectListener onTabSelectListener = this.tabLayout.getOnTabSelectListener();
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabReselected(indexOfChild);
                }
            }
        }
    }
}
