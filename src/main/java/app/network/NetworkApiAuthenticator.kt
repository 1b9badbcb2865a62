/*
 * Collects app and device profile values, the service token, a fresh transaction id and the
 * account id hash into one header map, then decides from the declared account type whether the
 * request may run. A refused request returns an AuthenticationError without calling the block. An
 * allowed one runs the block with the headers, and an AuthenticationError coming back from it is
 * reported to Ennor before being returned unchanged.
 */
package app.network

import android.util.Log
import app.error2.Logger
import app.network.RequestRunner.AccountType
import app.prefs.Preferences
import app.system.ProfileRegistry
import app.util.TokenProvider
import com.valsatec.ennor.djinni.Ennor
import com.valsatec.ennor.djinni.EnnorData
import java.util.UUID

/**
 * Adds the device and authentication headers to a request before running it
 */
class NetworkApiAuthenticator(
    preferences: Preferences
) : RequestRunner {


    companion object {
        /**
         * The tag is the simple name of the RequestRunner interface, not of this class.
         */
        @JvmField
        val tag: String? = RequestRunner::class.simpleName
    }

    override suspend fun <T> request(
        accountType: AccountType,
        block: suspend (HashMap<String, String>) -> Result<T>
    ): Result<T> {
        val headerData = HashMap<String, String>()

        // Becomes true only with a non-empty service token plus either NON_ACCOUNT_BASED, or
        // ACCOUNT_BASED with a non-empty SSO token; every other case stays false.
        var isRequestReady = false

        val svcToken = TokenProvider.getServiceToken()

        if (svcToken != null && svcToken.isNotEmpty()) {
            isRequestReady = accountType == AccountType.NON_ACCOUNT_BASED

            headerData["pt"] = ProfileRegistry.getAppProfile().productName
            headerData["av"] = ProfileRegistry.getAppProfile().getDisplayVersion()

            headerData["dt"] = ProfileRegistry.getDeviceProfile().deviceType
            headerData["ov"] = ProfileRegistry.getDeviceProfile().osVersion

            headerData["dm"] = ProfileRegistry.getDeviceProfile().deviceModel
            headerData["did"] = ProfileRegistry.getDeviceProfile().deviceId
            headerData["Content-Type"] = "application/json"
            headerData["authorization"] = svcToken

            headerData["rv"] =
                ProfileRegistry.getAppProfile().releaseVersion

            // Each call generates its own random transaction id.
            headerData["x-transaction-id"] = UUID.randomUUID().toString()
            headerData["accountId"] = EnnorData.getInstance().accountIdHash

            // Account based requests also need the single sign-on token
            if (accountType == AccountType.ACCOUNT_BASED) {
                val accToken = TokenProvider.getSsoToken()
                // A null or empty SSO token leaves the flag false, so the headers built above go
                // unused and the request is refused below.
                if(accToken != null && accToken.isEmpty().not()){
                    headerData["sso"] = accToken
                    isRequestReady = true
                }
            }
        }

        if (isRequestReady.not()) {
            Logger.log(
                tag,
                Log.ERROR,
                "Failed to get valid token for request under the declared scope"
            )
            return Result.AuthenticationError(
                message = "Failed to get valid token for request under the declared scope"
            )
        }
        val authenticationError = block(headerData)
        if (authenticationError is Result.AuthenticationError) {
            Logger.log(
                tag,
                Log.ERROR,
                "Result.AuthenticationError: #### Request Ennor for bootUp"
            )
            // Only errors returned by the block reach this call; the refusal above returns before
            // it.
            Ennor.getInstance().onAuthError()
        }

        return authenticationError
    }
}
