package app.hero.rail;

import android.view.View;

/**
 * Click listener that asks the owning HeroRailViewHolder to retry loading.
 *
 * @property owner The RetryHandler that handles the retry behavior.
 */
public final class ScrollResetClickListener implements View.OnClickListener
{
    public final RetryHandler owner;

    public ScrollResetClickListener(RetryHandler owner)
    {
        this.owner = owner;
    }

    /**
     * Called when the view is clicked. Triggers a reload of the rail via its holder.
     *
     * @param view The view that was clicked (unused).
     */
    @Override
    public final void onClick(View view)
    {
        // Delegates to the holder held by the RetryHandler. This listener keeps no state of its
        // own.
        HeroRailViewHolder.retryLoad(this.owner.holder);
    }
}
