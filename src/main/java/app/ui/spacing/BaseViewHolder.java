package app.ui.spacing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder that binds an item and reports clicks to a listener.
 */
public abstract class BaseViewHolder<T, L extends ResultClickListener>
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public L listener;
    /**
     * Never assigned in this class, so it stays null unless a subclass sets it.
     */
    public Integer data;

    /**
     * Runs on every rebind of a recycled holder, so it must overwrite every view it touches.
     */
    public abstract void bind(T data, int position);

    public BaseViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

}
