/*
 * Empty class, and TaskResultCall keeps an instance of it in its errorMapper field.
 */
package app.api.internal;

public class ApiMarker {
}
