/*
 * Gathers the download feature's helpers as companion-object functions: a network check before a
 * download starts, building a DownloadItem from a program-info response, and deleting downloads
 * while releasing their slots. Program info flows through createDownloadModel into a DownloadItem,
 * and a row already in the download table overrides its state. That item is then turned into
 * VodDownloadMetadata for the download manager singleton. Deletion runs on background coroutines
 * from handleDownloadScenarios, handleReleaseSlot or deleteDownloadsAndReleaseSlot, and all of
 * them end in deleteFromDbAndReleaseSlot or a local-only removal followed by a delete-success
 * broadcast. Shared state is the isSynced flag, the per-profile device lists and the settings
 * behind the Boolean preferences.
 */
package app.download.utils

import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import com.pelvatix.streamtv.sdk.programinfo.model.Entitlement
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch
import com.valsatec.ennor.djinni.EnnorData
import com.valsatec.ennor.djinni.PlaybackType
import com.valsatec.ennor.djinni.VodDownloadManager
import com.valsatec.ennor.djinni.VodDownloadMetadata
import app.util.NetworkUtils
import app.util.MoshiUtil
import app.download.database.DownloadDbManager
import app.download.license.DownloadItem
import app.download.license.RightsInfo
import app.download.listener.SlotReleaseListener
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.system.ProfileRegistry
import app.programinfo.OfferType
import app.download2.DownloadManager
import app.data.DownloadItemBase
import app.device.model.MSVDeviceInfoUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Has no instance state; every member sits in the companion object, so callers use
 * DownloadUtils.someFunction() and share one set of fields for the process.
 */
class DownloadUtils {

