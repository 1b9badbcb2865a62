/*
 * Turns records from the local download database into ContentProgramInfoResponse objects for the
 * download screens, and fetches playback rights for a download from the remote rights API.
 * getDownloadRights builds a URL from a configured template, lets RequestRunner supply account
 * headers, and runs the call through NetworkExecutor. Each of the three read methods pulls records
 * from DownloadDbManager and derives an episode number, series details, a channel list, a resume
 * point and a single WATCH offer. It then copies download-only fields such as state and image data
 * onto the result. clearDownloads and removeDownload delete downloads and release slots through
 * DownloadUtils.
 */
package app.download2

import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.download.datamodel.PlaybackRightsForDownloadedContent
import com.pelvatix.streamtv.sdk.download.listener.IPTVDownloadNotifications
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import com.pelvatix.streamtv.sdk.programinfo.model.Entitlement
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch
import com.valsatec.ennor.djinni.ServiceConfig
import app.download.database.DownloadDbManager
import app.download.database.DownloadEpisodeRecord
import app.download.database.DownloadOverviewRecord
import app.download.rights.RightsApi
import app.download.utils.DownloadUtils
import app.network.NetworkExecutor
import app.network.Result
import app.network.RequestRunner
import app.programinfo.OfferType
import app.util.MoshiUtil.fromJson
import app.util.MoshiUtil.fromJsonList
import app.error2.Logger
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Implementation class used for managing all data-fetching, be it remote or local,for download
 * Representation
 *
 * @param remoteSource API implementation for fetching remote rights
 * @param requestRunner Entry class for making API calls
 */
