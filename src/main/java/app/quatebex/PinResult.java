/*
 * Immutable pair of an enabled flag and a message string.
 */
package app.quatebex;

public final class PinResult {
    public final boolean enabled;
    public final String message;

    public PinResult(boolean z, String str) {
        this.enabled = z;
        this.message = str;
    }
}
