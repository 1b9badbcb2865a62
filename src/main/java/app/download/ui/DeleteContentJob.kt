/*
 * Waits 100 milliseconds, then has DownloadFragment fetch episode data again for the given
 * fragment.
 */
package app.download.ui

import com.pelvatix.streamtv.mobile.download.DownloadFragment
import kotlinx.coroutines.delay

class DeleteContentJob(private val fragment: DownloadFragment) {
    suspend fun run() {
        delay(100L)
        DownloadFragment.fetchEpisodesDataFor(fragment)
    }
}
