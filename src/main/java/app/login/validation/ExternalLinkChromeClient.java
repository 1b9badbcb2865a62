/*
 * Handles a WebView's request to open a new window by sending the target out of the web view
 * instead of opening a window. The link comes from the hit test result of the last touch. When
 * there is none, a script in the page reads the continueUrl field and passes it to the page's
 * Android bridge object.
 */
package app.login.validation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ExternalLinkChromeClient extends WebChromeClient {
    /**
     * Used only to start the VIEW activity for a clicked link.
     */
    public final Context context;

    public ExternalLinkChromeClient(Context context) {
        this.context = context;
    }

    // Opens the clicked link outside the web view; without a link the page is asked
    // to hand its continue URL to the external browser.
    @Override // android.webkit.WebChromeClient
    public boolean onCreateWindow(WebView webView, boolean z2, boolean z3, Message message) {
        WebView.HitTestResult hitTestResult;
        if (webView != null) {
            hitTestResult = webView.getHitTestResult();
        } else {
            hitTestResult = null;
        }
        String extra;
        if (hitTestResult != null) {
            extra = hitTestResult.getExtra();
        } else {
            extra = null;
        }
        // A null web view also ends up here, and then nothing happens.
        if (extra == null) {
            if (webView != null) {
                webView.evaluateJavascript("javascript:var result = document.getElementById('continueUrl').value;\nAndroid.navigateToExternalBrowser(result);", null);
            }
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(extra));
            context.startActivity(intent);
        }
        return true;
    }
}