    companion object {

        /**
         * While false, handleDownloadScenarios also checks the given download for an expired
         * rental; once it is true that check is skipped.
         */
        var isSynced = false

        /**
         * Gates a download on connectivity and the Wi-Fi-only preference, which defaults to true.
         * If offline, the no-network dialog is shown. If the preference is on and Wi-Fi is not
         * connected, the saved state decides. Otherwise onProceed runs right away. In the
         * Wi-Fi-only case the function returns before any dialog, because that work runs in a
         * coroutine on the main thread.
         */
        fun checkWifiOnlyDownloadPrefs(activity: AppCompatActivity, downloadId: String, downloadUtilsCallback: DownloadUtilsCallback, container: IPTVDownloadContainer, downloadModel: DownloadItem?) {
            if (NetworkUtils.isOnline(DownloadDbManager.getAppContext())) {
                if (getBooleanPreference("download_wifi_only", true) && !NetworkUtils.isWifiConnected(DownloadDbManager.getAppContext())) {
                    var savedDownloadModel: DownloadItem? = null
                    CoroutineScope(Dispatchers.Main).launch {
                        // The saved row decides whether the download may continue; the caller's
                        // downloadModel is not consulted here.
                        savedDownloadModel = DownloadDbManager.getDownloadByDownloadId(downloadId)
                        val model = savedDownloadModel
                        // A new download or one in state 1, 4 or 7 may go on
                        if (model == null || model.downloadState == 4 || model.downloadState == 7 || model.downloadState == 1) {
                            if (NetworkUtils.getNetworkType(DownloadDbManager.getAppContext()) == NetworkUtils.NetworkType2.Cellular) {
                                // Only a cellular connection gets the choice; accepting is the one
                                // path that leads to onProceed in this branch, and declining does
                                // nothing.
                                DialogHelper.show(activity, DownloadMessageType.WIFI_ONLY_LTE_MESSAGE,
                                    object : DialogHelper.Callback {
                                        override fun onPositiveClick() {
                                            // Turning the preference off means later calls skip
                                            // this dialog and proceed directly.
                                            setBooleanPreference("download_wifi_only", false)
                                            downloadUtilsCallback.onProceed()
                                        }

                                        override fun onNegativeClick() {
                                        }
                                    })
                            } else {
                                Logger.printLog("DOWNLOAD", Log.ASSERT, "This condition is not feasible, still got here..")
                                DialogHelper.show(activity, DownloadMessageType.NO_NETWORK_MESSAGE, null)
                            }
                        } else {
                            Logger.logVerbose("DOWNLOAD", "Download DownloadUtils download can't be resumed due to download state ${savedDownloadModel?.downloadState}")
                            // Reports the caller's downloadModel, not the saved row, to the UI
                            // listener.
                            container.downloadUIListener.onDownloadNotResumable(downloadModel)
                        }
                    }
                } else {
                    downloadUtilsCallback.onProceed()
                }
            } else {
                DialogHelper.show(activity, DownloadMessageType.NO_NETWORK_MESSAGE, null)
            }
        }

        /**
         * Builds a DownloadItem whose rightsInfo is always set. A null response yields an
         * otherwise empty item without touching the database. With a response, the fields are
         * filled in the order below, and a stored row with the same cid then overrides state,
         * progress, user, availability, license data and rental window.
         */
        suspend fun createDownloadModel(contentProgramInfoResponse: ContentProgramInfoResponse?): DownloadItem {
            val downloadModel = DownloadItem()
            val rightsInfoModel = RightsInfo()
            downloadModel.rightsInfo = rightsInfoModel
            if (contentProgramInfoResponse != null) {
                Logger.logVerbose("DOWNLOAD", "Download DownloadUtils Entering, Create object for download model from PI")

                downloadModel.posterUrl = contentProgramInfoResponse.bgPosterId ?: ""
                val waysToWatchList = contentProgramInfoResponse.waysToWatch
                if (waysToWatchList != null) {
                    // Only the first entry whose type equals WATCH, ignoring case, is used; the
                    // break ends the scan, so later WATCH entries are ignored.
                    for (o in waysToWatchList) {
                        if ((o.type != null && o.type!!.equals("WATCH", ignoreCase = true))) {
                            rightsInfoModel.sku = o.watchInfo?.sku ?: ""
                            if ((o.watchInfo != null)) {
                                val hReference = o.watchInfo!!.rentalWindowEnd
                                // A positive rentalWindowEnd marks the offer as a rental and keeps
                                // the window as text. For example, 1700000000 makes offerType RENT
                                // and ePlusRentalWindowEnd "1700000000", while 0 gives PURCHASE.
                                if (hReference > 0) {
                                    rightsInfoModel.offerType = "RENT"
                                    rightsInfoModel.rentable = true
                                    downloadModel.ePlusRentalWindowEnd = hReference.toString()
                                } else {
                                    rightsInfoModel.rentable = false
                                    rightsInfoModel.offerType = "PURCHASE"
                                }
                            }

                            rightsInfoModel.promoCode = o.watchInfo?.promoCode ?: ""
                            downloadModel.thumbnailUrl = o.watchInfo?.promoCode ?: ""
                            break
                        }
                    }
                }

                val objectType = contentProgramInfoResponse.objectType
                if (objectType != null) {
                    // The prefix test is case-insensitive, so "movie" and "MovieAsset" both match.
                    // Only Movie and Program set contentId from tmsid; an Episode gets it from the
                    // fallback further down.
                    if (objectType.startsWith("Movie", ignoreCase = true)) {
                        rightsInfoModel.title = contentProgramInfoResponse.title ?: ""
                        downloadModel.genre = "Movie"
                        downloadModel.rightsInfo?.contentType = "Movie"
                        downloadModel.contentId = contentProgramInfoResponse.tmsid ?: rightsInfoModel.getDownloadId()
                    } else if (objectType.startsWith("Episode", ignoreCase = true)) {
                        rightsInfoModel.title = contentProgramInfoResponse.title ?: ""
                        downloadModel.seriesTitle = contentProgramInfoResponse.seriesDetails?.seriesTitle ?: ""
                        downloadModel.genre = "Episode"
                        downloadModel.rightsInfo?.contentType = "Episode"
                        downloadModel.seriesTmsId = contentProgramInfoResponse.seriesDetails?.seriesTmsId ?: ""
                        downloadModel.episode = contentProgramInfoResponse.seriesDetails?.episodeNumber.toString()
                        downloadModel.season = contentProgramInfoResponse.seriesDetails?.seasonNumber.toString()
                    } else if (objectType.startsWith("Program", ignoreCase = true)) {
                        rightsInfoModel.title = contentProgramInfoResponse.title ?: ""
                        downloadModel.genre = "Program"
                        downloadModel.rightsInfo?.contentType = "Program"
                        downloadModel.contentId = contentProgramInfoResponse.tmsid ?: rightsInfoModel.getDownloadId()
                    }
                }

                rightsInfoModel.programId = contentProgramInfoResponse.id ?: ""
                rightsInfoModel.playbackId = rightsInfoModel.getDownloadId()
                downloadModel.posterUrl = contentProgramInfoResponse.bgPosterId ?: ""
                val runtime = contentProgramInfoResponse.runTimeInSeconds
                if (runtime != null) {
                    downloadModel.runtime = runtime.toString()
                    downloadModel.videoDuration = runtime
                }
                val rating = contentProgramInfoResponse.rating
                if (rating != null) {
                    downloadModel.rating = rating
                }
                // cid and rightsInfo.cid hold the same value, and that value is the key used for
                // the database lookup below.
                downloadModel.cid = rightsInfoModel.getDownloadId()
                rightsInfoModel.cid = downloadModel.cid
                // An item of the Downloads list carries its row's id as the sku, with no tmsid (an
                // episode none at all): the download id is then its content id, as the card's tag.
                if (downloadModel.contentId.isNullOrEmpty()) downloadModel.contentId = downloadModel.cid
                // The download table keeps the title under its own name.
                downloadModel.title = rightsInfoModel.title
                downloadModel.programId = contentProgramInfoResponse.id
                downloadModel.qualifiedId = contentProgramInfoResponse.qualifiedId
                downloadModel.rtCriticsRating = contentProgramInfoResponse.rtCriticsRating
                downloadModel.synopsis = contentProgramInfoResponse.description
                val genres = contentProgramInfoResponse.genre
                if (genres != null) {
                    downloadModel.genres = genres.toMutableList()
                }
                downloadModel.parentalRating = contentProgramInfoResponse.parentalRating
                downloadModel.releaseDate = contentProgramInfoResponse.releaseDate
                downloadModel.imageId = contentProgramInfoResponse.imageId
                // A rental expires at the end of its window; anything else has no expiry.
                downloadModel.expiryTime = downloadModel.ePlusRentalWindowEnd.ifEmpty { "0" }
                downloadModel.assetId = rightsInfoModel.getAssetId()
                // purchaseType is 2 for a rental and 0 otherwise, following rightsInfo.isRental().
                downloadModel.purchaseType = if (rightsInfoModel.isRental()) 2 else 0
                val languages = contentProgramInfoResponse.languages
                if (languages != null) {
                    // Languages are stored as a JSON array string; a null list leaves
                    // languagesJson as DownloadItem's default.
                    downloadModel.languagesJson = MoshiUtil.toJsonList(languages, String::class.java)
                }
                downloadModel.productId = rightsInfoModel.getProductId()
                downloadModel.category = "PR"
                // Starts in state 0; the database block below replaces it when the download is
                // already stored.
                downloadModel.downloadState = 0
                downloadModel.availabilityStart = contentProgramInfoResponse.availabilityStart
                downloadModel.availabilityEnd = contentProgramInfoResponse.availabilityEnd
                downloadModel.airDate = contentProgramInfoResponse.airDate
                downloadModel.userName = contentProgramInfoResponse.userName
                // A non-null expiryTime from the response takes precedence over the rental-window
                // value set above.
                downloadModel.expiryTime = contentProgramInfoResponse.expiryTime ?: downloadModel.expiryTime

                //This contains tmsId, cid and vid which can be used directly to call Ennor
                val entitlement: Entitlement? = contentProgramInfoResponse.entitlement
                if (entitlement != null) {
                    downloadModel.entitlementJson = MoshiUtil.toJson(entitlement, Entitlement::class.java) ?: ""
                    // The download table keeps it in its entitlement column.
                    downloadModel.entitlement = downloadModel.entitlementJson
                }

                // Take over the state of an entry that is already in the download table
                withContext(Dispatchers.IO) {
                    // The lookup runs on the IO dispatcher, so the caller must be in a coroutine;
                    // rebuilding a model for a stored download therefore keeps its progress and
                    // license data.
                    val savedModel = DownloadDbManager.getDownloadByDownloadId(downloadModel.cid)
                    if (savedModel != null) {
                        downloadModel.downloadState = savedModel.downloadState
                        downloadModel.state = savedModel.downloadState
                        downloadModel.userName = savedModel.userName
                        downloadModel.progress = savedModel.progress
                        downloadModel.availabilityEnd = savedModel.availabilityEnd
                        downloadModel.availabilityStart = savedModel.availabilityStart
                        // Only in state 6, the same state getPlaybackType needs for local
                        // playback, is the stored expiryTime kept over the freshly derived one.
                        if (downloadModel.downloadState == 6) {
                            downloadModel.expiryTime = savedModel.expiryTime
                        }
                        downloadModel.licenseData = savedModel.licenseData
                        downloadModel.ePlusRentalWindowEnd = savedModel.ePlusRentalWindowEnd
                        Logger.logVerbose("DOWNLOAD", "Download DownloadUtils ${downloadModel.cid} exists in download table, state ${downloadModel.downloadState}")
                    }
                }
            }

            Logger.logVerbose("DOWNLOAD", "Download DownloadUtils Exiting, Done with the download model object creation")

            return downloadModel
        }

        /**
         * The signed-in user that downloads are queued for, or null without a session.
         */
        fun getActiveUser(): String? {
            // Returns the user name only while the shared instance reports a logged-in user,
            // otherwise null.
            val ennorData = EnnorData.getInstance()
            return if (ennorData.isUserLoggedIn) ennorData.userName else null
        }

        /**
         * A rental is expired once its rental window end (epoch seconds) has passed; an item
         * without one is not.
         */
        fun isRentalExpired(downloadModel: DownloadItem): Boolean {
            // An empty or non-numeric window parses to 0, which never counts as expired. A window
            // of 1000 seconds with the clock at 2000 seconds is expired; a window of 3000 seconds
            // at the same time is not.
            val rentalWindowEnd = downloadModel.ePlusRentalWindowEnd.toLongOrNull() ?: 0L
            return rentalWindowEnd > 0 && rentalWindowEnd < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        }

        /**
         * Removes the stored row of a download whose slot has been released.
         */
        fun deleteAssetFromDownloadDb(contentId: String?) {
            // Null or empty ids are ignored, so no database call is made for them.
            if (!contentId.isNullOrEmpty()) {
                DownloadDbManager.deleteDownloadRecordById(contentId)
            }
        }

        /** The id a title's download is stored under, as [createDownloadModel] gives it. */
        suspend fun toDownloadId(contentProgramInfoResponse: ContentProgramInfoResponse): String? {
            // Builds the whole model, including the database lookup, only to read contentId; for
            // an Episode this is the cid fallback.
            return createDownloadModel(contentProgramInfoResponse).contentId
        }

        fun getCurrentProfileId(): String {
            return ProfileRegistry.getDeviceProfile().deviceId
        }

        fun getBooleanPreference(key: String, defaultValue: Boolean): Boolean {
            // When settings is null, defaultValue is returned, so the Wi-Fi-only check treats a
            // missing store as the preference being on.
            return DownloadDbManager.settings?.getOrDefault(key, defaultValue) ?: defaultValue
        }

        fun getPlaybackType(downloadModel: DownloadItem?): PlaybackType {
            return if (downloadModel != null) {
                // Local playback requires state 6 and a permitted user; a null model or any other
                // state streams remotely.
                if (downloadModel.downloadState == 6 && isDownloadPermitted(downloadModel.userName)) {
                    PlaybackType.LOCAL_VOD_STREAM
                } else {
                    PlaybackType.VOD_STREAM
                }
            } else {
                PlaybackType.VOD_STREAM
            }
        }

        fun toVodDownloadMetadata(downloadModel: DownloadItem): VodDownloadMetadata {
            var vType = 0
            try {
                // An empty or missing actualViewType keeps vType at 0. A non-numeric value throws,
                // is logged, and also leaves 0.
                val actualViewType = downloadModel.rightsInfo?.actualViewType
                if (!actualViewType.isNullOrEmpty()) {
                    vType = actualViewType.toInt()
                }
            } catch (e: Exception) {
                Logger.logApiFailure(message = "Exception in Actual View Type: $e")
            }

            Logger.logVerbose("DOWNLOAD", "Download DownloadUtils vType: $vType")
            // Falls back to cid when rightsInfo or its playbackId is null or empty.
            val playbackId = if (downloadModel.rightsInfo?.playbackId.isNullOrEmpty()) {
                downloadModel.cid
            } else {
                downloadModel.rightsInfo?.playbackId
            }
            // Arguments are positional, so their order must match the VodDownloadMetadata
            // constructor. cid fills three slots, vType is narrowed to a byte (300 would become
            // 44), and downloadLimit comes from entitlementJson or, if that is empty, from
            // entitlement. An unparsable or absent entitlement gives 0.
            return VodDownloadMetadata(
                downloadModel.assetId,
                downloadModel.cid,
                downloadModel.rightsInfo?.getProductId() ?: "",
                playbackId,
                "TVOD", downloadModel.cid, downloadModel.cid, "", vType.toByte(), downloadModel.rightsInfo?.isRental() ?: false,
                downloadModel.manifestUrl, downloadModel.licenseUrl, (MoshiUtil.fromJson(downloadModel.entitlementJson.ifEmpty { downloadModel.entitlement }, Entitlement::class.java) as? Entitlement)?.downloadLimit ?: 0, 0, 0
            )
        }

        /**
         * Permission is denied only when both the given name and the shared instance's userName
         * are non-empty and differ beyond case. "userA" and "USERA" pass, and a null or empty name
         * always passes.
         */
        fun isDownloadPermitted(userName: String?): Boolean {
            var isPermitted = true
            val ennorData = EnnorData.getInstance()
            val ennorEntitledUserName = ennorData.userName
            if (userName != null && !userName.isEmpty() && ennorEntitledUserName.isNotEmpty()) {
                isPermitted = ennorEntitledUserName.equals(userName, ignoreCase = true)
                Logger.logVerbose("DOWNLOAD", "Download DownloadUtils Download permitted $isPermitted")
            }

            return isPermitted
        }

        /**
         * Matches on downloadId ignoring case and skips null entries; a null list gives false.
         */
        fun containsDownload(list: List<DownloadItemBase?>?, downloadId: String?): Boolean {
            if (list != null) {
                val it = list.iterator()
                while (it.hasNext()) {
                    val downloadModel = it.next()
                    if (downloadModel != null && downloadModel.downloadId.equals(downloadId, ignoreCase = true)) {
                        return true
                    }
                }
            }

            return false
        }

        /** The account's registered devices as a download's device check last fetched them, by profile id. */
        val savedDeviceLists = HashMap<String, ArrayList<MSVDeviceInfoUIModel>?>()

        fun saveDeviceList(deviceList: ArrayList<MSVDeviceInfoUIModel>?, profileId: String) {
            // Overwrites any list already saved for profileId.
            savedDeviceLists[profileId] = deviceList
        }

        fun setBooleanPreference(key: String, value: Boolean) {
            // Does nothing when settings is null, so the value is not kept and later reads return
            // their default.
            DownloadDbManager.settings?.put(key, value)
        }

        fun getNotAvailableMessage(isPreOrder: Boolean): String {
            var messageType = DownloadMessageType.DOWNLOAD_NOT_AVAILABLE_CARD
            // A pre-order uses the program-info message; otherwise the card message is used.
            if (isPreOrder) {
                messageType = DownloadMessageType.DOWNLOAD_NOT_AVAILABLE_PI
            }

            return DialogHelper.getError(messageType).message.toString()
        }

        fun getDownloadProgressText(progress: Int): String {
            // The message behind this error code is resolved and used as a format string with
            // progress as its only argument, so it must hold a single integer placeholder.
            val error = StvError(EventCode.DOWNLOAD_UI.value, "120")
            error.resolveEumData()
            val format: String = error.message.toString()
            return format.format(progress)
        }

        fun sendDeleteSuccessBroadcast() {
            // Receivers must register with LocalBroadcastManager for this action; the intent has
            // no extras.
            val intent = Intent("com.pelvatix.iptv.ACTION_DELETE_SUCCESS_REFRESH")
            Logger.logVerbose("DOWNLOAD", "Download DownloadUtils Sending broadcast for notifying delete success")
            LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext()).sendBroadcast(intent)
        }

