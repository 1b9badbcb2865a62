/*
 * Supplies one HeroFragment per pager page for a list of content items. When there is more than
 * one item, the pager gets an extra page at each end showing the opposite end of the list. The
 * pager position is mapped to a list index before each fragment is built, and the fragment keeps
 * the content and that index.
 */
package app.hero.rail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelvatix.streamtv.sdk.page.model.Content;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides pages for HeroFragment
 */
public final class HeroPagerAdapter extends FragmentStateAdapter
{
    /**
     * Assigned by reference in the constructor, so edits to the caller's list change what
     * createFragment and getItemCount read.
     */
    public List<Content> heroItems;

    public final Fragment createFragmentAt(int index)
    {
        HeroFragment.Companion companion = HeroFragment.Companion;
    
        Content content = this.heroItems.get(index);
    
        if (companion == null) throw null;
    
        // A null list element fails through Intrinsics.checkNotNullParameter instead of building an empty fragment.
        if (content == null)
        {
            Intrinsics.checkNotNullParameter(content, "contentItem");
            throw null;
        } else {
            HeroFragment fragment = new HeroFragment();
            fragment.content = content;
            // index is the list position, not the pager position, so an edge page carries the real
            // index of the item it repeats.
            fragment.index = index;
            return fragment;
        }
    }
    
    @Override
    public Fragment createFragment(int position)
    {
        // With 3 items, itemsSize is 2 and the pager has 5 pages. Page 0 shows item 2, pages 1 to
        // 3 show items 0 to 2, and page 4 (itemsSize + 2) shows item 0.
        int itemsSize = heroItems.size() - 1;
        
        /*  The extra edge pages show the opposite end of the list for wrap-around scrolling  */
        if (position == 0) return createFragmentAt(itemsSize);
        if (position == itemsSize + 2) return createFragmentAt(0);
    
        return createFragmentAt(position - 1);
    }

    @Override
    public int getItemCount()
    {
        // A single item gets no edge pages, and createFragment(0) then maps to item 0 through the
        // first branch. An empty list gives the pager no pages.
        int itemsSize = heroItems.size();
        
        /*  Two extra edge pages for wrap-around scrolling  */
        return itemsSize > 1 ? itemsSize + 2 : itemsSize;
    }

    public HeroPagerAdapter(FragmentActivity fragmentActivity, List<Content> heroItems)
    {
        super(fragmentActivity);

        if (heroItems == null)
        {
            Intrinsics.checkNotNullParameter(heroItems, "heroItems");
            throw null;
        }
        else
        {
            this.heroItems = heroItems;
        }
    }
}
