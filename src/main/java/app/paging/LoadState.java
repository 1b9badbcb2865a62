package app.paging;

/**
 * Current status of the pagination mechanism.
 *
 */
public enum LoadState {
    /**
     * Success and Error are posted when a load finishes; the actions shown never post InProgress.
     */
    Success,
    InProgress,
    Error,
}
