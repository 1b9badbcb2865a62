/*
 * Shows a web page inside the help screen. onCreateView reads the page address and toolbar title
 * from the fragment arguments, passes the title to the host HelpActivity, and loads the page in a
 * WebView with JavaScript and DOM storage enabled. A nested WebViewClient keeps link navigation
 * inside the same WebView, so the toolbar's home button can step back through page history before
 * leaving the fragment.
 */
package com.pelvatix.streamtv.mobile.settings.help

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.ui.databinding.WebViewBinding
import com.pelvatix.streamtv.mobile.R

class ViewTicketsFragment : BaseFragment() {
    override fun getScreenName(): String = "ViewTicketsFragment"

    lateinit var displayBinding: WebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        displayBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_tickets, container, false)

        // A missing argument becomes the text "null" through toString, not a Kotlin null.
        val safeArgs = arguments?.getString("LOAD_URL").toString()
        val title = arguments?.getString("ACTION_BAR_TITLE").toString()
        // The cast expects the host to be HelpActivity. Enabling the options menu lets home-button
        // clicks reach onOptionsItemSelected.
        activity?.let {
            (it as HelpActivity).updateToolbar(title)
            setHasOptionsMenu(true)
        }

        val webView = displayBinding.webView
        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.domStorageEnabled = true
        webView.webViewClient = CustomWebViewClient()
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webView.setBackgroundColor(0)
        webView.loadUrl(safeArgs)

        return displayBinding.root
    }

    private class CustomWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler, error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Loading the URL here and returning true keeps each clicked link inside this WebView
         * rather than handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                // Home goes one page back in the WebView history first, and pops this fragment off
                // the navigation back stack only when no history remains.
                if (displayBinding.webView.canGoBack()) {
                    displayBinding.webView.goBack()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
        return false
    }

    companion object
}
