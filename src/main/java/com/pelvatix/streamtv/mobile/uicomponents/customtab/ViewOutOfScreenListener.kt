package com.pelvatix.streamtv.mobile.uicomponents.customtab

/**
 * Told whether the tab strip runs past the edge of the screen.
 */
fun interface ViewOutOfScreenListener {
    /**
     * isOutOfScreen is true while part of the strip lies past the screen edge.
     */
    fun onViewOutOfScreen(isOutOfScreen: Boolean)
}
