/*
 * Suspending helper that passes the request to the page view model's play-next repository and
 * returns when that call finishes.
 */
package app.page

import app.programinfo.model.PlayNextRequestParam

/**
 * Wrapper around PlayNextRepository call.
 */
internal suspend fun addToPlayNext(
    pageViewModel: PageViewModel,
    param: PlayNextRequestParam
) {
    pageViewModel.playNextRepository.addToPlayNext(param)
}
