package app.data

/**
 * An entry that downloads are kept under, named by its id; DownloadUtils.containsDownload looks for
 * one with a given id in a list (the registered devices of the account, by device id).
 */
interface DownloadItemBase {
    /**
     * Nullable: the interface does not require every entry to carry an id.
     */
    val downloadId: String?
}
