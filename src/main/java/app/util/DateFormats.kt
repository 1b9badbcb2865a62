package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This date in the pattern of type, "12/27" for MM_YY_WITH_SEPARATOR. */
fun Date.format(type: DateFormatType): String = SimpleDateFormat(type.value, Locale.US).format(this)
