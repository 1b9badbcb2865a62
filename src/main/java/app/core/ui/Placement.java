package app.core.ui;

/**
 * Enum of placements.
 */

public enum Placement {
    /**
     * Positions a message may be placed in.
     */
    Top,
    Bottom,
    TopRight
}
