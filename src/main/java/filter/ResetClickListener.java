/*
 * Click listener that calls its FilterFragment's refreshFilterState on every click of the view it
 * is set on.
 */
package filter;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final FilterFragment owner;

    public ResetClickListener(FilterFragment filterFragment) {
        this.owner = filterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refreshFilterState();
    }
}
