/*
 * Supplies a value through getValue; c and t implement it.
 */
package x;

public interface f<T> {
   T getValue();
}
