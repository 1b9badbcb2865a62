package app.core.ui;

/**
 * Enum of supported message types.
 */

public enum MessageType {
    /**
     * Success and Warning are the only message types offered.
     */
    Success,
    Warning
}
