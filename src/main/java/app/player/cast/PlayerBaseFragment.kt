/*
 * Hosts the video surface and the player-screen behaviour that concrete player fragments share. A
 * subclass inflates the layout and assigns the lateinit views. SurfaceCallback then pins the
 * surface to the layout and hands it, with the error callback object, to PlayerManager's active
 * session and listener. Playback errors arrive through that callback object, which swaps the
 * controls overlay for the error layout and binds its buttons to restart, resume or close. Touches
 * are filtered so that only finger-up events reach the TouchListener controller.
 */
package app.player.cast

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.fragment.app.Fragment
import app.error2.Logger
import app.pal.PalPlatformImpl
import app.player.PlayerEventListener
import app.player.PlayerError
import app.player.PlayerManager
import app.player.control.PlayerView
import app.player.control.TouchListener
import app.player.enums.PlayerLog
import app.system.ProfileRegistry
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity
import com.pelvatix.streamtv.mobile.player.ui.layout.PlayerControlsOverlay
import com.pelvatix.streamtv.mobile.player.ui.layout.PlayerErrorLayout
import player.utils.PlaybackInfoUtils
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Base class for player screen holding common aspects for all type of player screens
 */
open class PlayerBaseFragment() : Fragment() {

    /**
     * Assigned by the subclass in onCreateView; there it is the controls overlay itself.
     */
    var playerUiContract: PlayerView? = null
    /**
     * Gets only ACTION_UP events from touchListener; while null, finger-up events are reported as
     * not handled.
     */
    var playerController: TouchListener? = null
    /**
     * Root of the subclass layout. alignTransportControls casts it to ConstraintLayout, so the
     * root must be one. Reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inflatedView: View
    /**
     * Read only behind isInitialized checks in updateOverlayVisibility, so it may be touched
     * before assignment there.
     */
    lateinit var playerControlsOverlay: PlayerControlsOverlay
    /**
     * The error callback and updateOverlayVisibility check isInitialized first; an error that
     * arrives before assignment closes the player instead.
     */
    lateinit var playerErrorLayout: PlayerErrorLayout

