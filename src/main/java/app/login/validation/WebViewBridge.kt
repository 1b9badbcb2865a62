/*
 * Exposes three methods to page JavaScript: one opens a link in an external browser and two report
 * which login screen the page shows. updateFooterUI folds seven page flags into three booleans for
 * callbackListener, while onWebViewScreenType picks a single WebViewScreenType for the optional
 * screenListener. The WebView calls these methods on a background thread, not the main thread.
 */
package app.login.validation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

class WebViewBridge(var context: Context, var callbackListener: (twoFAVisibility: Boolean, navigateTryAgain: Boolean, navigateToSignIn: Boolean) -> Unit, var screenListener: ((WebViewScreenType) -> Unit)? = null ) {


    @JavascriptInterface
    fun navigateToExternalBrowser(url:String){
        // Only http and https links leave the app. Empty strings and other schemes are ignored
        // without notice.
        if(url.isNotEmpty()){
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            if (scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)) {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE))
            }
        }
    }

    @JavascriptInterface
    fun updateFooterUI(twoFA: Boolean, twoFATryAgain: Boolean, lockedOut: Boolean, wireLineLockedOut: Boolean, isErrorScreen: Boolean, isChallengeScreen: Boolean, isSignInScreen: Boolean){
        // With twoFA and isSignInScreen both true, the first flag is false because the sign-in
        // screen overrides it. The third flag is isChallengeScreen alone.
        callbackListener.invoke((twoFA || isChallengeScreen) && !isSignInScreen,
            (twoFATryAgain || lockedOut || wireLineLockedOut || isErrorScreen),
            isChallengeScreen)
    }

    @JavascriptInterface
    fun onWebViewScreenType(twoFA: Boolean, twoFATryAgain: Boolean, lockedOut: Boolean, wireLineLockedOut: Boolean, isErrorScreen: Boolean, isChallengeScreen: Boolean, isSignInScreen: Boolean){
        screenListener?.invoke(
            when{
                twoFA -> WebViewScreenType.TwoFAScreen
                twoFATryAgain -> WebViewScreenType.TwoFATryAgainScreen
                lockedOut -> WebViewScreenType.AccountLockedScreen
                wireLineLockedOut -> WebViewScreenType.WireLineAccountLockedScreen
                isErrorScreen -> WebViewScreenType.ErrorScreen
                isChallengeScreen -> WebViewScreenType.ChallengeScreen
                isSignInScreen -> WebViewScreenType.SignInScreen
                else -> WebViewScreenType.ScreenTypeUnknown
            }
        )
    }

}