class DownloadDataRepositoryImpl(
    private val remoteSource: RightsApi,
    private val requestRunner: RequestRunner
) : DownloadRepository {

    companion object {}

    /**
     * Get downloaded rights for Video from Rights api
     * specific for downloads.
     *
     * @param mediaId sent as `id`
     * @param appearanceId sent as `idType`
     * @param mediaFormat sent as `mediaFormat`
     * @return [PlaybackRightsForDownloadedContent]
     */
    override suspend fun getDownloadRights(
        mediaId: String,
        appearanceId: String,
        mediaFormat: String
    ): Result<PlaybackRightsForDownloadedContent> {
        // The URL template is read from service configuration under the key "drm_verify"; when the
        // key is absent the template is null.
        val template = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("drm_verify"))
        // Placeholders written as %x are rewritten to %s, so a template like "a/%x" becomes
        // "a/%s"; a null template yields an empty URL, which is still passed to the rights call.
        val url= template?.replace("%x", "%s")?: ""

        // ACCOUNT_BASED has the runner supply account headers, which are forwarded unchanged to
        // requestRights; the runner's Result is returned as it is.
        return requestRunner.request(RequestRunner.AccountType.ACCOUNT_BASED) { headers ->
            NetworkExecutor.execute {
                // linkedMapOf keeps insertion order, so the query parameters stay in the order id,
                // idType, mediaFormat.
                val query = linkedMapOf<String, String>().apply {
                    put("id", mediaId)
                    put("idType",  appearanceId)
                    put("mediaFormat", mediaFormat)
                }

                remoteSource.requestRights(url, query, headers)
            }
        }
    }

    /**
     * Fetches details of `record` from db based on `rowId`
     *
     * @param rowId row id of record to be fetched
     * @return fetched record, else null if not found
     */
    override suspend fun getProgramInfo(rowId: String) :  ContentProgramInfoResponse?{
        // Returns null when no record matches the download id; otherwise the last expression of
        // the let block, the built response, is the result.
        return DownloadDbManager.getDownloadByDownloadId(rowId)?.let {
            // -1 stands for no episode number and stays so unless the record is an Episode with a
            // non-empty number.
            var episodeNumber = -1
            var type = ""
            var seriesDetails: ContentProgramInfoResponse.SeriesDetails? = null
            // Only "Movie", "Episode" and "Program" set type; any other genre leaves type empty
            // and seriesDetails null.
            when (it.genre) {
                "Movie" -> {
                    type = it.genre
                }
                "Episode" -> {

                    // A non-empty value is parsed as an Int, e.g. "7" gives 7; an empty value
                    // keeps -1, and non-numeric text makes parseInt throw NumberFormatException.
                    episodeNumber = if (it.episodeNumber.isNotEmpty()) Integer.parseInt(it.episodeNumber) else episodeNumber
                    type = it.genre
                    seriesDetails = ContentProgramInfoResponse.SeriesDetails(
                        episodeNumber,
                        it.seriesId,
                        it.seriesTitle,
                        it.seasonNumber,
                        it.posterId
                    )
                }
                "Program" -> {
                    type = it.genre
                }
            }

            // productType becomes the single channel id; a null productType gives an empty list
            // rather than null.
            val channelId = if (it.productType != null) arrayListOf(it.productType) else ArrayList<String>()
            val genre = if (it.genre != null && it.genre.isNotEmpty()) fromJsonList(it.genre, String::class.java) as? List<String> else null
            val addons = ArrayList<String>()
            addons.add("DL")
            // The entitlement is stored as JSON text; an empty string means no entitlement,
            // otherwise Moshi deserializes it into an Entitlement.
            val entitlement = if (it.entitlement.isNotEmpty()) fromJson(it.entitlement, Entitlement::class.java) as Entitlement else null
            // The resume point is turned into text and parsed back to a Long, e.g. 42 becomes "42"
            // and then 42L.
            val resumePoint = if (it.resumePoint.toString() != null && it.resumePoint.toString().isNotEmpty()) java.lang.Long.parseLong(it.resumePoint.toString()) else 0L
            // Each item gets exactly one WATCH offer whose provider name comes from an app string
            // resource, read through the context held by DownloadDbManager; useResumeOnStart is
            // true only for a positive resume point, so 0 starts from the beginning.
            val waysToWatch = listOf(WaysToWatch(
                type = OfferType.WATCH.serializationName,
                provider = DownloadDbManager.context.getResources().getString(R.string.stream_tv_provider_name),
                watchInfo = WaysToWatch.WatchInfo(contentId = it.cid,
                    resumePoint = resumePoint,
                    resolution = it.mediaFormat,
                    useResumeOnStart = it.resumePoint > 0,
                )

            ))

            // Arguments are positional and must follow the constructor's parameter order; -1, null
            // and false fill fields a download record does not carry, and type fills two slots.
            val i = ContentProgramInfoResponse(
                it.programInfoId,
                it.cid,
                it.idType,
                it.title,
                it.description,
                it.posterId,
                null,
                seriesDetails,
                -1,
                null,
                it.rating,
                channelId,
                it.qualifiedId,
                it.criticsScore,
                it.criticRating,
                it.releaseYear,
                it.videoDuration,
                -1,
                genre,
                waysToWatch,
                null,
                null,
                null,
                it.seriesTitle,
                type,
                type,
                entitlement,
                -1,
                false,
                null
            )

            // These download-only fields are not constructor parameters, so they are assigned
            // after construction and before the object is returned.
            i.downloadedContentsState = it.downloadState

            i.downloadAssetCardImageData =it.cardImageData

            i.downloadAssetCardSeriesImageUrl = it.seriesCardImageUrl
            i.downloadAssetImageData = it.imageUrl
            i.userIdFromDownload = it.accountId

            i.resumePoint = it.resumePoint

            i
        }
    }


    /**
     * Builds one program info per downloaded group record.
     */
    override suspend fun getAllProgramInfo(): ArrayList<ContentProgramInfoResponse> {

        // Each overview record stands for one group on the main downloads screen; the result is
        // cast to ArrayList, so the manager must return that type.
        val downloads = DownloadDbManager.getDownloadMainScreenData() as ArrayList<DownloadOverviewRecord>
        val contentProgramInfo = ArrayList<ContentProgramInfoResponse>()
        for (download in downloads) {
            // The episode and type derivation matches getProgramInfo but reads the record's type
            // field instead of genre.
            var episodeNumber = -1
            var type = ""
            var seriesDetails: ContentProgramInfoResponse.SeriesDetails? = null
            when (download.type) {
                "Movie" -> {
                    type = download.type
                }
                "Episode" -> {

                    episodeNumber = if (download.episodeNumber.isNotEmpty()) Integer.parseInt(download.episodeNumber) else episodeNumber
                    type = download.type
                    seriesDetails = ContentProgramInfoResponse.SeriesDetails(
                        episodeNumber,
                        download.seriesId,
                        download.title,
                        download.seasonNumber,
                        download.seriesTitle
                    )
                }
                "Program" -> {
                    type = download.type
                }
            }

            // A null channelId gives an empty list, so the list passed on is never null.
            val channelId:List<String>? = if (download.channelId != null) arrayListOf(download.channelId) else ArrayList<String>()
            // runtime holds the record's resume point, parsed from its string form; e.g. 0 gives
            // 0L, and useResumeOnStart below is then false.
            val runtime:Long = if (download.resumePoint.toString() != null && download.resumePoint.toString().isNotEmpty())  {
                java.lang.Long.parseLong(download.resumePoint.toString())
            } else 0
            // A null or empty entitlement string gives no entitlement; otherwise the JSON is
            // deserialized with Moshi.
            val entitlement = if (download.entitlement != null && download.entitlement.isNotEmpty()) fromJson(download.entitlement, Entitlement::class.java) as Entitlement else null
            val waysToWatch = listOf(WaysToWatch(
                type = OfferType.WATCH.serializationName,
                provider = DownloadDbManager.context.getResources().getString(R.string.stream_tv_provider_name),
                watchInfo = WaysToWatch.WatchInfo(contentId =  download.downloadId,
                    sku = download.downloadId,
                    resumePoint = runtime,
                    resolution = download.playableDeviceResolution,
                    useResumeOnStart = download.resumePoint >0,
                )

            ))
            // The first three id slots and qualifiedId are empty strings and genre is null, since
            // the overview record carries none of them.
            contentProgramInfo.add(
                ContentProgramInfoResponse(
                    "",
                    "",
                    "",
                    download.name,
                    download.rating,
                    download.seriesTitle,
                    null,
                    seriesDetails,
                    -1,
                    null,
                    download.releaseYear,
                    channelId,
                    "",
                    download.duration,
                    download.caption,
                    download.drmType,
                    download.startTime,
                    -1,
                    null,
                    waysToWatch,
                    null,
                    null,
                    null,
                    download.title,
                    type,
                    type,
                    entitlement,
                    -1,
                    false,
                    null
                ).apply {
                    // groupCount is narrowed with toInt(), and a null userId is stored as an empty
                    // string.
                    this.downloadedContentsGroupCount = download.groupCount.toInt()
                    this.downloadedContentsState = download.state
                    this.downloadAssetCardSeriesImageUrl = download.seriesImageUrl
                    this.downloadAssetImageData = download.imageData
                    this.resumePoint =  download.resumePoint
                    this.userIdFromDownload = download.userId ?: ""
                    this.downloadedContentsGroupCount =download.groupCount.toInt()
                }
            )
        }
        // Items keep the order returned by getDownloadMainScreenData.
        return contentProgramInfo
    }

    /**
     * Builds program infos for the downloaded episodes of a series, grouped by season number.
     */
    override suspend fun getProgramInfoByCategory(seriesId: String): LinkedHashMap<String, ArrayList<ContentProgramInfoResponse>> {

        // Holds the episode records stored for this seriesId; the result is cast to ArrayList, so
        // the manager must return that type.
        val groupDownloads = DownloadDbManager.getEpisodeDataForSeries(seriesId) as ArrayList<DownloadEpisodeRecord>
        val contentProgramInfoResponse = ArrayList<ContentProgramInfoResponse>()

        for (download in groupDownloads) {
            var episodeNumber = -1
            var type = ""
            var seriesDetails: ContentProgramInfoResponse.SeriesDetails? = null
            when (download.type) {
                "Movie" -> {
                    type = download.type
                }
                "Episode" -> {

                    episodeNumber = if (download.episodeNumber.isNotEmpty()) Integer.parseInt(download.episodeNumber) else episodeNumber
                    type = download.type
                    seriesDetails = ContentProgramInfoResponse.SeriesDetails(
                        episodeNumber,
                        download.seriesId,
                        download.title,
                        download.seasonNumber,
                        download.seriesTitle
                    )
                }
                "Program" -> {
                    type = download.type
                }
            }

            // Same channel-list rule as above: a null channelId gives an empty list.
            val channelId:List<String>? = if (download.channelId != null) arrayListOf(download.channelId) else ArrayList<String>()
            // The resume point is parsed from its string form, e.g. 120 gives 120L.
            val runtime:Long = if (download.resumePoint.toString().isNotEmpty())  {
                java.lang.Long.parseLong(download.resumePoint.toString())
            } else 0
            val waysToWatch = listOf(WaysToWatch(
                type = OfferType.WATCH.serializationName,
                provider = DownloadDbManager.context.getResources().getString(R.string.stream_tv_provider_name),
                watchInfo = WaysToWatch.WatchInfo(contentId =  download.downloadId,
                    sku = download.downloadId,
                    resumePoint = runtime,
                    resolution = download.playableDeviceResolution,
                    useResumeOnStart = download.resumePoint >0,
                )

            ))
            // Unlike getAllProgramInfo, downloadId fills the second constructor slot and
            // entitlement is always null.
            contentProgramInfoResponse.add(
                ContentProgramInfoResponse(
                    "",
                    download.downloadId,
                    "",
                    download.name,
                    download.rating,
                    download.seriesTitle,
                    null,
                    seriesDetails,
                    -1,
                    null,
                    download.releaseYear,
                    channelId,
                    "",
                    download.duration,
                    download.caption,
                    download.drmType,
                    download.startTime,
                    -1,
                    null,
                    waysToWatch,
                    null,
                    null,
                    null,
                    download.title,
                    type,
                    type,
                    null,
                    -1,
                    false,
                    null
                ).apply {
                    // Single episodes are not groups, so their group count is set to 0.
                    this.downloadedContentsGroupCount = 0
                    this.downloadedContentsState = download.state
                    this.userIdFromDownload = download.userId ?: ""
                    this.resumePoint =  download.resumePoint
                }
            )
        }
        // LinkedHashMap keeps seasons in the order they are first met, and each list keeps record
        // order; seasons 2, 1, 2 give keys "2" (two items) and "1" (one item).
        val map: LinkedHashMap<String, ArrayList<ContentProgramInfoResponse>> = LinkedHashMap()
        for (value in contentProgramInfoResponse) {
            // entries without series details end up under the key "null"
            val seasonNumber = value.seriesDetails?.seasonNumber.toString()
            // The list already stored for this season is reused, so later episodes are appended to
            // it.
            val tempList: ArrayList<ContentProgramInfoResponse>? = map[seasonNumber]

            // A missing key yields a new list; a stored list always holds at least one item, so it
            // is never replaced.
            val list =  if (tempList.isNullOrEmpty()) ArrayList<ContentProgramInfoResponse>() else tempList
            map[seasonNumber]=  list.apply {
                this.add(value)
            }
        }
        return map
    }

    /**
     * Removes every download known to the database, one cid at a time, and then calls
     * DownloadManager.deleteAllDownloads.
     */
    override suspend fun clearDownloads() {
        // A null list skips the per-record deletes and the notification step, but
        // deleteAllDownloads below still runs.
        val listOfRecords = DownloadDbManager.getCidListForDownloadRecords()
        if (listOfRecords != null) {
            listOfRecords.forEach {
                Logger.logVerbose("DOWNLOAD", "deleting record for asset with cid $it")
                // Each call deletes the download for that cid and releases its slot.
                DownloadUtils.deleteDownloadsAndReleaseSlot(it)
            }
            // Runs once after the loop, and also when the list is empty but not null.
            IPTVDownloadNotifications.processNotification()
        }
        DownloadManager.deleteAllDownloads()
    }

    override suspend fun removeDownload(contentId : String?) {
        // A null or empty id is ignored without logging or error.
        if (contentId != null && contentId.isNotEmpty()) {
            Logger.logVerbose("DOWNLOAD", "Download DownloadDataRepositoryImpl Download DataRepo deleteRecordByCid $contentId")
            // Deletes the download for this cid and releases its slot, as clearDownloads does for
            // each record.
            DownloadUtils.deleteDownloadsAndReleaseSlot(contentId)
        }
    }
}
