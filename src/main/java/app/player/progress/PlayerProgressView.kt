/*
 * Attaches a player loading-spinner layout to the first child of the activity's content view when
 * constructed. hide() later finds that layout among the root's children by its id and detaches it.
 */
package app.player.progress

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.error2.Logger
import com.pelvatix.streamtv.mobile.R
import java.lang.ref.WeakReference

class PlayerProgressView(activity: Activity) {
    val contextRef: WeakReference<Context> = WeakReference(activity)
    lateinit var progressBarView: View
    lateinit var progressBar: ProgressBar

    companion object {
        /**
         * Shared by all instances; hide() sets it to false.
         */
        var isShowing = false
    }

    init {
        val inflater = LayoutInflater.from(contextRef.get())
        val activityCompat = contextRef.get() as Activity
        val contentView = activityCompat.findViewById<View>(android.R.id.content) as ViewGroup
        val rootView = contentView.getChildAt(0) as ViewGroup
        // When a root is given, inflate attaches the layout to rootView and returns rootView
        // itself, so progressBarView holds that parent group.
        progressBarView = inflater.inflate(R.layout.layout_player_progress_spinner, rootView)
        // The !! throws if no view with id progressBar is found under rootView.
        progressBar = progressBarView.findViewById<ProgressBar>(R.id.progressBar)!!
    }

    fun hide() {
        isShowing = false
        progressBar.visibility = View.GONE
        // Remove the spinner layout that was attached to the root view
        val parent = this.progressBarView as ViewGroup
        // Each removal shifts later children down one index while the range stays fixed, so
        // getChildAt can return null near the end and those slots are skipped.
        for (index in 0 until parent.childCount) {
            val progressBarView = parent.getChildAt(index) ?: continue
            if (progressBarView.id == R.id.layout_player_progress_spinner) {
                parent.removeViewAt(index)
            }
        }
        Logger.printLog(
            "PLAYER_UI",
            7,
            "PlayerProgressbarView progress bar dialog is hidden"
        )
    }
}
