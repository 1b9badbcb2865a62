package app.purchase.api

import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.purchase.data.remote.WalletRetrofitApi
import com.pelvatix.streamtv.sdk.transaction.model.WalletInfoResponseModel
import com.valsatec.ennor.djinni.ServiceConfig

/**
 * Wallet info repository implementation for fetching user wallet data.
 *
 * @property remoteDataSource Wallet API used for the remote call
 * @property networkHelper Network helper for making remote API calls
 */
class WalletInfoRepositoryImpl(
    private val remoteDataSource: WalletRetrofitApi,
    private val networkHelper: RequestRunner
) : WalletApi {

    /**
     * Retrieves the user's wallet information from the remote server.
     *
     * @return Result containing wallet information or error
     */
    override suspend fun getWalletInfo(): Result<WalletInfoResponseModel> {
        // An absent config key becomes an empty string, so the request goes out with an empty URL
        // rather than failing here.
        val urlFormat =
            ServiceConfig.getInstance().getStringValueForKey(arrayListOf("get_wallet_info_url")) ?: ""
        // The configured URL uses %x as its placeholder; turn it into %s
        val url = urlFormat.replace("%x", "%s")

        // The lambda argument passed to getWalletInfo comes from the request runner; the URL keeps
        // its %s placeholder for that layer to fill.
        return networkHelper.request {
            NetworkExecutor.execute {
                remoteDataSource.getWalletInfo(url, it)
            }
        }
    }
}
