package com.pelvatix.streamtv.mobile.startup.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.valsatec.ennor.djinni.ServiceConfig;

import java.util.ArrayList;

import app.error.EventCode;
import app.error.StvError;
import app.extensions.StringExtensionsKt;
import app.extensions.ThreadExtensionsKt;
import app.extensions.ValidationExtensionsKt;
import app.login.validation.LoginInfo;
import app.login.validation.LoginOAuthScreenRef;
import app.login.validation.LoginRegisterViewRef;
import app.login.validation.LoginTroubleLinkUpdater;
import app.login.validation.LoginWebViewClient;
import app.login.validation.ValidationType;
import app.login.validation.WebViewBridge;
import app.ui.base.BaseFragment;
import app.ui.databinding.LoginBinding;

/**
 * The start-up sign-in screen (fragment_login): the SSO page in a WebView. The page's redirect
 * gives a LoginInfo, which goes to the start-up view model's loginReceiver, as the re-validation
 * dialog sends its result; the view model then starts the bootup.
 */
public final class LoginFragment extends BaseFragment {
    public LoginWebViewClient webClient;
    public LoginBinding loginBinding;
    public String loginUrl;

    @Override
    public String getScreenName() {
        return "LoginFragment";
    }

    /**
     * These static helpers let the bridge's reference classes reach the fragment's members.
     */
    public static LoginBinding getBinding(LoginFragment loginFragment) {
        return loginFragment.loginBinding;
    }

    public static void onLoginClicked(LoginFragment loginFragment) {
        loginFragment.loadLogin();
    }

    public static void updateRegisterView(LoginFragment loginFragment, boolean twoFAVisibility,
            boolean navigateTryAgain, boolean navigateToSignIn) {
        loginFragment.updateRegisterView(twoFAVisibility, navigateTryAgain, navigateToSignIn);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding maps the layout's views by their ids itself.
        loginBinding = new LoginBinding(null, inflater.inflate(R.layout.fragment_login, container, false));
        webClient = new LoginWebViewClient();

        // webView is wv_login; the footer (contentLayout) holds the trouble link (footerText) and
        // the register text (subtitleText, labelText).
        loginBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        loginBinding.webView.setWebViewClient(webClient);
        WebSettings settings = loginBinding.webView.getSettings();
        // The SSO page and FOOTER_SCRIPT need JavaScript.
        settings.setJavaScriptEnabled(true);
        // Together with the wide viewport, this fits the page to the WebView's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Page scripts reach the bridge as "Android".
        loginBinding.webView.addJavascriptInterface(
                new WebViewBridge(requireContext(), new LoginRegisterViewRef(this), new LoginOAuthScreenRef(this)),
                "Android");

        loginBinding.footerText.setOnClickListener(v -> openConfigLink("sso_forgot_link"));
        loginBinding.labelText.setOnClickListener(v -> openConfigLink("sso_new_user_reg"));

        // Observers are bound to the view's lifecycle, so they stop with the binding.
        webClient.getLoginResult().observe(getViewLifecycleOwner(), loginObserver);
        webClient.getPageState().observe(getViewLifecycleOwner(), pageState -> {
            // Each loaded page tells the bridge which of the sign-in screens it is
            // (updateFooterUI), as the re-validation dialog's pages do.
            if (pageState == LoginWebViewClient.PageLoadState.Finished) {
                // The script runs after every finished page, so the footer follows each step of
                // the sign-in.
                loginBinding.webView.evaluateJavascript(FOOTER_SCRIPT, null);
            }
        });

        // loginUrl is null when the configuration has no page; loadLogin then does nothing.
        loginUrl = ValidationExtensionsKt.getValidationUrl(ValidationType.Login);
        loadLogin();
        return loginBinding.getRoot();
    }

    /**
     * Every result, success or not, goes to the view model, which decides between bootup and the
     * login error.
     */
    private final Observer<LoginInfo> loginObserver = new Observer<LoginInfo>() {
        @Override
        public void onChanged(LoginInfo loginInfo) {
            Bundle bundle = new Bundle();
            // The "loginInfo" key and the code 200 are what loginReceiver reads, as the
            // re-validation dialog sends them.
            bundle.putParcelable("loginInfo", loginInfo);
            ((StartUpActivity) requireActivity()).getViewModel().loginReceiver.send(200, bundle);
        }
    };

    /**
     * Loads the SSO page afresh. With no page in the configuration nothing loads.
     */
    public final void loadLogin() {
        if (loginUrl != null) {
            // Clearing the cache, disk files included, makes each load fetch the SSO page fresh
            // instead of a cached one.
            loginBinding.webView.clearCache(true);
            loginBinding.webView.loadUrl(loginUrl);
        }
    }

    /**
     * The element ids tell the sign-in screens apart. The argument order must match
     * WebViewBridge.updateFooterUI.
     */
    private static final String FOOTER_SCRIPT = "javascript:"
            + "var twoFA = document.body.contains(document.getElementById('ottvs-2f'));\n"
            + "var isSignInScreen = document.body.contains(document.getElementById('ottvs-signin'));\n"
            + "var twoFATryAgain = document.body.contains(document.getElementById('ottvs-2f-lock'));\n"
            + "var lockedOut = document.body.contains(document.getElementById('ottvs-lockout'));\n"
            + "var isChallengeScreen = document.body.contains(document.getElementById('ottvs-cqa'));\n"
            + "var wireLineLockedOut = document.body.contains(document.getElementById('ottvs-res-lockout'));\n"
            + "var isErrorScreen = document.body.contains(document.getElementById('ottvs-error'));\n"
            + "Android.updateFooterUI(twoFA, twoFATryAgain, lockedOut, wireLineLockedOut, isErrorScreen, isChallengeScreen, isSignInScreen);";

    /**
     * The register text is for the sign-in form only: it hides on the two-factor and challenge
     * screens and on error or lock-out screens.
     */
    public final void updateRegisterView(boolean twoFAVisibility, boolean navigateTryAgain, boolean navigateToSignIn) {
        // Register shows only when all three are false. On the two-factor screen (true, false,
        // false), for example, it hides.
        boolean showRegister = !twoFAVisibility && !navigateTryAgain && !navigateToSignIn;
        int visibility = showRegister ? View.VISIBLE : View.GONE;
        // The bridge calls this on the WebView's script thread.
        loginBinding.getRoot().post(() -> {
            loginBinding.subtitleText.setVisibility(visibility);
            loginBinding.labelText.setVisibility(visibility);
        });
        // The trouble link hides on the two-factor screens; after an error or a lock-out it offers
        // the try-again help (SSO_UI 104) instead of the sign-in help (SSO_UI 103).
        StvError tryAgain = new StvError(EventCode.SSO_UI.getValue(), "104").resolveEumData();
        StvError troubleSigningIn = new StvError(EventCode.SSO_UI.getValue(), "103").resolveEumData();
        // The trouble link is a view change, so it too runs on the main thread.
        ThreadExtensionsKt.runOnMain(new LoginTroubleLinkUpdater(this, twoFAVisibility, navigateTryAgain, tryAgain, troubleSigningIn));
    }

    private void openConfigLink(String key) {
        ArrayList<String> keys = new ArrayList<>();
        keys.add(key);
        // The key is passed as a list of one.
        String link = ServiceConfig.getInstance().getStringValueForKey(keys);
        // Config links use "%x" placeholders, rewritten to "%s"; a missing key gives an empty link.
        StringExtensionsKt.open((link == null ? "" : link).replace("%x", "%s"), requireContext());
    }
}
