/*
 * Empty final class with only a public no-argument constructor; it holds no state.
 */
package app.placeholder;

public final class Placeholder {

  public Placeholder() {}
}
