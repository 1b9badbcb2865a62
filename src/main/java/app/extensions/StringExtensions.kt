package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Opens this link (a web or deep link) with whichever app handles it, usually the browser. When no
 * app handles it, nothing opens and a warning is logged.
 */
fun String.open(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(this))
    // Outside an activity the link needs a task of its own.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only the no-handler case is caught; other exceptions reach the caller.
        Log.w("open", "No app opens $this", e)
    }
}

/**
 * Appends one segment of a metadata line such as "2h 10m | Drama | PG": a " | " separator goes
 * before the text unless the builder is still empty.
 */
fun StringBuilder.appendSegment(text: String): StringBuilder {
    // The first segment gets no separator: "Drama" then "PG" gives "Drama | PG".
    if (isNotEmpty()) {
        append(" | ")
    }
    return append(text)
}
