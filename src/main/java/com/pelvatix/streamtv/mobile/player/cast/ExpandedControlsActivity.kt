package com.pelvatix.streamtv.mobile.player.cast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The full-screen controller of the content playing on the cast receiver; the cast notification
 * and the mini controller open it.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
