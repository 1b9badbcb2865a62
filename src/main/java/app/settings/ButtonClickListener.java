package app.settings;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tap on the sign-out button: passes the row's position and the view on to the adapter's listener.
 */
public final class ButtonClickListener implements OnClickListener {
    public final SettingsAdapter.SignOutViewHolder holder;
    public final int position;

    public ButtonClickListener(final SettingsAdapter.SignOutViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The position is the one captured when the listener was set; a row moved since then still
        // reports its old position.
        holder.listener.onItemClick(position, view);
    }
}
