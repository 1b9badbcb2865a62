/*
 * Decides whether captions should show by combining the Android system captioning setting with two
 * flags read through PlayerManager.activeListener's uiCallback, and writes those flags through the
 * same callback.
 */
package app.player

import android.content.Context
import android.view.accessibility.CaptioningManager

class CaptionsPreferences(private val context: Context?) {
    companion object {
        const val KEY_USER_CAPTION_PREF = "player_user_pref_cc"
        const val KEY_APP_SESSION_CC_PREF = "player_app_session_pref_cc"
    }

    /**
     * Each construction passes false for both keys to setSource before anything reads them.
     */
    init {
        setCaptionsPreferences(false, false)

    }
    fun isCaptionsEnabled(): Boolean {
        val isSystemCaptionEnabled = isSystemCaptionsEnabled()
        // With no listener or callback, the user flag defaults to false and the session flag to
        // true, so with system captions on the result is !(true && true) = false.
        val userPref =
            PlayerManager.activeListener?.uiCallback?.isFeatureEnabled(KEY_USER_CAPTION_PREF, false) ?: false
        val isAppSessionCaptionEnabled =
            PlayerManager.activeListener?.uiCallback?.isFeatureEnabled(KEY_APP_SESSION_CC_PREF, true) ?: true
        // With system captions on, captions stay on unless the app session flag is set and the user has not enabled them
        return if (isSystemCaptionEnabled) {
            !(isAppSessionCaptionEnabled && !userPref)
        } else {
            userPref
        }
    }

    fun setCaptionsPreferences(isCaptionEnabled: Boolean, isAppSessionCaptionEnabled: Boolean) {
        PlayerManager.activeListener?.uiCallback?.setSource(KEY_USER_CAPTION_PREF, isCaptionEnabled)
        PlayerManager.activeListener?.uiCallback?.setSource(
            KEY_APP_SESSION_CC_PREF,
            isAppSessionCaptionEnabled
        )
    }

    /**
     * A null context, or a service that is not a CaptioningManager, counts as system captions off.
     */
    private fun isSystemCaptionsEnabled(): Boolean {
        val captioningManager =
            context?.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager
        return captioningManager?.isEnabled == true
    }
}
