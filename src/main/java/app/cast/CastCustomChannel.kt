/*
 * Exchanges JSON messages with a Cast receiver over a custom channel. It builds a bootup request
 * from user, device, session and token data, and it routes each incoming receiver event by its
 * eventName. A play success stops local playback and opens the expanded controls. A bootup failure
 * or token request starts a new cast token request that carries the shared extras. Error, unknown
 * and media-finished events clear the cast session values and send local broadcasts for the
 * controller UI. One shared instance comes from getInstance, and both suspend methods move to the
 * main thread before touching the cast session.
 */
package app.cast

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import app.core.ui.ViewReferences
import app.error2.Logger
import app.player.PlayerManager
import app.system.ProfileRegistry
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.pelvatix.streamtv.mobile.player.cast.ExpandedControlsActivity
import com.valsatec.ennor.djinni.EnnorData
import com.valsatec.ennor.djinni.ServiceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * Custom cast channel exchanging JSON messages with the cast receiver app.
 */
class CastCustomChannel
/**
 * The private constructor together with the companion getInstance means every caller shares one
 * channel, so the extras and lastEventName fields are shared state across all of them.
 */
private constructor () : Cast.MessageReceivedCallback
{
    // Overwritten by every VZ_CUSTOM_EVENT message that carries an eventName, and read only inside
    // onMessageReceived to pick a branch.
    private var lastEventName: String = ""
    // Passed to the token request for bootup failures and token requests, and attached as the
    // "code" extra only on third-party error broadcasts, so it must be set before those messages
    // arrive.
    var extras: Bundle? = null

    override fun onMessageReceived(castDevice: CastDevice, namespace: String,
                   message: String) {
        // Empty messages are dropped without logging or parsing.
        if (message.isNotEmpty()) {
            try {

                Logger.logVerbose("CHROMECAST", "CCCC Message received on cast channel: $message")

                val jsonMessage = JSONObject(message)
                // A message with no eventType, or with an eventType other than VZ_CUSTOM_EVENT, or
                // with no eventName, is ignored silently; all name comparisons ignore case.
                if (jsonMessage.has("eventType")) {
                    val eventType = jsonMessage.getString("eventType")
                    if (eventType.equals("VZ_CUSTOM_EVENT", ignoreCase = true) && jsonMessage.has("eventName")) {
                        lastEventName = jsonMessage.getString("eventName")
                        if (lastEventName.equals("VZ_RESPONSE_PLAY_SUCCESS", ignoreCase = true)) {
                            onPlaySuccess()
                        } else if (lastEventName.equals("VZ_RESPONSE_BOOTUP_FAILED", ignoreCase = true) || lastEventName.equals("VZ_REQUEST_CAST_TOKEN", ignoreCase = true)) {
                            Logger.logApiFailure("CHROMECAST", "Boot up failed received from cast receiver app and making cast token api call.")
                            // A new token request is built each time, with requestCode 0 and
                            // isSessionUpdate true; both VZ_RESPONSE_BOOTUP_FAILED and
                            // VZ_REQUEST_CAST_TOKEN take this same path.
                            CastPlayUtil(requestCode = 0 , isSessionUpdate = true , extras = extras).requestCastToken()
                        } else if(lastEventName.equals("VZ_ERROR_RESPONSE", true)) {
                            handleErrorResponse(jsonMessage)
                        } else if(lastEventName.equals("VZ_RESPONSE_MEDIA_FINISHED", true)) {
                            onMediaFinished()
                        } else if (lastEventName.equals("VZ_RESPONSE_BOOTUP_SUCCESS", ignoreCase = true)) {
                            Logger.logVerbose("CHROMECAST", "CCCC Cast channel gave bootup success")
                        }
                        else {
                            // Every eventName not matched above, including ones the app does not
                            // know, is treated as a receiver error.
                            handleReceiverError(jsonMessage)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Logger.logApiFailure("CHROMECAST", "CCCC Cast Channel Exception parsing receiver message object")

            }

        }
    }

    // Returns the text of {"eventName", "eventType", "eventData": {...}}; because eventData is
    // attached last, a JSONException midway returns a request holding only eventName and
    // eventType.
    suspend fun createStringMessage(): String {
        val castRequest = JSONObject()
        val castData = JSONObject()
        var did: String
        var vzt: String
        var uid: String
        var accountId: String
        try {
            castRequest.put("eventName", "VZ_REQUEST_BOOTUP")
            castRequest.put("eventType", "VZ_CUSTOM_EVENT")
            val ennorData = EnnorData.getInstance()
            uid = ennorData.userName
            castData.put("uid", uid)
            did = ProfileRegistry.getDeviceProfile2().deviceId
            castData.put("did", did)
            castData.put("dt", ProfileRegistry.getDeviceProfile2().deviceType)
            val ennorServiceData = EnnorData.getInstance()
            vzt = ennorServiceData.serviceToken
            castData.put("vzt", vzt)
            // Session fields are read on the main thread; rdid, sid and ct are added only when the
            // session, its device id, its session id or the media source's castToken exist.
            withContext(Dispatchers.Main) {
                val castSession = CastPlayUtil.getCastSession()
                castSession?.apply {
                    if (castDevice?.deviceId != null) {
                        castData.put("rdid", castDevice?.deviceId)
                    }

                    sessionId?.apply {
                        castData.put("sid", this)
                    }

                    CastPlayUtil.currentMediaSource?.apply {
                        castData.put("appid", null)
                        castToken?.let {
                            castData.put("ct", it)
                        }

                    }
                }
            }
            // Environment, log level, app version, app name and account hash are added after the
            // main-thread block, so they follow the session fields in the payload.
            castData.put("env", ProfileRegistry.getAppProfile2().getEnvironment())

            // Requires a live context; if contextRef is null or cleared this throws an NPE, which
            // the JSONException catch does not handle.
            val context = ViewReferences.contextRef?.get()!!
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Falls back to "1" when the preference was never set, and the value is sent as a
            // string, not a number.
            val logLevel = preferences.getString("pref_chromecast_log_level", "1")
            castData.put("loglevel", logLevel)
            castData.put("appVersion", ProfileRegistry.getAppProfile2().getAppVersion())
            castData.put("appname", "streamtv")

            val ennorAccountData: EnnorData = EnnorData.getInstance()
            accountId = ennorAccountData.accountIdHash
            castData.put("accountId", accountId)

            castRequest.put("eventData", castData)
            Logger.printLog("CHROMECAST", Log.ASSERT, "CCCC Cast Channel String Message")
            Logger.logVerbose("CHROMECAST", "CCCC Cast Channel String Message")

        } catch (e: JSONException) {
            e.printStackTrace()
            Logger.logApiFailure("CHROMECAST", "CCCC Cast Channel Exception creating channel string object")
        }
        // Always returns a string, even after a caught JSONException, so callers cannot tell a
        // partial request from a full one.
        return castRequest.toString()
    }

    /**
     * This method handles the VZ_ERROR_RESPONSE logic
     * 1. If the error is a JSON object: clear the cast session and broadcast the error details to the cast controller
     * 2. Otherwise: clear the cast session and broadcast the error text as a client error message
     */
    private fun handleErrorResponse(jsonMessage: JSONObject) {
        Logger.logApiFailure("CHROMECAST", "CCCC Cast channel gave error VZ_ERROR_RESPONSE")
        // lastPlayId is reset before any parsing, so it is cleared even when eventData or error is
        // missing.
        CastPlayUtil.lastPlayId = ""

        if(jsonMessage.has("eventData")){
            // Throws JSONException if eventData is not an object; that exception propagates to the
            // catch in onMessageReceived.
            val errorObj = jsonMessage.getJSONObject("eventData")

            if(errorObj.has("error")){
                val error = errorObj.get("error")

                when (error) {
                    is JSONObject -> {
                        // The layout broadcast goes out for every object-shaped error, before the
                        // third-party check decides which path follows.
                        LocalBroadcastManager.getInstance(ViewReferences.contextRef?.get()!!).sendBroadcast(Intent("com.pelvatix.streamtv.mobile.EXPAND_CONTROLLER_LAYOUT_BROADCAST_ACTION"))
                        var isThirdPartySDK = false
                        if (error.has("isThirdPartySDK")) {
                            val thirdPartySDKToken = error.get("isThirdPartySDK")
                            Logger.logApiFailure(message = "CCCC data:" + thirdPartySDKToken)
                            // A Boolean is used as is, and a String goes through toBoolean, so
                            // "TRUE" gives true; any other type, such as 1, gives false.
                            isThirdPartySDK = when (thirdPartySDKToken) {
                                is Boolean -> {
                                    error.getBoolean("isThirdPartySDK")
                                }
                                is String -> {
                                    error.getString("isThirdPartySDK").toBoolean()
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                        Logger.printLog("CHROMECAST", Log.ASSERT, "CCCC isThirdPartySdk:$isThirdPartySDK")

                        // The third-party path calls endCastSession, while the other paths use
                        // clearCastSession; only this path adds the "code" extra with extras.
                        if(isThirdPartySDK){

                            val broadCastIntent = Intent("com.pelvatix.streamtv.mobile.EXPAND_CONTROLLER_CUSTOM_EUM")

                            CastPlayUtil.clearlCastSessionValues()
                            CastPlayUtil.endCastSession()

                            Logger.logVerbose("CHROMECAST", "CCCC ThirdParty restriction Error/ Client restriction Error")
                            // getString throws if dispCode or message is missing; by then the
                            // session has already been cleared, and no error broadcast is sent.
                            val dispCode = error.getString("dispCode")
                            broadCastIntent.putExtra("error", error.getString("message"))
                            broadCastIntent.putExtra("dispCode",dispCode)
                            broadCastIntent.putExtra("isThirdPartySDK", true)
                            broadCastIntent.putExtra("isClientMessage", false)
                            broadCastIntent.putExtra("code",extras)
                            LocalBroadcastManager.getInstance(ViewReferences.contextRef?.get()!!).sendBroadcast(broadCastIntent)

                        }
                        else {

                            val broadCastIntent = Intent("com.pelvatix.streamtv.mobile.EXPAND_CONTROLLER_CUSTOM_EUM")
                            CastPlayUtil.clearlCastSessionValues()
                            CastPlayUtil.clearCastSession()

                            Logger.logVerbose("CHROMECAST", "CCCC Any other error from receiver if response failure except third party value.")
                            // Here too, a missing message or dispCode throws after the session has
                            // been cleared, so no error broadcast is sent.
                            val clientError = error.getString("message")
                            val dispCode = error.getString("dispCode")
                            broadCastIntent.putExtra("error", clientError)
                            broadCastIntent.putExtra("dispCode",dispCode)
                            broadCastIntent.putExtra("isClientMessage", false)
                            broadCastIntent.putExtra("isThirdPartySDK", false)
                            LocalBroadcastManager.getInstance(ViewReferences.contextRef?.get()!!).sendBroadcast(broadCastIntent)

                        }
                    }
                    else -> {

                        // Plain error text - display client error UI
                        val broadCastIntent = Intent("com.pelvatix.streamtv.mobile.EXPAND_CONTROLLER_CUSTOM_EUM")
                        CastPlayUtil.clearlCastSessionValues()
                        CastPlayUtil.clearCastSession()
                        Logger.logApiFailure("CHROMECAST", "CCCC Receiver response failure: isClientMessage")
                        // Any non-object error, including a number or boolean, is sent as its
                        // text form.
                        broadCastIntent.putExtra("error", error.toString())
                        // isClientMessage is true only on this non-object branch, and no dispCode
                        // is attached here.
                        broadCastIntent.putExtra("isClientMessage", true)
                        broadCastIntent.putExtra("isThirdPartySDK", false)
                        LocalBroadcastManager.getInstance(ViewReferences.contextRef?.get()!!).sendBroadcast(broadCastIntent)
                    }

                }
            }
        }
    }


    /**
     * on media finished triggered on completion of media at cast receiver app.
     */
    private fun onMediaFinished(){
        // The mini-controller flag is set before the session values are cleared, so it holds once
        // the player is closed.
        CastPlayUtil.shouldShowMiniController = true
        CastPlayUtil.clearlCastSessionValues()
        CastPlayUtil.clearCastSession()
        Logger.logVerbose("CHROMECAST", "CCCC Casting finished playing Media content")
        // Tells the local player UI to close through a local broadcast; this event sends no error
        // details.
        LocalBroadcastManager.getInstance(ViewReferences.contextRef?.get()!!).sendBroadcast(Intent("com.pelvatix.streamtv.mobile.receiver.CLOSE_PLAYER"))
    }

    /**
     * on play success triggered from the successful cast bootup and play status.
     * stop the local playback and go to cast player controls
     */
    private fun onPlaySuccess() {
        // Local playback is stopped before the expanded controls open, so the two do not play at
        // once.
        PlayerManager.stopPlayback()
        val cPlayerIntent = Intent(ViewReferences.contextRef?.get()!!, ExpandedControlsActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when contextRef holds a non-Activity
        // context.
        cPlayerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ViewReferences.contextRef?.get()!!.startActivity(cPlayerIntent)
        Logger.logVerbose("CHROMECAST", "CCCC Boot up success and play success received from cast receiver app.")
    }

    /**
     * This method handles the receiver error that might be triggered in CHROMECAST open channel.
     */
    private fun handleReceiverError(jsonMessage: JSONObject) {
        Logger.logApiFailure("CHROMECAST", "CCCC Cast Channel got error from receiver with response failure where we don't have eventNameValue")
        // Session values are cleared first, whatever the payload holds, so the session is gone
        // even when no error broadcast follows.
        CastPlayUtil.clearlCastSessionValues()
        CastPlayUtil.clearCastSession()
        if(jsonMessage.has("eventData")){
            val errorObject = jsonMessage.getJSONObject("eventData")
            if(errorObject.has("error")){
                // Unlike handleErrorResponse, this expects error to be an object; a string error
                // throws JSONException, which the catch in onMessageReceived handles.
                val error = errorObject.getJSONObject("error")
                LocalBroadcastManager.getInstance(ViewReferences.contextRef?.get()!!).sendBroadcast(Intent("com.pelvatix.streamtv.mobile.EXPAND_CONTROLLER_LAYOUT_BROADCAST_ACTION"))
                // The error text is read from a nested "error" key inside the error object;
                // without it only the layout broadcast is sent.
                if(error.has("error")){

                    Logger.logVerbose("CHROMECAST", "CCCC Any other error from receiver if response failure. We do not have eventNameValue")
                    val cristalError = error.getString("error")
                    val broadCastIntent = Intent("com.pelvatix.streamtv.mobile.EXPAND_CONTROLLER_CUSTOM_EUM")
                    broadCastIntent.putExtra("error", cristalError)
                    broadCastIntent.putExtra("isClientMessage", false)
                    broadCastIntent.putExtra("isThirdPartySDK", false)
                    LocalBroadcastManager.getInstance(ViewReferences.contextRef?.get()!!).sendBroadcast(broadCastIntent)

                }
            }
        }
    }

    /**
     * Send message to chrome receivers on cast channel.
     * @param message String message as JSON data which will be sent to the chrome receiver
     */
    suspend fun sendMessage(message: String) {
        // Any exception during the send is logged and swallowed, so the caller is never told that
        // the send failed.
        try {
            withContext(Dispatchers.Main) {
                // With no active cast session the block yields null and nothing is sent.
                CastPlayUtil.getCastSession()?.apply {
                    val channelName = getCastChannelName()
                    val payload = message
                    // The channel send has to happen on the main thread, which is why the whole
                    // block runs inside withContext(Dispatchers.Main).
                    // The outer null covers the case of no cast session.
                    return@withContext sendMessage(channelName, payload)
                }
                null
            }
        } catch (e:Exception){
            Logger.logApiFailure("CHROMECAST", "CCCC Exception while sending message" + e.message)
        }
    }

    // Reads the config key "cast_channel_name"; with requestedType fixed to String::class, the
    // String branch supplies the result.
    fun getCastChannelName(): String {
        val requestedType: KClass<*> = String::class
        var value: Any = when(requestedType){
            Int::class ->{
                ServiceConfig.getInstance().getIntValueForKey(arrayListOf("cast_channel_name")) ?: 0
            }
           Long::class ->{
               ServiceConfig.getInstance().getLongValueForKey(arrayListOf("cast_channel_name")) ?: 0L
           }
            Float::class -> {
                ServiceConfig.getInstance().getFloatValueForKey(arrayListOf("cast_channel_name")) ?: 0f
            }
            Double::class -> {
                ServiceConfig.getInstance().getDoubleValueForKey(arrayListOf("cast_channel_name")) ?: 0.0
            }
            Boolean::class -> {
                ServiceConfig.getInstance().getBoolValueForKey(arrayListOf("cast_channel_name")) ?: false
            }
            String::class -> {
                // orEmpty turns a missing value into an empty string, and every "%x" in the value
                // is then rewritten as "%s".
                val stringValue = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("cast_channel_name")).orEmpty()
                stringValue.replace("%x", "%s")

            }
            ArrayList::class -> {
                ServiceConfig.getInstance().getStringArrayValueForKey(arrayListOf("cast_channel_name")) ?: ArrayList<String>()
            }
            else -> {
                val errorMessage = "Unsupported data type ${String::class.java.getName()} is requested."
                Logger.logError(message = errorMessage)
                throw RuntimeException(errorMessage)
            }
        }
        // The cast succeeds because the String branch produces the value.
        return value as String
    }

    companion object {
        private var instance:CastCustomChannel? = null

        /**
         * Synchronized so that concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(): CastCustomChannel {
            if (instance == null) {
                instance = CastCustomChannel()
            }
            return instance!!
        }
    }
}
