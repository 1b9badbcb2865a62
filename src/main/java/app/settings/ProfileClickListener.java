package app.settings;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tap on the profile header: passes the row's position and the view on to the adapter's listener.
 */
public final class ProfileClickListener implements OnClickListener {
    public final SettingsAdapter.HeaderViewHolder holder;
    public final int position;

    public ProfileClickListener(final SettingsAdapter.HeaderViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // Like the option rows, the position is fixed when the listener is made, not read at tap
        // time.
        holder.listener.onItemClick(position, view);
    }
}
