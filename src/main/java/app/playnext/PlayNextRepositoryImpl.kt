/*
 * Adds and removes play-next entries through the remote watchlist API, using endpoint URLs read
 * from ServiceConfig. Both methods build the same parameter map from the request's optional
 * fields. Each runs the API call through RequestRunner.executeWithHeaders wrapped in
 * NetworkExecutor.execute. They mark the "PLN" client tag dirty only when the call succeeds, and
 * return the Result unchanged.
 */
package app.playnext

import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.network.executeWithHeaders
import app.programinfo.model.IdType
import app.programinfo.model.PlayNextRequestParam
import app.refresh.RefreshManager
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.valsatec.ennor.djinni.ServiceConfig

internal class PlayNextRepositoryImpl(
    private val remoteApi: WatchlistApi,
    private val dispatchers: RequestRunner
) : PlayNextApi {

    override suspend fun addToPlayNext(request: PlayNextRequestParam): Result<StandardResponse> {
        // Placeholders written as %x in the configured URL are turned into %s
        val url = (ServiceConfig.getInstance()
            .getStringValueForKey(arrayListOf("tvod_playnext_get_set_url")) ?: "")
            .replace("%x", "%s")
        // Only non-null request fields become params, so missing fields are left out rather than
        // sent empty; "type" is always set, to IdType.Implicit's value when triggerType is null.
        val params = HashMap<String, String>()
        request.id?.let { params["id"] = it }
        request.playNextId?.let { params["playNextId"] = it }
        request.idType?.let { params["idType"] = it }
        request.contentType?.let { params["contentType"] = it }
        request.action?.let { params["action"] = it }
        params["type"] = (request.triggerType ?: IdType.Implicit).value
        // The value executeWithHeaders passes into the lambda goes to the API call as its third
        // argument.
        val result = dispatchers.executeWithHeaders<StandardResponse> { id ->
            NetworkExecutor.execute {
                remoteApi.addToPlayNext(
                    url,
                    params,
                    id
                )
            }
        }

        // A failure or any other non-Success result skips the refresh marking and is still
        // returned to the caller.
        if (result is Result.Success) {
            RefreshManager.markComponentDirtyByClientTag("PLN")
        }
        return result
    }

    override suspend fun removeFromPlayNext(request: PlayNextRequestParam): Result<StandardResponse> {
        // Placeholders written as %x in the configured URL are turned into %s
        val deleteUrl = (ServiceConfig.getInstance()
            .getStringValueForKey(arrayListOf("tvod_playnext_delete_url")) ?: "")
            .replace("%x", "%s")
        // Built the same way as in addToPlayNext; the two methods differ only in the config key
        // and the API method called.
        val params = HashMap<String, String>()
        request.id?.let { params["id"] = it }
        request.playNextId?.let { params["playNextId"] = it }
        request.idType?.let { params["idType"] = it }
        request.contentType?.let { params["contentType"] = it }
        request.action?.let { params["action"] = it }
        params["type"] = (request.triggerType ?: IdType.Implicit).value
        val result = dispatchers.executeWithHeaders<StandardResponse> { headers ->
            NetworkExecutor.execute {
                remoteApi.removeFromPlayNext(
                    deleteUrl,
                    params,
                    headers
                )
            }
        }

        // Same as addToPlayNext: RefreshManager is told the "PLN" tag is dirty only after a
        // successful removal.
        if (result is Result.Success) {
            RefreshManager.markComponentDirtyByClientTag("PLN")
        }

        return result
    }

}
