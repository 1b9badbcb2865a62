/*
 * Fetches wallet info from the view model's repository, then on the main dispatcher clears
 * walletAvailable and hands the valid wallet accounts to the callback.
 */
package app.programinfo

import app.error2.Logger
import app.network.Result
import com.pelvatix.streamtv.sdk.transaction.model.WalletAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletInfoFetchCoroutine(
    private val viewModel: WalletInfoViewModel,
    val callback: (response: MutableList<WalletAccount>?) -> Unit?
) {

    suspend fun fetch() {
        val response = viewModel.walletInfoRepository.getWalletInfo()
        // The flag update and the callback both run on the main dispatcher, whatever dispatcher
        // fetch was called from.
        withContext(Dispatchers.Main) {
            viewModel.walletAvailable.value = false
            when (response) {
                is Result.Success -> {
                    Logger.logVerbose(message = "WalletInfoViewModel Get wallet info API returned success")
                    callback(response.data?.getValidWalletAccounts())
                }
                else -> {
                    Logger.logApiFailure(
                        message = "WalletInfoViewModel Get wallet info API returned failure",
                        code = response?.code.toString()
                    )
                    callback(response?.data?.getValidWalletAccounts())
                }
            }
        }
    }
}
