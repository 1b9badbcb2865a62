/*
 * Exposes downloaded programs to the UI as LiveData and runs record work through its repository.
 * The loader classes write the mutable backing fields from downloadDataRepository on the main
 * dispatcher, while UI code observes the read-only views. Deletions are launched on a
 * main-dispatcher context whose single Job parents each such coroutine.
 */
package app.download.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.license.DownloadItem
import app.download.utils.DownloadUtils
import app.download2.DownloadRepository
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DownloadViewModel(val downloadDataRepository: DownloadRepository) : ViewModel() {

    val downloadsLiveData: MutableLiveData<ArrayList<ContentProgramInfoResponse>?> = MutableLiveData()

    val downloads: LiveData<ArrayList<ContentProgramInfoResponse>?>
        get()=downloadsLiveData

    val groupedDownloadsLiveData: MutableLiveData<LinkedHashMap<String?, ArrayList<ContentProgramInfoResponse>?>?> = MutableLiveData()

    val groupedDownloads:LiveData<LinkedHashMap<String?, ArrayList<ContentProgramInfoResponse>?>?>
    get()=groupedDownloadsLiveData


    /**
     * Created once, so every scope built from it in deleteRecordByCid shares this same parent Job.
     */
    private val viewModelContext: CoroutineContext = Dispatchers.Main + Job()


    suspend fun prepareDownloadModel(contentProgramInfoResponse: ContentProgramInfoResponse): DownloadItem {
        lateinit var downloadModel: DownloadItem
        // withContext suspends until its block finishes, so the lateinit is always set before it
        // is returned.
        withContext(Dispatchers.Main) {
            downloadModel = DownloadUtils.createDownloadModel(contentProgramInfoResponse)
        }
        return downloadModel
    }

    fun deleteRecordByCid(recordId: String) {
        CoroutineScope(viewModelContext).launch {
            downloadDataRepository.removeDownload(recordId)
        }
    }
}
