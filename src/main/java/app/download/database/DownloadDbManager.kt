/*
 * Reads and writes the stored download records through a DAO. The update methods queue
 * single-field writes on one shared single-thread context and return at once, while the suspend
 * readers switch to Dispatchers.IO and wait for their results. The DAO, context and settings come
 * from the application component when the object is first touched, so every method relies on that
 * init block having run. parseDownloadRecords turns Cursor rows into DownloadItem objects and must
 * match both the column names and the JSON that saveQuery writes into deviceId and
 * vodObjectString.
 */
package app.download.database

import android.content.Context
import android.database.Cursor
import app.download.license.DownloadItem
import app.download.license.LicensesDownloadedFrom
import app.download.license.RightsInfo
import app.error2.Logger
import app.injection.ActivityComponentImpl
import app.util.MoshiUtil
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * A Kotlin object, so there is one instance, and its init block runs once, on first access from
 * any thread.
 */
object DownloadDbManager: DownloadDbBase(){

    /**
     * One single-thread context with a SupervisorJob is shared by all the fire-and-forget updates
     * below, so they are written in the order they were issued.
     */
    private val scope: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher() + SupervisorJob()

    init {
        (StreamTvApplication.appComponent.also { component ->
            (component as ActivityComponentImpl).also {
                // downloadDao, context and settings are inherited from DownloadDbBase and are
                // filled only here. The cast to ActivityComponentImpl throws ClassCastException if
                // the app component is of another type, which would make the whole object
                // unusable.
                downloadDao = component.downloadDaoProvider.get()
                context = component.context
                settings = component.preferencesProvider.get()
            }
        })
    }

    fun getAppContext(): Context {
        // Returns the application context of the injected context rather than the injected context
        // itself, so holders of the result do not keep a narrower context alive.
        return context.applicationContext
    }

    /**
     * Accepts null and skips cursors that are already closed, so the finally blocks below can call
     * it even when the query itself failed.
     */
    private fun closeCursor(cursor: Cursor?) {
        cursor?.let { cur ->
            if (!cur.isClosed) {
                cur.close()
            }
        }
    }

    /**
     * An empty field marks a deletion; any other value names the updated column. For example, a
     * count of 0 for field "fileSize" logs "Record updated failed for the field fileSize", and a
     * count of 2 with an empty field logs "Record deleted, count is 2".
     */
    internal fun logUpdateResult(updateCount: Int, cid: String, field: String) {
        when {
            field.isEmpty() -> "DownloadDBManager Cid :: $cid, ${if (updateCount < 1) "Record deletion failed" else "Record deleted, count is $updateCount"}"
            else -> "DownloadDBManager Cid :: $cid, ${if (updateCount < 1) "Record updated failed for the field " else "Record updated for the field "}$field"
        }.also { message ->
            Logger.printLog(
                "DOWNLOAD",
                7,
                message
            )
        }
    }

    fun updateDownloadState(cid: String?,state:Int) {
        // A null or empty cid is dropped silently, with no log and no write; the same guard is
        // used by all the other update methods except deleteDownloadRecordById.
        if (!cid.isNullOrEmpty()) {
            // Each call builds a new CoroutineScope on the shared single-thread context and SupervisorJob, so
            // one failed update does not cancel the others, and the caller returns before the
            // write finishes.
            CoroutineScope(scope).launch {
                downloadDao.updateDownloadState(cid,state).also {
                    logUpdateResult(it,cid,"downloadState")
                }
            }
        }
    }

    fun updateProductState(cid: String?,state:Int) {
        if (!cid.isNullOrEmpty()) {
            CoroutineScope(scope).launch {
                // Writes the productStatus column, which parseDownloadRecords reads back into
                // errorCode.
                downloadDao.updateProductStatus(cid,state).also {
                    logUpdateResult(it,cid,"productStatus")
                }
            }
        }
    }

    fun updateDownloadUrl(cid: String?,url:String?) {
        if (!cid.isNullOrEmpty()) {
            CoroutineScope(scope).launch {
                // Writes the localMediaPath column; a null url is passed to the DAO unchanged.
                downloadDao.setLocalMediaPath(cid,url).also {
                    logUpdateResult(it,cid, "localMediaPath")
                }
            }
        }
    }

