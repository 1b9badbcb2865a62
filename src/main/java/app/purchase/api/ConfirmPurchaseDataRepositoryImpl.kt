/*
 * Sends a purchase through a request runner that supplies account-based headers, adding a Base64
 * PIN header when a PIN is given, and passes the result through an error mapper when one exists.
 * The endpoint and JSON body are computed before the runner's lambda runs.
 */
package app.purchase.api

import android.util.Base64
import app.error.ErrorMapper
import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.purchase.data.remote.PurchaseRetrofitApi
import app.util.MoshiUtil
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.pelvatix.streamtv.sdk.transaction.model.PurchaseRequestModel
import com.valsatec.ennor.djinni.ServiceConfig
import java.nio.charset.Charset

class ConfirmPurchaseDataRepositoryImpl(
    private val purchaseApi: PurchaseRetrofitApi,
    private val repository: RequestRunner) : PurchaseApi {

    override suspend fun purchase(request: PurchaseRequestModel?, pin: String?
    ): Result<StandardResponse> {
            var endpoint : String = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("tvod_transaction_url")) ?: ""
            // Each "%x" in the configured URL becomes "%s"; a missing config key leaves an empty
            // endpoint.
            endpoint = endpoint.replace("%x", "%s")
            val body : String = MoshiUtil.toJson(request, PurchaseRequestModel::class.java) ?: ""

        val stvResponse: Result<StandardResponse> = repository.request(RequestRunner.AccountType.ACCOUNT_BASED) { headers: HashMap<String, String> ->
            if(!pin.isNullOrEmpty()) {
//the parent PIN is sent Base64-encoded in a request header
                val encodePin = Base64.encodeToString(pin.toByteArray(charset = Charset.forName("UTF-8")), Base64.NO_WRAP)
                headers["pin"] = encodePin
            }
            NetworkExecutor.execute {
                purchaseApi.sendRequest(endpoint, body, headers)
            }

        }
            // attachStvError is given stvResponse itself, so mappedResponse is either that same
            // object or null when no mapper instance exists.
            val mappedResponse = ErrorMapper.getInstance()?.let {
                it.attachStvError(stvResponse)
                stvResponse
            }
            // Either branch returns the stvResponse object, since mappedResponse is only ever that
            // reference or null.
            return if (mappedResponse != null && mappedResponse.authScope == null && stvResponse.data != null || mappedResponse?.authScope != null) {
                mappedResponse!!
            } else {
                stvResponse
            }
        }
}
