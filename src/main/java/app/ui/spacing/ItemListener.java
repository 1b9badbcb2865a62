package app.ui.spacing;

/**
 * Adds the load and refresh callbacks, both taking the adapter position.
 */
public interface ItemListener extends ComponentActionListener {

    void loadComponent(int position);

    void onRefreshComponent(int position);

}
