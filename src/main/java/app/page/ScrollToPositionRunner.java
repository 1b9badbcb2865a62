/*
 * Scrolls a RecyclerView to a fixed position when run, so the scroll can be queued and performed
 * later. If the view has no layout manager at that moment, nothing happens.
 */
package app.page;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunner implements Runnable {
    public final RecyclerView childRecyclerView;
    public final int position;

    public ScrollToPositionRunner(RecyclerView childRecyclerView, int position) {
        this.childRecyclerView = childRecyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.childRecyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(this.position);
        }

    }
}
