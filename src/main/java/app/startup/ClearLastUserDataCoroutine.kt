/*
 * Clears the recent content held by the view model's search repository.
 */
package app.startup

class ClearLastUserDataCoroutine(private val viewModel: StartupViewModel) {

    suspend operator fun invoke() {
        viewModel.searchDataRepository.clearRecentContent()
    }
}
