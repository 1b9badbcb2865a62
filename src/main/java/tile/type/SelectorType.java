package tile.type;

/**
 * Enum values represents the selector types.
 */

public enum SelectorType {
    /**
     * Selector styles a filter can use.
     */
    List,
    Checkbox
}
