package app.hero.rail

import android.content.Context

/**
 * The spoken description of a hero's metadata line: the metadata text and the subtitle, those
 * present, with the " | " separators read as pauses.
 */
internal fun Context.contentDescription(metadata: String, subtitle: String?): String =
    listOfNotNull(metadata, subtitle)
        .filter { it.isNotBlank() && it != "null" }
        .joinToString(separator = ", ")
        .replace(" | ", ", ")
