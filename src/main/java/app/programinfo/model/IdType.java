/*
 * Two identifier kinds, each carrying a one-letter code that getValue returns.
 */
package app.programinfo.model;

public enum IdType {
  Explicit("E"),
  Implicit("I");

  public final String value;

  public final String getValue() {
    return this.value;
  }

  private IdType(String value) {
    this.value = value;
  }
}