    fun updateTotalFileSize(cid: String?, fileSize: Long) {
        if (!cid.isNullOrEmpty()) {
            CoroutineScope(scope).launch {
                downloadDao.updateFileSize(cid,fileSize).also {
                    logUpdateResult(it,cid, "fileSize")
                }
            }
        }
    }

    fun updateBytesDownloaded(cid: String?, progress: Long, state:Int) {
        if (!cid.isNullOrEmpty()) {
            CoroutineScope(scope).launch {
                // Progress and state go in one DAO call, so both fields change together in a
                // single write.
                downloadDao.updateDownloadProgress(cid,progress,state).also {
                    logUpdateResult(it,cid, "bytesDownloaded")
                }
            }
        }
    }

    fun updateContentDeletedState(cid: String?, isDeleted:Boolean) {
        if (!cid.isNullOrEmpty()) {
            // Unlike the other updates, this runs on Dispatchers.IO and not on the shared
            // single-thread context, so its write is not ordered with the writes queued there.
            GlobalScope.launch(Dispatchers.IO){
                downloadDao.setDeleted(cid,isDeleted).also {
                    logUpdateResult(it,cid, "isDeleted")
                }
            }
        }
    }

    fun deleteDownloadRecordById(cid: String) {
        // There is no empty-cid check here; the DAO receives the cid as given, and the log passes
        // an empty field so it reads as a deletion.
        CoroutineScope(scope).launch {
            val value = downloadDao.deleteDownload(cid)
            logUpdateResult(value,cid,"")
        }
    }

    /**
     * The rental end of a stored download goes into its expiryTime column.
     */
    fun updateRentalExpiry(cid: String?, rentalExpiry: Long) {
        if (!cid.isNullOrEmpty()) {
            CoroutineScope(scope).launch {
                downloadDao.updateExpiryTime(cid, rentalExpiry).also {
                    logUpdateResult(it, cid, "expiryTime")
                }
            }
        }
    }

    /** Dispatcher for callers that update download rows from their own scope. */
    val dispatcher: CoroutineContext = scope

    /**
     * Suspends in the caller's context and does not switch dispatcher itself; callers can run it
     * under dispatcher to keep it ordered with the queued updates.
     */
    suspend fun updateResumePoint(cid: String?, resumePoint: Long) {
        if (!cid.isNullOrEmpty()) {
            downloadDao.updateResumePoint(cid, resumePoint).also {
                logUpdateResult(it, cid, "resumePoint")
            }
        }
    }

    suspend fun saveQuery(download: DownloadItem) {
        // A null or empty file name is replaced: cid "abc" becomes "abc.mp4". A name that is
        // already set is kept.
        if (download.assetFileName.isNullOrEmpty()) {
            download.assetFileName = "${download.cid}.mp4" //set build asset name in the download item so that we can have mapping of cid and file
        }
        Logger.printLog("DOWNLOAD",7,"DownloadDBManager AssetFileName = ${download.assetFileName}")

        // The start time is overwritten on every save, including a save of an item that already
        // had one.
        download.downloadStartTime = System.currentTimeMillis()
        // Downloads lists a card per seriesId: an episode's row goes under its series, any other
        // title's under its own id. The episode's place is kept in the columns that list reads.
        download.seriesId = download.seriesTmsId.ifEmpty { download.cid }
        // Season and episode are copied only for episodes; for any other title both columns are
        // stored as empty strings.
        download.seasonNumber = download.season.takeIf { download.seriesTmsId.isNotEmpty() } ?: ""
        download.episodeNumber = download.episode.takeIf { download.seriesTmsId.isNotEmpty() } ?: ""
        // The listener list is stored as JSON text in deviceId; parseDownloadRecords reads the
        // same JSON back from the deviceId column, so both sides must keep the same encoding.
        download.deviceId = MoshiUtil.toJsonList(download.statusListeners, LicensesDownloadedFrom::class.java).toString()
        // Without rightsInfo, vodObjectString, productType and transactionId keep whatever values the
        // item already had.
        download.rightsInfo?.let { rights ->
            download.vodObjectString = MoshiUtil.toJson(rights, RightsInfo::class.java) ?: ""
            // A null retention period or offer type is stored as an empty string.
            download.productType = rights.getRetentionPeriod() ?: ""
            download.transactionId = rights.offerType ?: ""
        }
        // A return of -1 is only logged as a failure; the caller gets no result and no exception.
        val queryStoredIndex = downloadDao.insertDownload(download)
        when (queryStoredIndex == -1L) {
           true -> Logger.printLog("DOWNLOAD", 7, "DownloadDBManager Download model insert in db failed.")
            else -> Logger.printLog("DOWNLOAD", 7, "DownloadDBManager saveQuery successful, rowId $queryStoredIndex")
        }
    }

