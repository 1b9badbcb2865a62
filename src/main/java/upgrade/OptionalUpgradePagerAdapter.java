/*
 * Pager adapter that shows one web page per URL in the given list, each in a WebView inflated from
 * a page layout. All pages share one WebViewClient. That client turns each navigation into an
 * ACTION_VIEW intent started from the activity, so links open outside the pager and the page
 * itself does not change. The key the pager tracks for each page is the inflated root view itself,
 * and isViewFromObject matches it by equality.
 */
package upgrade;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvatix.streamtv.mobile.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionalUpgradePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<String> urls;
    /**
     * One client serves all pages; it reads the adapter's activity when a link is followed, not
     * when the client is created.
     */
    public final WebViewClient webClient = new WebViewClient() {
        // Request-based variant, which WebView calls from API 24; it takes the URL from the
        // request and then acts like the string variant.
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }

            if (request == null) {
                Intrinsics.checkNotNullParameter(request, "request");
                throw null;
            }
            String url = request.getUrl().toString();
            Intrinsics.checkExpressionValueIsNotNull(url, "request.url.toString()");

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            Activity activity = OptionalUpgradePagerAdapter.this.activity;
            if (activity != null) {
                activity.startActivity(intent);
            }
            // Returning true stops the WebView from loading the URL itself, even when there was no
            // activity to open it with.
            return true;
        }

        // String-based variant, which WebView calls on platform versions before API 24.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            if (url == null) {
                Intrinsics.checkNotNullParameter(url, "url");
                throw null;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            Activity activity = OptionalUpgradePagerAdapter.this.activity;
            if (activity != null) {
                activity.startActivity(intent);
            }
            return true;
        }
    };

    @Override
    public int getCount() {
        // The page count equals the list size, so an empty list gives no pages.
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so the view joins the container only through the explicit addView
        // below.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_optional_upgrade_pager_item, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(acti…r_item, container, false)");
        WebView webView = view.findViewById(R.id.wv_optional_upgrade);
        String url = urls.get(position);
        // If the layout has no WebView with that id, the page is still added, but nothing is
        // loaded into it.
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            Intrinsics.checkExpressionValueIsNotNull(webSettings, "it.settings");
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(webClient);
            webView.loadUrl(url);
        }
        // The pager needs the page added to the container and the same object returned as its key.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            throw null;
        }
        // instantiateItem returns the root view as the key, so a page matches only its own view.
        return Intrinsics.areEqual(view, obj);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            throw null;
        }
        container.removeView((WebView) obj);
    }

    public OptionalUpgradePagerAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.urls = list;
    }
}
