package app.util

import android.content.Context
import com.pelvatix.streamtv.sdk.page.model.Content
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import com.valsatec.ennor.djinni.Settings

/**
 * True when the content's rating is blocked by the parental controls, so the PIN must be entered
 * before it opens and its poster is shown blurred. Content without a rating is never locked.
 */
fun Content.isLocked(): Boolean {
    val rating = metadata?.rating
    // The rating is checked for null or empty first, so such content never reaches isBlocked. A
    // set rating goes in as a one-item list.
    return !rating.isNullOrEmpty() && Settings.getInstance().isBlocked(arrayListOf(rating), "", false)
}

/** The metadata line shown under the content's title; empty when there is none. */
fun Content.subtitle(context: Context): CharSequence = metadata?.metadataText(context) ?: ""

/** The same for a title's program info (a card of the Downloads list). */
fun ContentProgramInfoResponse.isLocked(): Boolean {
    // Copied into a local so that the null and empty check smart-casts it for the list that
    // follows.
    val rating = rating
    return !rating.isNullOrEmpty() && Settings.getInstance().isBlocked(arrayListOf(rating), "", false)
}
