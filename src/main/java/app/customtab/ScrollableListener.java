/*
 * Single callback reporting that scrolling became enabled or disabled.
 */
package app.customtab;

public interface ScrollableListener {
    void onScrollEnabledChanged(boolean enabled);
}
