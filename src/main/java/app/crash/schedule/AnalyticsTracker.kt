package app.crash.schedule

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.data.crash.CrashUploadConfig
import app.error2.Logger
import collections.BoundedList
import com.pelvatix.streamtv.mobile.clapt.randomization.UploadScheduler
import java.util.concurrent.TimeUnit

public object AnalyticsTracker {
    private var maxEvents: Int = 20
    /**
     * The capacity is taken from maxEvents (20) when this is created, so changing maxEvents later
     * does not resize the list.
     */
    var eventList: BoundedList<String?> = BoundedList(maxEvents)

    var lastEvent: String = "exit"
        // Set only through setLastEvent, which also records the event.
        private set

    /** The application id that crash reports carry (the manifest's package). */
    var appId: String = "com.pelvatix.streamtv.mobile"

    // The tracker under the names its callers reach it by.
    @JvmField val instance: AnalyticsTracker = this
    @JvmField val logger: AnalyticsTracker = this

    fun getInstance(): AnalyticsTracker = this

    public fun describeLaunch(tagName: String): String = "$tagName launched"

    /** The launch event of a screen, as the screens name describeLaunch. */
    fun createEvent(screenName: String): String = describeLaunch(screenName)

    /*
     * Each of these records the event as the last one, so it goes into the event list of the
     * next crash report.
     */
    fun track(event: String) = setLastEvent(event)

    fun log(event: String) = setLastEvent(event)

    fun trackAction(action: String) = setLastEvent(action)

    object Events {
        @JvmStatic
        fun track(event: String) = AnalyticsTracker.setLastEvent(event)
    }

    public fun scheduleUpload(timeInterval: Int) {
        Logger.printLog(
            "ATS_LOG",
            Log.ASSERT,
            "Is crash available to upload ${CrashUploadConfig.instance.hasCrashKeys()} time interval is $timeInterval"
        )
        // Nothing is scheduled when there are no crash keys.
        if (CrashUploadConfig.instance.hasCrashKeys()) {
            val instance: WorkManager = WorkManager.getInstance(
                CrashUploadConfig.instance.context
            )
            val constraints: Constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            Logger.printLog(
            "ATS_LOG",
            Log.ASSERT,
            "Random time is $timeInterval Minute")

            // The worker starts no sooner than timeInterval minutes from now (15 means 15
            // minutes), and only while the device has a network connection.
            val oneTimeWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(UploadScheduler::class.java)
                    .setInitialDelay(timeInterval.toLong(), TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            // Each call enqueues a new, separate request, so repeated calls can queue several
            // uploads.
            instance.enqueue(oneTimeWorkRequest)
        }
    }

    public fun addEvent(eventDescription: String?) {
        // Locks on the object so concurrent adds don't interleave. Null descriptions are dropped.
        synchronized(this) {
            if (null != eventDescription) {
                eventList.add(eventDescription)
            }
        }
    }

    public fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    /**
     * Also records the event in recentEvents through addEvent.
     */
    public fun setLastEvent(event: String) {
        lastEvent = event
        addEvent(event)
    }
}
