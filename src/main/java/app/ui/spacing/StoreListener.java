/*
 * Single callback asking for navigation to a menu, with a possibly null position.
 */
package app.ui.spacing;

public interface StoreListener {

    void navigateToMenu(Integer position);

}
