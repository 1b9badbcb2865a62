package app.customtab;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout;

import app.util2.StringHelper;
import kotlin.text.StringsKt;

/**
 * Click handler for a season tab: restores the old tab's label, moves the pager, relabels the new
 * tab and notifies listeners.
 */
public final class TabClickListener2 implements View.OnClickListener {
    public final SlidingTabLayout tabLayout;

    public TabClickListener2(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void onClick(View view) {
        // Tab padding is reset to 10 dp on every click, before any selection logic runs.
        this.tabLayout.tabPaddingPx = SlidingTabLayout.dpToPx(this.tabLayout, (float) 10);
        int indexOfChild = this.tabLayout.tabStrip.indexOfChild(view);
        ViewPager viewPager = this.tabLayout.viewPager;
        // A missing pager maps to -1, which makes the whole click a no-op below.
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : -1;
        if (indexOfChild != -1 && currentItem != -1) {
            if (currentItem != indexOfChild) {
                // Direction flag: true when moving to a tab to the right of the current one.
                this.tabLayout.isForward = currentItem < indexOfChild;
                // A title of "-9999", compared ignoring case, marks the orphan season and gets the
                // orphan label instead of the raw title.
                if (StringsKt.equals((String) this.tabLayout.seasonTitles.get(currentItem), "-9999", true)) {
                    SlidingTabLayout.getTabView(this.tabLayout, currentItem).setText(this.tabLayout.getResources().getString(R.string.orphan_season_title));
                    SlidingTabLayout.getTabView(this.tabLayout, currentItem).setContentDescription(this.tabLayout.getResources().getString(R.string.orphan_season_title));
                } else {
                    SlidingTabLayout.getTabView(this.tabLayout, currentItem).setText((CharSequence) this.tabLayout.seasonTitles.get(currentItem));
                    // The unselected tab shows the bare title, but its content description gets
                    // the season prefix so screen readers say more than a number.
                    SlidingTabLayout.getTabView(this.tabLayout, currentItem).setContentDescription(StringHelper.newBuilderWithString(this.tabLayout.getResources().getString(R.string.season)).append((String) this.tabLayout.seasonTitles.get(currentItem)).toString());
                }
                ViewPager currentViewPager = this.tabLayout.viewPager;
                if (currentViewPager != null) {
                    // The pager moves before the new tab is relabelled, so the relabel is applied
                    // to the tab that is now current.
                    currentViewPager.setCurrentItem(indexOfChild);
                }
                if (StringsKt.equals((String) this.tabLayout.seasonTitles.get(indexOfChild), "-9999", true)) {
                    SlidingTabLayout.getTabView(this.tabLayout, indexOfChild).setText(this.tabLayout.getResources().getString(R.string.orphan_season_title));
                    // Announcing adds the "selected" suffix, so the change is heard without moving
                    // accessibility focus.
                    SlidingTabLayout.getTabView(this.tabLayout, indexOfChild).announceForAccessibility(this.tabLayout.getResources().getString(R.string.orphan_season_title) + this.tabLayout.getResources().getString(R.string.accessibility_text_selected));
                } else {
                    SlidingTabLayout.getTabView(this.tabLayout, indexOfChild).setText(StringHelper.newBuilderWithString(this.tabLayout.getResources().getString(R.string.season)).append((String) this.tabLayout.seasonTitles.get(indexOfChild)).toString());
                    SlidingTabLayout.getTabView(this.tabLayout, indexOfChild).announceForAccessibility(StringHelper.newBuilderWithString(this.tabLayout.getResources().getString(R.string.season)).append((String) this.tabLayout.seasonTitles.get(indexOfChild)).append(this.tabLayout.getResources().getString(R.string.accessibility_text_selected)).toString());
                }
                if (SlidingTabLayout.isScrollable(this.tabLayout)) {
                    // Clicking one of the last two tabs turns scrolling off; any other tab turns
                    // it back on. This only applies when the layout is scrollable.
                    if (indexOfChild == this.tabLayout.seasonTitles.size() - 2 || indexOfChild == this.tabLayout.seasonTitles.size() - 1) {
                        ScrollableListener scrollableListener = this.tabLayout.scrollableListener;
                        if (scrollableListener != null) {
                            scrollableListener.onScrollEnabledChanged(false);
                        }
                    } else {
                        ScrollableListener scrollableListener = this.tabLayout.scrollableListener;
                        if (scrollableListener != null) {
                            scrollableListener.onScrollEnabledChanged(true);
                        }
                    }
                }
                OnTabSelectListener onTabSelectListener = this.tabLayout.onTabSelectListener;
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelected(indexOfChild);
                }
            } else {
                // On a reselect the direction is forced to forward and only onTabReselected fires;
                // labels are left unchanged.
                this.tabLayout.isForward = true;
                OnTabSelectListener onTabSelectListener = this.tabLayout.onTabSelectListener;
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabReselected(indexOfChild);
                }
            }
        }
    }
}
