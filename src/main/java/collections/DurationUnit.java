/*
 * Time units from milliseconds up to hours, smallest first.
 */
package collections;

public enum DurationUnit {
    MILLISECONDS,
    SECONDS,
    MINUTES,
    HOURS
}
