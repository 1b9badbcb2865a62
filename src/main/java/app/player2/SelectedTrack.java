package app.player2;

/**
 * One chosen track for a download: its period index, group index and track index.
 */
public class SelectedTrack {
    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    /**
     * Only the indices are kept; nothing here checks them against the number of periods, groups or
     * tracks.
     */
    public SelectedTrack(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
