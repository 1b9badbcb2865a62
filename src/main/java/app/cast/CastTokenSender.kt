package app.cast

import app.cast.CastRepositoryImpl.Companion.CAST_TAG
import app.error2.Logger
import java.util.Date

/**
 * Class that stores the cast token on the current media source and sends it to the Cast custom channel.
 *
 * @param token The Cast token
 * @param date The date received with the Cast token
 */
internal class CastTokenSender(private val token: String, private val date: Date) {
    suspend fun send() {
        // The label and the value both print the date, so the message reads "<date>: <date>".
        val tokenExpiryMessage = "Cast Token: $token  $date: $date"
        Logger.logDebug(
            CAST_TAG,
            7,
            "CCPU Cast Token Received:: $tokenExpiryMessage"
        )

        // Setting the token is skipped when no media source is active, so it is lost rather than
        // stored for later.
        if (CastPlayUtil.getInstance().currentMediaSource != null) {
            CastPlayUtil.getInstance().currentMediaSource?.castToken = token
        }

        // get the cast custom channel instance
        val castCCInstance: CastCustomChannel? = CastCustomChannel.getInstance()
        // With no channel instance, nothing is sent but the "sent" log still runs.
        castCCInstance?.let {
            val androidMessage = CastCustomChannel.getInstance().createStringMessage()
            it.sendMessage(androidMessage)
        }
        // looked up once more; the result is not used
        CastCustomChannel.getInstance()
        Logger.logVerbose(CAST_TAG, "CCPU Cast Token sent to custom channel")
    }
}
