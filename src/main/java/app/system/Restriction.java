/*
 * Restricted action kinds that UserProfile.hasRestriction checks, valued 1 to 4.
 */
package app.system;

public enum Restriction {
    Entry(1),
    Playback(2),
    Purchase(3),
    PlayNext(4);

    public final int value;

    Restriction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
