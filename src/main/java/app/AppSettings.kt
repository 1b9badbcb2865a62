package app

import com.pelvatix.streamtv.mobile.R

/**
 * The attribute sets of the app's resources that its classes read under this name.
 */
object AppSettings {
    /** The media-route button's attributes (its remote indicator drawable is at index 2). */
    @JvmField val MediaRouteButton: IntArray = R.styleable.MediaRouteButton
}
