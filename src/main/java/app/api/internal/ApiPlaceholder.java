/*
 * Empty final class used only as a parameter type of the ApiMethod and Builder constructors.
 */
package app.api.internal;

public final class ApiPlaceholder {
}
