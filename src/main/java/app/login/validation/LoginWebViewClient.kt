/*
 * Watches a login WebView's page loads, errors and navigations, and publishes page progress
 * through pageState and the sign-in outcome through loginResult. After each finished page and each
 * error it injects a script that checks for known element ids and reports the screen it finds
 * through a JavaScript object named Android, which must be registered on the WebView under that
 * name. A navigation to an stvapp URL ends the flow: the tokens are taken from its query and the
 * diagnostic logs are reset. LiveData values are set directly, so these callbacks must run on the
 * main thread.
 */
package app.login.validation

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import app.error2.Logger
import app.system.ProfileRegistry
import app.util.ToastRunnable
import java.net.HttpURLConnection

class LoginWebViewClient : WebViewClient() {

    /**
     * Holds the latest WebView error code or HTTP status, whichever came last, and is cleared only
     * when an stvapp redirect completes the login.
     */
    @JvmField var lastErrorCode: Int? = null
    /**
     * Set by a refresh request in shouldOverrideUrlLoading and consumed once by the next
     * onPageFinished.
     */
    var clearHistoryPending = false
    /**
     * Receives one LoginInfo for each completed stvapp redirect or each failure that postFailure
     * reports.
     */
    val loginResult = MutableLiveData<LoginInfo>()
    /**
     * Set to Start by onPageStarted, to Loading by shouldOverrideUrlLoading and to Finished by
     * onPageFinished, and stays None until the first of these runs.
     */
    val pageState = MutableLiveData<PageLoadState>(PageLoadState.None)