    /**
     * Built on first access using context, so the fragment must be attached by then; in the shown
     * code that is onCreateView. setSecure(true) when the profile disallows screen capture keeps
     * the surface out of screenshots and off non-secure displays.
     */
    val surfaceView by lazy {
        SurfaceView(context).apply {
            setSecure(!ProfileRegistry.getAppProfile2().isScreenCaptureAllowed())
        }
    }
    /**
     * Main-thread handler passed to the CastListener base of playbackUiContract.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Returns true for every non-UP event so that the view keeps receiving the gesture after
     * ACTION_DOWN. On ACTION_UP it returns the controller's result, or false when there is no
     * controller.
     */
    val touchListener = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            return if (motionEvent.action == MotionEvent.ACTION_UP) {
                playerController?.onTouch(view, motionEvent) ?: false
            } else {
                true
            }
        }
    }

    /**
     * No-op hook; subclasses override it to lay out their controls.
     */
    internal open fun showControls() {}

    /**
     * Stops playback, clears keep-screen-on so the device may sleep again, then finishes the host
     * only when it is a PlayerBaseActivity not already finishing or destroyed, so repeated calls
     * finish once. When detached, only the stop and a log happen.
     */
    protected fun finishActivity() {
        //Stop the Playback in case session is active
        PlayerManager.stopPlayback()
        activity?.let {
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Logger.printLog(
                LOGTYPE_PLAYER_UI,
                android.util.Log.ASSERT, "Device sleep mode enabled"
            )
        } ?: run {
            Logger.printLog(
                LOGTYPE_PLAYER_UI, android.util.Log.ASSERT,
                "Device sleep mode can not be applied because activity object is null."
            )
        }
        val activity = activity as? PlayerBaseActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /**
     * Primary action for error code "112": resumes paused playback, then shows the overlay and
     * hides the error layout.
     */
    private fun resetPlayback() {
        //Resume playback if it was paused
        PlayerManager.resumeIfPaused()
        updateOverlayVisibility(false)
    }

    /**
     * Retry action: hides the error layout first, then asks PlaybackInfoUtils to start playback
     * again.
     */
    private fun hideErrorAndRestart() {
        updateOverlayVisibility(false)
        PlaybackInfoUtils.startPlayback(
            null,
            null,
            true
        )
    }

    /**
     * Dismiss action, bound by reference into the error layout and reachable through the
     * companion.
     */
    private fun closePlayer() {
        finishActivity()
    }

    /**
     * Pins the given view to all four edges of the inflated layout
     * @param alignView The view to reposition
     * @param resizeWidthToSurfaceWidth Resize the view to the width of the surface view
     */
    protected fun alignTransportControls(
        alignView: View, resizeWidthToSurfaceWidth: Boolean
    ) {
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        val constraintLayout = inflatedView as ConstraintLayout
        Logger.logVerbose(
            LOGTYPE_PLAYER_UI, "PlayerBaseFragment Repositioning view "
                    + alignView + " with reference to " + constraintLayout
        )
        // Only request IDs for children that do not already have one
        var iCounter = 0
        // ConstraintSet.clone requires every child of the layout to have an id, so any child
        // without one gets a generated id before cloning; existing ids are kept.
        val childCount = constraintLayout.childCount
        while (iCounter < childCount) {
            val child = constraintLayout.getChildAt(iCounter)
            if (null != child) {
                if (child.getId() == View.NO_ID) {
                    child.id = View.generateViewId()
                }
            }
            iCounter++
        }
        // The clone copies every child's current constraints, so applyTo changes only the four
        // connections added for alignView.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // Pin the view to all four edges of the layout
        constraintSet.connect(
            alignView.id,
            START,
            constraintLayout.id,
            START
        )
        constraintSet.connect(
            alignView.id,
            END,
            constraintLayout.id,
            END
        )
        constraintSet.connect(
            alignView.id,
            TOP,
            constraintLayout.id,
            TOP
        )
        constraintSet.connect(
            alignView.id,
            BOTTOM,
            constraintLayout.id,
            BOTTOM
        )

        constraintSet.applyTo(constraintLayout)
        if (resizeWidthToSurfaceWidth) {
            val params = alignView.layoutParams
            // A view wider than the surface gets the surface width plus 36dp
            val surfaceViewWidth =
                surfaceView.width
                    .toFloat()
            val viewWidth: Int
            // Example: surface 1080 px, density 3, view 1200 px wide gives 1080 + 108 = 1188 px; a
            // 1000 px view gets exactly 1080 px. Both widths are the current measured sizes.
            if (alignView.width > surfaceViewWidth) {
                viewWidth = (surfaceViewWidth + 36 * resources.displayMetrics.density).roundToInt()
            } else {
                viewWidth = surfaceView.width
            }
            params.width = viewWidth
            // Keeps the view's current measured height; only the width changes.
            params.height = alignView.height
            alignView.layoutParams = params
            Logger.logVerbose(
                LOGTYPE_PLAYER_UI, "PlayerBaseFragment Resizing transport control to width "
                        + surfaceView.width + " and height " + surfaceView.height
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Error sink handed to the active listener in surfaceCreated through a WeakReference and
     * setControls.
     */
    private val playbackUiContract = object : CastListener(handler, this@PlayerBaseFragment) {
        override fun onEvent(playbackError: PlayerError) {
            // An error arriving before the subclass has set the error layout closes the player
            // instead of showing a screen.
            if(!this@PlayerBaseFragment::playerErrorLayout.isInitialized) {
                Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerBaseFragment Error layout uninitialized, no error shown, closing player"
                )
                finishActivity()
            } else {
                // Update Player overlay visibility using play back error event
                updateOverlayVisibility(true)
                // Set data in error layout
                val errorCode = playbackError.errorCode
                // The primary button is chosen in order: a retryable error gets Retry and restart;
                // otherwise code "112" (compared ignoring case) gets continue and resume; anything
                // else gets dismiss and close. Dismiss is offered as the alternate button only in
                // the first two cases; otherwise it is null, leaving one button. A retryable error
                // with code 112 therefore shows Retry.
                playerErrorLayout.setErrorScreenData(
                    errorCode,
                    playbackError.errorCategory,
                    playbackError.eumErrorTitle,
                    playbackError.eumErrorMessage,
                    when {
                        // handle button name for Error Layout
                        playbackError.isRetryable -> Pair(
                            resources.getString(R.string.player_retry),
                            ::hideErrorAndRestart
                        )

                        errorCode.equals("112", ignoreCase = true) -> Pair(
                            getString(
                                R.string.player_pause_timeout_continue
                            ), ::resetPlayback
                        )

                        else -> Pair(
                            getString(R.string.dialog_dismiss_action_title),
                            ::closePlayer
                        )
                    },
                    when {
                        // handle alt button name for Error Layout
                        playbackError.isRetryable ||
                                playbackError.errorCode.equals("112", ignoreCase = true)
                        -> Pair(
                            getString(R.string.dialog_dismiss_action_title),
                            ::closePlayer
                        )

                        else -> null
                    }
                )
                playerErrorLayout.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Toggles visibility of player overlay and error layout.
     */
    internal fun updateOverlayVisibility(
        errorVisible: Boolean
    ) {
        // The overlay and the error layout always get opposite visibility. The isInitialized
        // checks let this run before onCreateView without throwing.
        if (::playerControlsOverlay.isInitialized) {
            playerControlsOverlay.visibility = if (errorVisible) View.GONE else View.VISIBLE
        }
        if (::playerErrorLayout.isInitialized) {
            playerErrorLayout.visibility = if (errorVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Registered on the surface holder by the subclass; drives the playback handshake once the
     * surface exists.
     */
    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerBaseFragment Surface created")
            // Pins the surface to all four layout edges without resizing it.
            alignTransportControls(surfaceView, false)
            //Notify UI is ready for playback
            activity?.let {
                PlayerLog.logMessage(
                    "PLAYER_SDK",
                    android.util.Log.ASSERT,
                    "PLMGR UI responded with Playback UI ready"
                )
                val playbackSession = PlayerManager.playbackSession

                // isTvPendingStart marks that this session has already received a surface. While
                // it stays true, a recreated surface skips this block. Without a session, nothing
                // is handed over.
                if (playbackSession != null && !playbackSession.isTvPendingStart) {
                    playbackSession.isTvPendingStart = true
                    playbackSession.surfaceView = surfaceView
                    PlayerManager.activeListener?.let { currentPlayerListener ->
                        currentPlayerListener.uiRef = WeakReference(playbackUiContract)
                        currentPlayerListener.uiCallback.setControls(playbackUiContract)
                        currentPlayerListener.uiCallback.attachActivity(it)
                    }

                    // Without an app context, the surface stays attached to the session but is not
                    // given to PalPlatformImpl, and nothing is started here.
                    val context = PlayerManager.appContext
                    if (context != null) {
                        PalPlatformImpl.getInstance(context).setUIViews(null, surfaceView)
                        // TV devices start the session directly. Other devices call onDestroy on
                        // the listener's UI callback and then call validationErrorHandled on the
                        // playback engine.
                        if (PlayerManager.isTvDevice) {
                            PlayerManager.playSession()
                        } else {
                            PlayerLog.log("PLAYER_SDK", "PLMGR Playback requested from ennor")
                            PlayerManager.activeListener?.uiCallback?.onDestroy()
                            PlayerManager.playback.validationErrorHandled()
                        }
                    }
                }
            }
        }


        /**
         * Only logs; size changes trigger no relayout.
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Logger.logVerbose(
                LOGTYPE_PLAYER_UI,
                "PlayerBaseFragment Surface changed width = $width, height = $height"
            )
        }

        /**
         * Only logs; the session keeps its surfaceView reference.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerBaseFragment  Surface destroyed")
        }
    }

    /**
     * Static wrappers that let Java callers reach the private actions of a given fragment.
     */
    companion object {
        private const val LOGTYPE_PLAYER_UI = "PLAYER_UI"

        // The error screen's actions (app.player.cast.*Action) call these on their fragment.
        @JvmStatic
        fun closePlayer(fragment: PlayerBaseFragment) = fragment.closePlayer()

        @JvmStatic
        fun resetPlayback(fragment: PlayerBaseFragment) = fragment.resetPlayback()

        @JvmStatic
        fun hideErrorAndRestart(fragment: PlayerBaseFragment) = fragment.hideErrorAndRestart()
    }
}
