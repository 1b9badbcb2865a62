/*
 * Sends program-info requests and recent-content updates to a remote service and wraps each reply
 * in a Result. Every call runs a NetworkExecutor.execute block inside dispatcher.request, and that
 * block's lambda argument is passed to the service as the request headers. Two endpoint URLs are
 * read from ServiceConfig, and the three program-info getters add a status query taken from the
 * app profile.
 */
package app.programinfo2

import app.error.ErrorMapper
import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.prefs.Preferences
import app.programinfo.remote.ProgramInfoService
import app.system.ProfileRegistry
import app.util.buildConfigKey
import app.programinfo.deleteProgramInfo
import app.programinfo.error
import app.util.MoshiUtil
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse
import com.pelvatix.streamtv.sdk.page.model.RecentContent
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import com.pelvatix.streamtv.sdk.programinfo.model.SeasonsProgramInfoResponse
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse
import com.valsatec.ennor.djinni.ServiceConfig

class ProgramInfoRepositoryImpl(
    private val remote: ProgramInfoService,
    prefs: Preferences,
    private val dispatcher: RequestRunner
) : ProgramInfoRepository {

    override suspend fun postRecentContent(event: List<RecentContent>): Result<ComponentResponse> {
        // A missing config key becomes an empty URL, and any "%x" in the template is rewritten as
        // "%s" before the service receives it.
        val url = ServiceConfig.getInstance()
            .getStringValueForKey(
                buildConfigKey("content_card_info_url")
            ).orEmpty().replace("%x", "%s")

        return dispatcher.request {
            NetworkExecutor.execute {
                // The events are serialized to a JSON list string, and an empty string is sent if
                // serialization returns null.
                remote.postRecentContent(
                    url,
                    MoshiUtil.toJsonList(event, RecentContent::class.java).orEmpty(),
                    it
                )
            }
        }
    }

    override suspend fun updateProgramInfo(id: String, idType: String): Result<StandardResponse> {
        val url = ServiceConfig.getInstance()
            .getStringValueForKey(
                buildConfigKey("tvod_transaction_url")
            ).orEmpty().replace("%x", "%s")

        val body = hashMapOf("id" to id, "idType" to idType)
        // The id and idType map is sent as the body of deleteProgramInfo to the transaction URL.
        val result: Result<StandardResponse> = dispatcher.request {
            NetworkExecutor.execute {
                remote.deleteProgramInfo(
                    url = url,
                    headers = it,
                    body = body
                )
            }
        }

        // With an ErrorMapper present, attachStvError is applied to the result and checked refers
        // to that same object; otherwise checked is null.
        val checked = ErrorMapper.getInstance()?.let {
            it.attachStvError(result)
            result
        }

        // Use the checked result when it carries an error or usable data
        return if (checked != null && checked.error == null && result.data != null || checked?.error != null) {
            checked ?: result
        } else {
            result
        }
    }

    override suspend fun getContentProgramInfo(id: String): Result<ContentProgramInfoResponse> {
        return dispatcher.request {
            NetworkExecutor.execute {
                remote.getContentProgramInfo(id, it, buildStatusParams())
            }
        }
    }

    override suspend fun getSeriesProgramInfo(id: String): Result<SeriesProgramInfoResponse> {
        return dispatcher.request {
            NetworkExecutor.execute {
                remote.getSeriesProgramInfo(id, it, buildStatusParams())
            }
        }
    }

    override suspend fun getSeasonsProgramInfo(id: String): Result<SeasonsProgramInfoResponse> {
        return dispatcher.request {
            NetworkExecutor.execute {
                remote.getSeasonsProgramInfo(
                    id, it, buildStatusParams()
                )
            }
        }
    }

    /**
     * A new map is built on each call, so every request carries the profile status current at that
     * moment.
     */
    private fun buildStatusParams() = hashMapOf(
        "status" to ProfileRegistry.getAppProfile().status
    )
}
