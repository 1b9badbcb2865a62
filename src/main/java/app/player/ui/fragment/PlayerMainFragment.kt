/*
 * Concrete player screen: it inflates the main player layout and assigns the overlay and error
 * layout to the base fields. The overlay serves as both the PlayerView and the listener target of
 * a new PlayerControllerImpl. The shared surface is placed at the bottom of the layout, and
 * SurfaceCallback is registered so the playback handshake runs once the surface exists.
 */
package app.player.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.error2.Logger
import app.player.cast.PlayerBaseFragment
import app.player.control.PlayerControllerImpl
import com.pelvatix.streamtv.mobile.R

class PlayerMainFragment() : PlayerBaseFragment() {

    /**
     * Pins the overlay to the layout edges and sizes it against the surface width.
     */
    public override fun showControls() {
        alignTransportControls(playerControlsOverlay, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflatedView = inflater.inflate(R.layout.fragment_player_main, container, false)
        playerControlsOverlay = inflatedView.findViewById(R.id.playerControlsOverlay)!!
        playerErrorLayout = inflatedView.findViewById(R.id.playerErrorView)!!
        playerUiContract = playerControlsOverlay
        // The host must be an AppCompatActivity; the cast throws otherwise, including when the
        // fragment is detached.
        playerController = PlayerControllerImpl(playerUiContract!!, activity as AppCompatActivity)
        playerControlsOverlay.setListener(playerController!!.getController())

        if(inflatedView == null) {
            //If layout has not been inflated
            Logger.logVerbose(
                LOGTYPE_PLAYER_UI,
                "PlayerBaseFragment Layout was not inflated from the player fragment, exiting.."
            )
            finishActivity()
        } else {
            // The id must exist before alignTransportControls uses surfaceView.id in the
            // ConstraintSet. Adding at index 0 draws the surface beneath the overlay and the error
            // layout.
            surfaceView.id = View.generateViewId()
            (inflatedView as ConstraintLayout).addView(surfaceView, 0)
            inflatedView.setOnTouchListener(touchListener)
            surfaceView.holder.addCallback(SurfaceCallback())
        }

        Logger.printLog(LOGTYPE_PLAYER_UI, Log.ASSERT,"PlayerMainFragment player UI has been initiated")

        return inflatedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val LOGTYPE_PLAYER_UI = "PLAYER_UI"
    }

}
