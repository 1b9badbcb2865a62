/*
 * Defines the content categories and maps an incoming object-type string to one of them, logging
 * each string it receives.
 */
package app.programinfo

import app.error2.Logger

/**
 * The type of content.
 */
public enum class ContentType {
    Unknown,
    MovieInfo,
    EpisodeInfo,
    SeriesInfo,
    BundleInfo,
    CollectionInfo,
    DownloadInfo;

    /**
     * Static methods.
     */
    companion object {
        /**
         * Parses the incoming string, and returns a [ContentType]. [Unknown] is
         * the fallback value.
         */
        fun parse(objectType: String): ContentType {
            // Logs every input, including ones that end up as Unknown.
            Logger.logAssert(message = "Object type received - " + objectType)
            // Matching ignores case, so both "movie" and "PROGRAM" give MovieInfo.
            return if (objectType.equals("Movie", true) || objectType.equals("Program", true)) {
                MovieInfo
            } else if (objectType.equals("Episode", true)) {
                EpisodeInfo
            } else if (objectType.equals("Series", true)
                || objectType.equals("Tv", true)
            ) {
                // Both "Series" and "Tv", in any case, map here.
                SeriesInfo
            } else if (objectType.equals("Bundle", true)) {
                BundleInfo
            } else if (objectType.equals("Collection", true)) {
                CollectionInfo
            } else if (objectType.equals("Download", true)) {
                DownloadInfo
            } else {
                // Input is not trimmed, so a string with surrounding spaces, such as " Movie",
                // also lands here.
                Unknown
            }
        }
    }
}