    /**
     * Returns false without a query for a null or empty cid; otherwise true when at least one row
     * has this cid.
     */
    suspend fun isDownloadByDownloadIdAvailable(cid: String?): Boolean {
        var totalCount = 0
        if (!cid.isNullOrEmpty()) {
            withContext(Dispatchers.IO){
               totalCount =  downloadDao.countByCid(cid)
            }
            return totalCount > 0
        }
        return false
    }

    suspend fun isDownloadInProgress(): Boolean {
        var value = 0
        withContext(Dispatchers.IO){
            // Counts rows that are not deleted and whose state equals 3, and logs the result
            // before returning it.
            value =  downloadDao.countByDeletedAndState(false, 3)
        }
        Logger.printLog("DOWNLOAD", 7, "DownloadDBManager download in progress ${(value > 0)}")
        return (value > 0)
    }

    /**
     * Reads the rows marked deleted. Returns null when the query or parsing throws, and an empty
     * list when no row matches.
     */
    suspend fun getAllUnhandledReleaseSlots(): ArrayList<DownloadItem>? {
        var downloadItem: ArrayList<DownloadItem>? = null
        var cursor: Cursor? = null
        withContext(Dispatchers.IO){
            // The cursor is closed in finally whether parsing succeeds or fails.
            try {
                cursor = downloadDao.getCursorByDeleted(true)
                downloadItem = parseDownloadRecords(cursor)
            } catch (ex: Exception) {
                Logger.printLog("DOWNLOAD",7,"DownloadDBManager Get all deleted records failed.")
            } finally {
                closeCursor(cursor)
            }
        }
        return downloadItem
    }

