package app.player.cast

import android.os.Handler
import app.player.PlayerEventListener

/**
 * The event listener that a player screen hands to the playback bridge. It keeps the fragment that
 * owns it, so the bridge can reach the screen's activity, lifecycle and controls.
 */
abstract class CastListener(handler: Handler, val owner: PlayerBaseFragment) : PlayerEventListener(handler)
