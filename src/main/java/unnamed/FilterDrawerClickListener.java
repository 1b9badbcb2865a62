package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import filter.FilterDrawerManager;

/**
 * The filter drawer's header buttons: index 0 is back (from a filter's options to the list of
 * filters, the fragment the options replaced), 1 is close (the drawer).
 */
public final class FilterDrawerClickListener implements View.OnClickListener {
    public final int index;
    public final FilterDrawerManager manager;

    public FilterDrawerClickListener(int index, FilterDrawerManager manager) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            Context context = view.getContext();
            if (context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).getSupportFragmentManager().popBackStack();
            }
            manager.updateTitle(false, "");
        } else if (index == 1) {
            manager.closeDrawer();
        }
    }
}
