package app.data.clapt;

/**
 * Marker interface.
 */
public interface ClaptMarker {
}