    /**
     * Returns null for a null or empty cid, for no matching row, or when the read throws. When
     * several rows share the cid, only the first one parsed is returned.
     */
    suspend fun getDownloadByDownloadId(cid: String?): DownloadItem? {
        var downloadItem: DownloadItem? = null
        if (!cid.isNullOrEmpty()) {
            var cursor: Cursor? = null
            withContext(Dispatchers.IO){
                try {
                    cursor = downloadDao.getCursorByCid(cid)
                    cursor?.let { cur ->
                        parseDownloadRecords(cur).also {
                            downloadItem = when(it.size > 0){
                                true -> it[0]
                                else -> null
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Logger.printLog("DOWNLOAD",7, "DownloadDBManager Get Download by Cid:: $cid failed.")
                } finally {
                    closeCursor(cursor)
                }
            }
            return downloadItem
        }
        return downloadItem
    }

    /**
     * A null cursor or one with no rows gives an empty list, never null. The cursor is only read
     * here; closing it is left to the caller.
     */
    private fun parseDownloadRecords(cursor: Cursor?): ArrayList<DownloadItem> {
        val list = arrayListOf<DownloadItem>()
        cursor?.let { cur ->
            if (cur.count > 0 && cur.moveToFirst()) {
                do {
                    list.add(DownloadItem().apply {
                        // cid is reset before the reads, so an item whose first read throws is
                        // still added with an empty cid.
                        cid = ""
                        // If any read in this block throws IllegalStateException, the item keeps
                        // the fields set so far and is still added to the list, so the list always
                        // has one entry per row.
                        try {
                            cid = cur.getString(cur.getColumnIndex("cid"))
                            contentId = cid
                            title = cur.getString(cur.getColumnIndex("title"))
                            assetFileName = cur.getString(cur.getColumnIndex("contentFileName"))
                            errorCode = cur.getInt(cur.getColumnIndex("productStatus"))
                            offerType = cur.getString(cur.getColumnIndex("offerType"))
                            rentalViewType = cur.getInt(cur.getColumnIndex("rentalViewType"))
                            localMediaPath = cur.getString(cur.getColumnIndex("localMediaPath"))
                            targetPurchaseProductId = cur.getString(cur.getColumnIndex("targetPurchaseProductId"))
                            assetOnFS = (cur.getInt(cur.getColumnIndex("assetOnFS")) != 0)
                            isSubscriptionItem = (cur.getInt(cur.getColumnIndex("isSubscriptionItem"))) != 0
                            downloadState = cur.getInt(cur.getColumnIndex("downloadState"))
                            try {
                                // deviceId holds the listener JSON written by saveQuery. It has
                                // its own try, so bad JSON only leaves statusListeners unset and
                                // the remaining columns are still read.
                                val value:String = cur.getString(cur.getColumnIndex("deviceId"))
                                if (value.isNotEmpty()) {
                                    // If the parsed list is not an ArrayList, the safe cast sets
                                    // statusListeners to null.
                                    statusListeners = MoshiUtil.fromJsonList(value, LicensesDownloadedFrom::class.java) as? ArrayList<LicensesDownloadedFrom>
                                }
                            } catch (ex:Exception) {
                                Logger.logApiFailure("DOWNLOAD", "DownloadDBManager ${ex.message}")
                            }
                            try {
                                // vodObjectString holds the RightsInfo JSON from saveQuery; if the
                                // parsed value is not a RightsInfo, rightsInfo is set to null.
                                MoshiUtil.fromJson(cur.getString(cur.getColumnIndex("vodObjectString")),RightsInfo::class.java as Class<Any>).also {
                                    (it as? RightsInfo).also { rights ->
                                        rightsInfo = rights
                                    }
                                }
                            } catch (ex: Exception) {
                                Logger.logApiFailure(message = ex.message.toString())
                            }
                            accountId = cur.getString(cur.getColumnIndex("accountId"))
                            bytesDownloaded = cur.getLong(cur.getColumnIndex("bytesDownloaded"))
                            downloadProgress = cur.getInt(cur.getColumnIndex("downloadProgress"))
                            fileSize = cur.getLong(cur.getColumnIndex("fileSize"))
                            imageUrl = cur.getString(cur.getColumnIndex("imageData"))
                            cardImageData = cur.getString(cur.getColumnIndex("cardImageData"))
                            seriesCardImageUrl = cur.getString(cur.getColumnIndex("seriesCardImageUrl"))
                            titleID = cur.getString(cur.getColumnIndex("titleID"))
                            seriesId = cur.getString(cur.getColumnIndex("seriesId"))
                            downloadStartTime = cur.getLong(cur.getColumnIndex("downloadStartTime"))
                            resumePoint = cur.getLong(cur.getColumnIndex("resumePoint"))
                            sessionId = cur.getString(cur.getColumnIndex("sessionId"))
                            branding = cur.getString(cur.getColumnIndex("branding"))
                            vodType = cur.getString(cur.getColumnIndex("vodType"))
                            isDeleted = (cur.getInt(cur.getColumnIndex("isDeleted")) != 0)
                            slotAcquitionStatus = (cur.getInt(cur.getColumnIndex("slotAcquitionStatus")))
                            streamToken = cur.getString(cur.getColumnIndex("streamToken"))
                            grantValue = (cur.getInt(cur.getColumnIndex("grantValue")) != 0)
                            productType = cur.getString(cur.getColumnIndex("productType"))
                            videoDuration = cur.getLong(cur.getColumnIndex("videoDuration"))
                            expiryTime = cur.getString(cur.getColumnIndex("expiryTime"))
                            // The licence expiry that LicenseValidator checks is this column.
                            validUntil = expiryTime
                            // transactionId is filled from the transactionType column.
                            transactionId = cur.getString(cur.getColumnIndex("transactionType"))
                            seasonNumber = cur.getString(cur.getColumnIndex("seasonNumber"))
                            episodeNumber = cur.getString(cur.getColumnIndex("episodeNumber"))
                            seriesTitle = cur.getString(cur.getColumnIndex("seriesTitle"))
                            posterId = cur.getString(cur.getColumnIndex("posterId"))
                            episodePosterId = cur.getString(cur.getColumnIndex("episodePosterId"))
                            description = cur.getString(cur.getColumnIndex("description"))
                            rating = cur.getString(cur.getColumnIndex("rating"))
                            genre = cur.getString(cur.getColumnIndex("genre"))
                            castAndCrew = cur.getString(cur.getColumnIndex("castAndCrew"))
                            releaseYear = cur.getString(cur.getColumnIndex("releaseYear"))
                            mediaFormat = cur.getString(cur.getColumnIndex("mediaFormat"))
                            entitlement = cur.getString(cur.getColumnIndex("entitlement"))
                            criticsScore = cur.getInt(cur.getColumnIndex("criticsScore"))
                            criticRating = cur.getString(cur.getColumnIndex("criticRating"))
                            programInfoId = cur.getString(cur.getColumnIndex("programInfoId"))
                            idType = cur.getString(cur.getColumnIndex("idType"))
                            qualifiedId = cur.getString(cur.getColumnIndex("qualifiedId"))
                        } catch (ex:IllegalStateException){
                            Logger.printLog("DOWNLOAD",7,"DownloadDBManager Exception in reading download data object from cursor")
                        }
                    })
                } while (cur.moveToNext())
            }
        }
        return list
    }

    /**
     * The list-returning readers below have no try: a DAO exception is thrown to the caller,
     * unlike the cursor readers above, which log it and return null.
     */
    suspend fun getDownloadMainScreenData(): List<DownloadOverviewRecord>? {
        var value:List<DownloadOverviewRecord>? = null
        withContext(Dispatchers.IO) {
            // Reads the rows that are not deleted, through the DAO's series query.
            value = downloadDao.getSeriesList(false)
        }
        return value
    }

    suspend fun getEpisodeDataForSeries(cid: String): List<DownloadEpisodeRecord>? {
        var value: List<DownloadEpisodeRecord>? = null
        withContext(Dispatchers.IO) {
            // Here cid is passed as the series key, together with the not-deleted flag.
            value = downloadDao.getSeriesEpisodes(cid,false)
        }
        return value
    }

    suspend fun getCidListForDownloadRecords(): List<String>? {
        var cidList: List<String>? = null
        withContext(Dispatchers.IO) {
            cidList = downloadDao.getCidsByDeleted(false)
        }
        return cidList
    }

    suspend fun getUnfinishedDownloadRecords(): ArrayList<DownloadItem>? {
        var downloadList: ArrayList<DownloadItem>? = null
        var cursor:Cursor? = null
        withContext(Dispatchers.IO) {
            try {
                // Reads rows that are not deleted and whose state is not 6; returns null on
                // failure, and the cursor is always closed.
                cursor = downloadDao.getCursorNotDeletedWithStateNot(false, 6)
                downloadList = parseDownloadRecords(cursor)
            } catch (ex: Exception) {
                Logger.printLog("DOWNLOAD",7, "DownloadDBManager Get unfinished record failed.")
            } finally {
                closeCursor(cursor)
            }
        }
        return downloadList
    }

    suspend fun getRentedContents():List<String>? {
        var rentedContents:List<String>? = null
        withContext(Dispatchers.IO) {
            rentedContents = downloadDao.getRentCids()
        }
        return rentedContents
    }

    suspend fun getDownloadRecordsForReset(list: List<Int>, isDeleted: Boolean): List<String>? {
        var downloadRecordsForReset:List<String>? = null
        withContext(Dispatchers.IO) {
            // Returns the cids whose state is one of the given values and whose deleted flag
            // equals isDeleted.
            downloadRecordsForReset = downloadDao.getCidsByStates(list,isDeleted)
        }
        return downloadRecordsForReset
    }

}
