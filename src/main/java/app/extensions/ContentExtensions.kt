package app.extensions

import app.util.isLocked
import com.pelvatix.streamtv.sdk.page.model.Content

/** True when the content is PIN protected (its rating is blocked), the name the card screens use. */
val Content.requiresAuth: Boolean
    get() = isLocked()
