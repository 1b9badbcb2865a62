/*
 * Click listener carrying a fixed index, so one ClickHandler can serve several views and tell them
 * apart.
 */
package app.ui.listeners;

import android.view.View;

/**
 * The simple onclick listener with index
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int index;
    
    public IndexedClickListener(final ClickHandler handler, final int i) {
        this.handler = handler;
        this.index = i;
    }
    
    @Override
    public void onClick(final View view) {
        // Forwards the index given at construction together with the clicked view.
        handler.onItemClick(index, view);
    }
    
    public interface ClickHandler {
        void onItemClick(int i, View view);
    }
}
