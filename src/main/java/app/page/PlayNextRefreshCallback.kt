package app.page

import com.pelvatix.streamtv.sdk.page.model.Component
import app.network.Result

/**
 * Routes the Play Next result, possibly null, to the placeholder handler.
 */
internal fun playNextRefreshCallback(viewModel: PageViewModel, listItem: Component, result: Result?) {
    viewModel.handlePlaceholderResponse(listItem,result)
}
