package app.settings;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tap on an option row: passes the row's position and the view on to the adapter's listener.
 */
public final class HeaderClickListener implements OnClickListener {
    public final SettingsAdapter.OptionsViewHolder holder;
    public final int position;

    public HeaderClickListener(final SettingsAdapter.OptionsViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // Reports the position captured at bind time, not the row's current place in the list.
        holder.listener.onItemClick(position, view);
    }
}
