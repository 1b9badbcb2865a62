package app.hero.rail;

/**
 * Runnable that triggers a delayed page selection in the ViewPager.
 *
 * Used for wrap-around scrolling: if an edge page is reached,
 * this jumps to the corresponding wrap target without animation.
 *
 * @property pageCallback The HeroAutoScroller instance controlling the pager and wrap logic.
 * @property position The page position before wrapping.
 */
public final class DelayedPageSelect implements Runnable
{
    public final HeroAutoScroller pageCallback;
    public final int position;

    public DelayedPageSelect(HeroAutoScroller pageCallback, int position)
    {
        this.pageCallback = pageCallback;
        this.position = position;
    }

    /**
     * Executed when the delay expires. Uses the wrap target to reset the page position.
     */
    @Override
    public final void run()
    {
        Integer it = pageCallback.getWrapTarget(position);
        // Null means the position is no longer an edge, or the pager has one page or fewer, so no
        // jump is made.
        if (it != null)
        {
            int wrappedPosition = it.intValue();
            // false means no animation, so the switch from the edge copy to the real page is not
            // visible.
            pageCallback.viewPager.setCurrentItem(wrappedPosition, false);
        }
    }
}
