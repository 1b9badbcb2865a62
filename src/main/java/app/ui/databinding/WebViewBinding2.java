package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout whose root is itself a WebView; WebViewBinding3 fills it from slot 0.
 */
public abstract class WebViewBinding2 extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;

    public WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Holds no other view; with the WebView as the root, this field and the root are the same
        // view.
        this.webView = webView;
    }
}
