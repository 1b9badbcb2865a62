/*
 * Removes one play-next entry by passing it to the view model's play-next repository from a
 * suspend call.
 */
package app.page

import app.programinfo.model.PlayNextRequestParam

class PlayNextRemover(private val viewModel: PageViewModel,
                      private val playNextItem: PlayNextRequestParam) {

    suspend fun removeFromPlayNext() {
        viewModel.playNextRepository.removeFromPlayNext(playNextItem)
    }
}
