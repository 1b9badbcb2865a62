package app.ui.spacing;

/**
 * Adds click and long-click callbacks, both taking the adapter position.
 */
public interface ItemListener extends ComponentActionListener {

    void onItemClick(int position);

    void onItemLongClick(int position);

}
