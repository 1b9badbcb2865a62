/*
 * Models an app error as an exception that turns an event code and an error code into text for the
 * user. resolveEumData looks up EUM data for the pair and fills in title, message and displayCode,
 * falling back to resource strings when no data is found. The HTML getters and report read those
 * fields, so resolveEumData must run first or they see empty text; report calls it itself. The
 * context is taken from the application component when the object is built.
 */
package app.error

import android.content.Context
import android.text.Html
import app.error2.Logger
import app.injection.ActivityComponentImpl
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import com.valsatec.ennor.djinni.EnnorData
import com.valsatec.ennor.djinni.Eum

data class StvError @JvmOverloads constructor(val eventCode: String, val errorCode: String?, val exception: Exception? = null) :
    Exception() {

    var context: Context =
        (StreamTvApplication.appComponent as ActivityComponentImpl).context

    override var message: String? = ""

    var title: CharSequence = ""

    @JvmField var displayCode: String = ""

    fun resolveEumData(): StvError {
        // A null or empty errorCode is looked up, and shown, as 999.
        val code = errorCode.takeIf { !it.isNullOrEmpty() } ?: "999"

        val eumData: HashMap<String, String>? = if (errorCode.isNullOrEmpty()) {
            Eum.getInstance()?.getEumDataStringContext(eventCode, code)
        } else {
            Eum.getInstance()?.getEumDataStringContext(eventCode, code)
        }

        // With EUM data the display code is prefix plus msgCode, for example "41-" followed by
        // msgCode; without it, eventCode and the numeric code are included instead.
        if (eumData != null) {
            val msgCode = eumData["msgCode"]
            displayCode = buildString {
                append(buildErrorPrefix())
                append("-")
                append(msgCode)
            }
        } else {
            displayCode = buildString {
                append(buildErrorPrefix())
                append("-")
                append(eventCode)
                append("-")
                append(code)
            }
        }

        if (eumData != null) {
            // Placeholders are rewritten: %x becomes the %s format placeholder and %n becomes a
            // <br/> line break. An absent or empty entry leaves the title or message as it was.
            eumData["title"]?.takeIf { it.isNotEmpty() }?.let { rawTitle ->
                title = rawTitle.replace("%x", "%s").replace("%n", "<br/>")
            }
            eumData["message"]?.takeIf { it.isNotEmpty() }?.let { rawMessage ->
                message = rawMessage.replace("%x", "%s").replace("%n", "<br/>")
            }
        } else {
            message = context.resources.getString(R.string.eum_default_error_msg)
            title = context.resources.getString(R.string.eum_default_error_title)
        }

        // Returns this so the call can be chained, as in StvError(...).resolveEumData().
        return this
    }

    private fun buildErrorPrefix(): String {
        // Customer type by enum position: second -> 1, third -> 2, anything else or missing -> 3
        val prefix = when (EnnorData.getInstance().customerType?.ordinal) {
            1 -> 1
            2 -> 2
            else -> 3
        }
        // The result is 41, 42 or 43; for example, a customer type in the third enum position
        // gives 42.
        return "4$prefix"
    }

    fun getDetailedMessageHtml(): CharSequence {
        // The display code goes on its own line after the message; an empty message gives empty
        // text, and the code is hidden too.
        if (message.isNullOrEmpty()) {
            return ""
        }
        return Html.fromHtml("$message <br/>Error Code: $displayCode ", Html.FROM_HTML_MODE_LEGACY)
    }

    val messageHtml: CharSequence get() {
        return Html.fromHtml(
            message.orEmpty(),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Reports the error: resolves its end-user message, then logs its event, code and message with
     * the display code the user sees.
     */
    fun report() {
        resolveEumData()
        Logger.logError(message = "StvError event $eventCode code $errorCode (${displayCode}): $message")
    }

    fun getTitleHtml(): CharSequence {
        if (title.isEmpty()) return ""
        return Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY)
    }
}
