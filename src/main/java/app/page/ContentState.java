/*
 * Declares one check for whether something is enabled.
 */
package app.page;

public interface ContentState {

    boolean isEnabled();
}
