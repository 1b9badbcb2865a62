package app.network.warning;

/**
 * The Ooc check callback
 *
 */
public interface NetworkActionCallback {
    /**
     * Called when the location or proxy check fails.
     */
    void onPrimaryAction();
    /**
     * Called when the location and proxy check passes.
     */
    void onSecondaryAction();
}
