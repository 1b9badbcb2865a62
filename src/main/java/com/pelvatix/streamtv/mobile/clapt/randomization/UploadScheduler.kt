package com.pelvatix.streamtv.mobile.clapt.randomization

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.ats.AtsConfig
import app.data.crash.CrashUploadConfig
import app.error2.Logger
import kotlinx.coroutines.runBlocking

/**
 * The upload that AnalyticsTracker.scheduleUpload enqueues: sends the stored crash reports named
 * in CRASH_KEYS to the CLAPT end point of ATS_CONFIGS, at most its batch size per run. A report is
 * deleted and its key dropped once its upload succeeds; the rest wait for the next run.
 */
class UploadScheduler(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val config = CrashUploadConfig.instance
        val preference = config.getPreference()
        val atsConfig = preference.get("ATS_CONFIGS", AtsConfig::class.java)
        val repository = config.getCrashUploadDataRepository()
        // With no ATS configuration stored, the URL is null.
        repository.url = atsConfig?.endPoint
        // CRASH_KEYS is a comma-separated list with empty entries dropped: "a,,b" gives [a, b],
        // and "" gives [].
        val crashKeys = preference.getOrDefault("CRASH_KEYS", "").split(",").filter { it.isNotEmpty() }
        // A missing or non-positive limit sends every key. With limit 2, keys [a, b, c] give the
        // batch [a, b].
        val batch = if (atsConfig != null && atsConfig.batchSizeLimit > 0) crashKeys.take(atsConfig.batchSizeLimit) else crashKeys
        val done = ArrayList<String>()
        for (crashKey in batch) {
            // A missing report reads as "".
            val report = config.fileStorage.read(crashKey, "")
            // A key whose report is gone has nothing left to send.
            if (report.isEmpty()) {
                done.add(crashKey)
                continue
            }
            // doWork runs on a background thread, so blocking is allowed. Reports go one at a
            // time.
            val result = runBlocking { repository.uploadCrashLog(report) }
            Logger.printLog("ATS_LOG", android.util.Log.ASSERT, "Crash report $crashKey upload result $result")
            // A failed upload keeps both its report and its key.
            if (result is app.network.Result.Success) {
                config.fileStorage.delete(crashKey)
                done.add(crashKey)
            }
        }
        // Keys beyond the batch are written back too, so they are sent on a later run.
        preference.put("CRASH_KEYS", crashKeys.filterNot { it in done }.joinToString(","))
        // Retry only when some key in the batch failed. Success is returned even when keys beyond
        // the batch remain.
        return if (done.size == batch.size) Result.success() else Result.retry()
    }
}
