/*
 * Empty interface with no methods for an implementer to provide.
 */
package app.api.internal;

public interface ApiListener {
}