    override fun onPageFinished(view: WebView?, url: String?) {
        // putAll overwrites only these keys, so an errorCode left by an earlier error stays in the
        // map. A null URL is stored as an empty string.
        eventParams.putAll(mapOf("webViewCb" to "onFinish", "url" to (url?:""), "webViewScreen" to ""))
        // The script passes seven booleans, in the parameter order of
        // WebViewBridge.onWebViewScreenType, to Android.onWebViewScreenType. The result callback
        // is null because the answer comes back through that bridge call.
        view?.evaluateJavascript("javascript:var twoFA = document.body.contains(document.getElementById('ottvs-2f'));\n" +
                "var isSignInScreen = document.body.contains(document.getElementById('ottvs-signin'));\n"+
                "var twoFATryAgain = document.body.contains(document.getElementById('ottvs-2f-lock'));\n"+
                "var lockedOut = document.body.contains(document.getElementById('ottvs-lockout'));\n"+
                "var isChallengeScreen = document.body.contains(document.getElementById('ottvs-cqa'));\n"+
                "var wireLineLockedOut = document.body.contains(document.getElementById('ottvs-res-lockout'));\n"+
                "var isErrorScreen = document.body.contains(document.getElementById('bannererror'));\n" +
                "Android.onWebViewScreenType(twoFA, twoFATryAgain, lockedOut, wireLineLockedOut, isErrorScreen, isChallengeScreen, isSignInScreen);",
            null
        )
        Logger.logAssert(message = "Login OAuth - onPageFinished - $url")
        // The history is cleared after the new page has finished, so the entries before it are
        // dropped. Resetting the flag limits this to the first finished page after a refresh
        // request.
        if (clearHistoryPending) {
            view?.clearHistory()
            clearHistoryPending = false
        }
        pageState.value = PageLoadState.Finished
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
        // A null error leaves this null, which overwrites any earlier code.
        lastErrorCode = e?.errorCode
        // The code and description are joined with no separator, so code -2 with description x is
        // logged as -2x. A null request is logged as the text null.
        eventParams.putAll(mapOf("webViewCb" to "onError", "url" to request?.url.toString(), "webViewScreen" to "", "errorCode" to "${e?.errorCode}${e?.description}"))
        view?.evaluateJavascript("javascript:var twoFA = document.body.contains(document.getElementById('ottvs-2f'));\n" +
                "var isSignInScreen = document.body.contains(document.getElementById('ottvs-signin'));\n"+
                "var twoFATryAgain = document.body.contains(document.getElementById('ottvs-2f-lock'));\n"+
                "var lockedOut = document.body.contains(document.getElementById('ottvs-lockout'));\n"+
                "var isChallengeScreen = document.body.contains(document.getElementById('ottvs-cqa'));\n"+
                "var wireLineLockedOut = document.body.contains(document.getElementById('ottvs-res-lockout'));\n"+
                "var isErrorScreen = document.body.contains(document.getElementById('bannererror'));\n" +
                "Android.onWebViewScreenType(twoFA, twoFATryAgain, lockedOut, wireLineLockedOut, isErrorScreen, isChallengeScreen, isSignInScreen);",
            null
        )
        Logger.logAssert(message = "Login OAuth On sso error: ${e?.errorCode}.")
        val context = view?.context
        val message = "Login Failed with error - ${e?.errorCode}…"
        // The toast appears only when the profile registry reports that it is enabled, and it is
        // posted to the main looper.
        if (ProfileRegistry.getInstance().isEnabled) {
            Handler(Looper.getMainLooper()).post(ToastRunnable(context, message))
        }
        // Subresource failures are only logged. Only a main-frame error can post a failure result.
        if (request?.isForMainFrame == true) e?.let {
            when (it.errorCode) {
                // Any code not listed here leaves loginResult unchanged.
                ERROR_HOST_LOOKUP,
                WebViewClient.ERROR_CONNECT,
                HttpURLConnection.HTTP_BAD_REQUEST,
                ERROR_TIMEOUT,
                ERROR_FAILED_SSL_HANDSHAKE -> postFailure(it.errorCode)
            }
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, response)
        // This overwrites the same field that onReceivedError uses, so the field may hold either a
        // status or a WebView error code.
        lastErrorCode = response?.statusCode
        eventParams.putAll(mapOf("webViewCb" to "onError", "url" to request?.url.toString(), "webViewScreen" to "", "errorCode" to "${response?.statusCode}"))
        view?.evaluateJavascript("javascript:var twoFA = document.body.contains(document.getElementById('ottvs-2f'));\n" +
                "var isSignInScreen = document.body.contains(document.getElementById('ottvs-signin'));\n"+
                "var twoFATryAgain = document.body.contains(document.getElementById('ottvs-2f-lock'));\n"+
                "var lockedOut = document.body.contains(document.getElementById('ottvs-lockout'));\n"+
                "var isChallengeScreen = document.body.contains(document.getElementById('ottvs-cqa'));\n"+
                "var wireLineLockedOut = document.body.contains(document.getElementById('ottvs-res-lockout'));\n"+
                "var isErrorScreen = document.body.contains(document.getElementById('bannererror'));\n" +
                "Android.onWebViewScreenType(twoFA, twoFATryAgain, lockedOut, wireLineLockedOut, isErrorScreen, isChallengeScreen, isSignInScreen);",
            null
        )
        // Only a 502 status posts a failure. Unlike onReceivedError, there is no main-frame check,
        // so a 502 on any resource fails the login.
        response?.let {
            if (HttpURLConnection.HTTP_BAD_GATEWAY == response.statusCode) {
                postFailure(response.statusCode)
                Logger.logAssert(message = "on sso error: ${response.statusCode}.${response.reasonPhrase}")
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, e: SslError) {
        // This entry goes to redirectLog, not eventParams, and records the whole SslError in its
        // string form.
        redirectLog.add(mapOf("webViewCb" to "onError", "url" to e.url, "webViewScreen" to "", "errorCode" to "${e}"))
        view.evaluateJavascript("javascript:var twoFA = document.body.contains(document.getElementById('ottvs-2f'));\n" +
                "var isSignInScreen = document.body.contains(document.getElementById('ottvs-signin'));\n"+
                "var twoFATryAgain = document.body.contains(document.getElementById('ottvs-2f-lock'));\n"+
                "var lockedOut = document.body.contains(document.getElementById('ottvs-lockout'));\n"+
                "var isChallengeScreen = document.body.contains(document.getElementById('ottvs-cqa'));\n"+
                "var wireLineLockedOut = document.body.contains(document.getElementById('ottvs-res-lockout'));\n"+
                "var isErrorScreen = document.body.contains(document.getElementById('bannererror'));\n" +
                "Android.onWebViewScreenType(twoFA, twoFATryAgain, lockedOut, wireLineLockedOut, isErrorScreen, isChallengeScreen, isSignInScreen);",
            null
        )
        // Certificate errors are never bypassed; the default handling cancels the load
        super.onReceivedSslError(view, handler, e)
    }

    /**
     * Returns true only for stvapp URLs, which stops the WebView from loading them. Every other
     * URL returns false and loads normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        redirectLog.add(mapOf("webViewCb" to "onRedirect", "url" to request?.url.toString(), "webViewScreen" to ""))
        pageState.value = PageLoadState.Loading
        Logger.logAssert(message = "shouldOverrideUrlLoading")
        request?.let {
            val rurl = request.url.toString()
            // The query is removed before logging, so token parameters are not written to the log.
            Logger.logAssert(message = "shouldOverrideUrlLoading - URL going to be loaded - ${request.url.buildUpon().clearQuery().build()}")
            val uri = Uri.parse(rurl)
            if (uri.scheme?.startsWith("stvapp") == true) {
                loginResult.value = LoginInfo(
                    validationState = (uri.getQueryParameter("at").isNullOrEmpty().not() && uri.getQueryParameter("rt").isNullOrEmpty().not() &&
                            uri.getQueryParameter("uid").isNullOrEmpty().not()).let { if(it) OperationResult.Success else OperationResult.Failure },
                    accessToken = uri.getQueryParameter("at"),
                    refreshToken = uri.getQueryParameter("rt"),
                    userId = uri.getQueryParameter("uid"),
                    expiresIn = uri.getQueryParameter("expiresin")
                )
                // The logs and the last error are reset only on this path, once the login flow has
                // produced its result.
                eventParams.clear()
                redirectLog.clear()
                lastErrorCode = null
                return true
            } else if (request.url.getQueryParameter("refresham").toBoolean()) {
                // Reached when the refresham value equals true, ignoring case. A missing or other
                // value counts as false.
                val context = view?.context
                val message = "Login refresh needed…"
                if (ProfileRegistry.getInstance().isEnabled) {
                    Handler(Looper.getMainLooper()).post(ToastRunnable(context, message))
                }
                // The page still loads because false is returned. The history is cleared later, in
                // onPageFinished.
                clearHistoryPending = true
            }
        }
        return false
    }

    /**
     * Publishes a Failure with only errorCode set, so postFailure(502) gives errorCode "502" and
     * null tokens. It must be called on the main thread because it sets the LiveData value
     * directly.
     */
    fun postFailure(code: Int) {
        loginResult.value = LoginInfo(
            validationState = OperationResult.Failure,
            errorCode = code.toString()
        )
    }

    /**
     * Gains one entry for each page start, redirect and SSL error, and is emptied only by an
     * stvapp redirect.
     */
    @JvmField val redirectLog = mutableListOf<Map<String, String>>()
    /**
     * Keeps only the latest value for each key and is cleared together with redirectLog.
     */
    @JvmField val eventParams = mutableMapOf<String, String>()
    @JvmField var screenName = "Login"

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        redirectLog.add(mapOf("webViewCb" to "onStart", "url" to (url?:""), "webViewScreen" to ""))
        Logger.logAssert(message = "onPageStarted - $url")
        pageState.value = PageLoadState.Start
        super.onPageStarted(view, url, favicon)
    }


    enum class PageLoadState {
        None,
        Start,
        Loading,
        Finished
    }

    companion object
}
