package app.extensions

import android.content.Context
import com.pelvatix.streamtv.mobile.R

/**
 * The id of the app's drawable named [name] (for example a badge name sent by the backend).
 * Throws NoSuchFieldException when the app has no drawable of that name.
 */
fun drawableIdByName(name: String): Int =
    Class.forName(R::class.java.name + "\$drawable").getField(name).getInt(null)

/**
 * What a screen reader says for a rating badge, e.g. "Rated TV-14"; empty when there is no
 * rating.
 */
fun Context.ratingDescription(rating: String?): String =
    if (rating.isNullOrEmpty()) "" else "Rated $rating"
