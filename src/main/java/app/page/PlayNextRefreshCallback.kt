/*
 * Passes a Play Next rail result, which may be null, to the view model's placeholder response
 * handler.
 */
package app.page

import com.pelvatix.streamtv.sdk.page.model.Component
import app.network.Result
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList

internal fun playNextRefreshCallback(viewModel: PageViewModel, listItem: Component, result: Result<ComponentResponseList>?) {
    viewModel.handlePlaceholderResponse(listItem,result)
}
