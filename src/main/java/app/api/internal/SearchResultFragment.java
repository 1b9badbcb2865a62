/*
 * Empty final class with no fields or behaviour.
 */
package app.api.internal;

public final class SearchResultFragment {
}
