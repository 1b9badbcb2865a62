/*
 * Callbacks reporting a tab index that was newly selected or tapped again.
 */
package app.customtab;

public interface OnTabSelectListener {
    void onTabReselected(int i);

    void onTabSelected(int i);
}