        private fun getDownloadsDirectoryPath(): String? {
            try {
                // Returns the .downloads folder under the app's external files directory, with a
                // trailing separator, and logs its free space. The folder itself is not created
                // here.
                val applicationDirectory = File(DownloadDbManager.getAppContext().getExternalFilesDir(null).toString() + File.separator + ".downloads")
                Logger.logVerbose("DOWNLOAD", "Download DownloadUtils Free space for Downloads storage in bytes ***  " + applicationDirectory.freeSpace.toString())
                return applicationDirectory.absolutePath + File.separator
            } catch (e: Exception) {
                Logger.logApiFailure("DOWNLOAD", "Download DownloadUtils Exception while getting absolute storage dir")
                // Fallback when the app directory fails: .downloads under the shared external
                // storage root, or null when that storage is not mounted.
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && externalStorageDirectory != null) {
                    externalStorageDirectory.absolutePath + File.separator + ".downloads" + File.separator
                } else null
            }
        }

        suspend fun deleteExpiredRentedContent(downloadId: String?) {
            // Removes the download only when its rights mark a rental and isRentalExpired is true;
            // a missing row or missing rights does nothing.
            val downloadModel = DownloadDbManager.getDownloadByDownloadId(downloadId)
            if (downloadModel != null) {
                val rightsInfo = downloadModel.rightsInfo
                if (rightsInfo != null && rightsInfo.isRental() && isRentalExpired(downloadModel)) {
                    deleteFromDbAndReleaseSlot(downloadId)
                }
            }
        }

        suspend fun deleteExpiredRentedContents(idList: ArrayList<String>) {
            // Each id is removed and its slot released as given; unlike
            // deleteExpiredRentedContent, no rental or expiry check is made here.
            for (s in idList) {
                deleteFromDbAndReleaseSlot(s)
            }
        }

        fun updateRentalExpiry(waysToWatchList: List<WaysToWatch>?, downloadModel: DownloadItem?, isManifestAvailable: Boolean = false) {
            Logger.logVerbose("DOWNLOAD", "Entered into rental expiry update")
            if (waysToWatchList != null) {
                var watchModel: WaysToWatch? = null
                // Uses the first WATCH entry, matched ignoring case, just as createDownloadModel
                // does.
                for (o in waysToWatchList) {
                    if ((o.type != null && o.type!!.equals("WATCH", ignoreCase = true))) {
                        watchModel = o
                        break
                    }
                }

                val watchInfo = watchModel?.watchInfo
                // Only a positive window with a non-empty sku leads to a write; the database row
                // is keyed by that sku.
                if (watchInfo != null && watchInfo.rentalWindowEnd > 0) {
                    val ePlusRentalWindowEndStr = watchInfo.rentalWindowEnd
                    val mediaId = watchInfo.sku ?: ""
                    if (mediaId.isNotEmpty()) {
                        // Writes when the stored text differs from the new window or when
                        // isManifestAvailable forces it. For example, a stored "1000" and a new
                        // 1200 update both the table and the in-memory model, while an equal
                        // "1200" is left alone unless forced.
                        if (downloadModel?.ePlusRentalWindowEnd != ePlusRentalWindowEndStr.toString() || isManifestAvailable) {
                            Logger.logVerbose("DOWNLOAD", "Expiry from DB ${downloadModel?.ePlusRentalWindowEnd}, expiry from PI $ePlusRentalWindowEndStr")
                            DownloadDbManager.updateRentalExpiry(mediaId, ePlusRentalWindowEndStr)
                            downloadModel?.ePlusRentalWindowEnd = ePlusRentalWindowEndStr.toString()
                        }
                    }
                }
            }
        }


        /**
         * Releases the slot of the given download and, until downloads are synced, cleans up expired rentals.
         */
        fun handleDownloadScenarios(downloadId: String) {
            // Work runs on the Default dispatcher and returns at once. A non-empty id goes to the
            // slot-release check, while an empty id only creates the downloads folder on IO.
            CoroutineScope(Dispatchers.Default).launch {
                if (!TextUtils.isEmpty(downloadId)) {
                    handleReleaseSlot(downloadId)
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        createDownloadDir()
                    }
                }

                if (!isSynced) {
                    // Launched separately on IO, so it may run alongside the slot-release work for
                    // the same id.
                    CoroutineScope(Dispatchers.IO).launch {
                        deleteExpiredRentedContent(downloadId)
                    }
                }
            }
        }

        fun handleReleaseSlot(downloadId: String?) {
            if (!TextUtils.isEmpty(downloadId)) {
                CoroutineScope(Dispatchers.IO).launch {
                    val downloadModel = DownloadDbManager.getDownloadByDownloadId(downloadId)
                    // Only rows flagged isSlotReleasePending are deleted here; other rows and
                    // unknown ids are left untouched.
                    if (downloadModel != null && downloadModel.isSlotReleasePending) {
                        deleteDownloadsAndReleaseSlot(downloadId)
                    }
                }
            }
        }

        fun deleteDownloadsAndReleaseSlot(downloadId: String?) {
            // Marking the row deleted first keeps it flagged even when the device is offline and
            // the full removal cannot run.
            CoroutineScope(Dispatchers.IO).launch {
                //Mark asset as deleted in DB first
                DownloadDbManager.updateContentDeletedState(downloadId, true)
                Logger.printLog("DOWNLOAD", Log.ASSERT, "Download DownloadUtils Updating asset $downloadId as deleted")

                if (NetworkUtils.isOnline(DownloadDbManager.getAppContext())) {
                    //Delete asset from DB and SDK
                    deleteFromDbAndReleaseSlot(downloadId)
                } else {
                    if (downloadId != null) {
                        // Offline, only the local download manager entry is removed; the row
                        // stays, flagged deleted, and the UI is told to refresh.
                        DownloadManager.removeDownload(downloadId)
                    }

                    //Send success broadcast for local update
                    sendDeleteSuccessBroadcast()
                }
            }
        }

        private suspend fun deleteFromDbAndReleaseSlot(downloadId: String?) {
            // Null or empty ids and ids without a stored row do nothing.
            if (downloadId != null && downloadId.isNotEmpty()) {
                val downloadModel = DownloadDbManager.getDownloadByDownloadId(downloadId)
                downloadModel?.let { download->
                    if (download.localMediaPath.isEmpty()) {
                        //if local DB didn't have the file, then no need to call Ennor
                        Logger.logVerbose("DOWNLOAD", "localMediaPath is empty for $downloadId")

                        // With no local media path there are no files to delete, so the manager
                        // entry and the row are removed directly and the refresh broadcast is
                        // sent.
                        DownloadManager.removeDownload(downloadId)
                        DownloadDbManager.deleteDownloadRecordById(downloadId)
                        //Send success broadcast for local update
                        sendDeleteSuccessBroadcast()
                    }
                    else {
                        Logger.logVerbose("DOWNLOAD", "Download DownloadUtils Download deleteFromDbAndReleaseSlot $downloadId")
                        // The listener wraps the row; its slotManager supplies both the metadata
                        // and the cid for the file deletion, and its downloadListener receives the
                        // result of deleteDownloadFiles.
                        val slotReleaseListener = SlotReleaseListener(download)
                        val vodDownloadMetadata = toVodDownloadMetadata(slotReleaseListener.slotManager)
                        Logger.logError(message = "${slotReleaseListener.tag} releaseSlot VodDownloadMetaData  ->  $vodDownloadMetadata")

                        DownloadManager.deleteDownloadFiles(slotReleaseListener.slotManager.cid, slotReleaseListener.downloadListener)

                        //Release the slot with Ennor
                        VodDownloadManager.getInstance().deleteDownload(vodDownloadMetadata)
                    }
                }
            }
        }

        //Creates the downloads folder on mounted external storage; returns whether it exists
        fun createDownloadDir(): Boolean {
            // Returns false when external storage is not mounted or an exception is thrown. mkdir
            // creates only the last folder, so the external files directory above .downloads must
            // already exist.
            return try {
                val storageState: String = Environment.getExternalStorageState()
                if (storageState == Environment.MEDIA_MOUNTED) {
                    val mediaStorageDir = File(getDownloadsDirectoryPath()?: "")
                    if (!mediaStorageDir.exists()) {
                        return mediaStorageDir.mkdir()
                    } else true
                } else false
            } catch (e: Exception) {
                Logger.logApiFailure("DOWNLOAD", "Download DownloadUtils e.message")
                false
            }
        }

        /**
         * Checks only the first waysToWatch entry and compares its type exactly, case included,
         * with the WATCH serialization name. When there is no list or no match, it returns an
         * empty string.
         */
        fun getWatchStringInfo(contentProgramInfoResponse: ContentProgramInfoResponse): String {
            var watchInfo = ""
            val waysToWatchList = contentProgramInfoResponse.waysToWatch
            if (!waysToWatchList.isNullOrEmpty()) {
                val waysToWatch = waysToWatchList[0]
                if (waysToWatch.type == OfferType.WATCH.serializationName) {
                    watchInfo = waysToWatch.watchInfo?.sku.toString()
                }
            }

            return watchInfo
        }
    }
}
