/*
 * Hosts a web sign-in page inside a frameless dialog and turns its outcome into a result sent to
 * the caller's ResultReceiver. onCreateView builds the binding and sets up the WebView with
 * LoginWebViewClient. It observes that client's loginResult and pageState LiveData and loads the
 * URL derived from the validation type. stateObserver drives the spinners, runs a page-inspection
 * script after each finished load that calls back through the "Android" bridge, and reveals the
 * native header and footer once. loginObserver checks the returned user, hands tokens on and
 * reports the result; the toolbar buttons report Canceled or Closed the same way.
 * validationBinding is lateinit and set in onCreateView, so every method touching it must run
 * after that.
 */
package app.login.validation

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.ResultReceiver
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.Ennor
import com.valsatec.ennor.djinni.EnnorData
import com.valsatec.ennor.djinni.ServiceConfig
import com.valsatec.ennor.djinni.SsoInfo

import app.ui.databinding.LoginBaseBinding
import app.ui.databinding.LoginScreenImpl
import app.login.validation.LoginWebViewClient
import app.login.validation.LoginWebViewClient.PageLoadState
import app.login.validation.LoginInfo
import app.login.validation.OperationResult
import app.login.validation.ValidationType
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.ui.base.BaseDialogFragment
import app.util.QuateBexNavigator
import app.fullscreendialog.FullScreenDialog
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType
import app.analytics.AuthorizationLog as AnalyticsTracker
import app.extensions.getValidationUrl
import app.extensions.gone
import app.extensions.open
import app.extensions.runOnMain
import app.extensions.visible

/**
 * When closeOnExit is false, a login result and the exit button still send their results but leave
 * this dialog on screen for the caller to remove.
 */
class ValidationDialogFragment(private val validationDataSource: ValidationDataSource, private val closeOnExit: Boolean = true) : BaseDialogFragment(), View.OnClickListener {

    override fun getScreenName() = "ValidationDialogFragment"

    /**
     * Assigned in onCreateView; onActivityCreated, both observers and the click handlers read it,
     * so none of them may run before the view is created.
     */
    private lateinit var validationBinding: LoginBaseBinding
    /**
     * Stays null when getValidationUrl yields null, in which case nothing is loaded and
     * reloadLogin does nothing.
     */
    private var loginUrl: String? = null
    @JvmField val webClient = LoginWebViewClient()

    /**
     * True until the first Finished page state, so the one-time reveal of the native views in
     * stateObserver runs exactly once per fragment instance.
     */
    private var initialState = true

    /**
     * Runs after onCreateView, so the binding exists here; the bridge is registered as "Android",
     * the name the script in stateObserver calls, and gets postDialogAction as its callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        context?.run {
            validationBinding.wvLogin.addJavascriptInterface(WebViewBridge(this, this@ValidationDialogFragment::postDialogAction), "Android")
        }
    }

    private val loginObserver = Observer<LoginInfo> { info ->
        Logger.log(message = "Login OAuth - Login data received")
        // Any state other than Success, including a null info, skips the user check and token
        // handoff but still dismisses (if closeOnExit) and sends the result.
        if (info?.validationState == OperationResult.Success) {
            val userId = info.userId ?: ""
            // A null userId becomes an empty string before comparing; on a mismatch a warning
            // dialog is shown whose dismiss action closes this dialog, and the early return means
            // no result reaches the receiver.
            if (!isCurrentUser(userId)) {
                val error = StvError(EventCode.SSO_UI.value, "101")
                error.resolveEumData()
                Logger.log(message = "##### stverror :: ${error.displayCode} ::  ${error.displayCode}")
                val data = FullScreenDialogData(MessageType.Warning, error.title.toString(), error.messageHtml.toString(), getString(R.string.dialog_dismiss_action_title), null, object : ResultReceiver(null) { override fun onReceiveResult(resultCode: Int, resultData: Bundle?) { dismissAllowingStateLoss() } })
                FullScreenDialog.newInstance(data).also {
                    QuateBexNavigator.showFragment(requireActivity().supportFragmentManager, it, "ValidationDialogFragment")
                }
                return@Observer
            }
            if (validationDataSource.validationType == ValidationType.Purchase) {
                // The non-null assertion throws if the footer layout lacks this checkbox.
                val checkbox = validationBinding.purchaseValidationFooter.findViewById<AppCompatCheckBox>(R.id.cb_purchase_validation)!!
                // Stored per user; stateObserver reads the same key back to preset the checkbox on
                // the next purchase prompt.
                preference.putUser("skip_purchase_validation", checkbox.isChecked)

                trackEvent("Signin", analyticsType)
            }

            // Missing token fields are passed as empty strings rather than null.
            val ssoInfo = SsoInfo(info.userId ?: "", info.accessToken ?: "", info.refreshToken ?: "", info.expiresIn ?: "", false)
            Ennor.getInstance().ssoSuccess(ssoInfo)
        }
        // Dismissal happens before the result is sent, so the receiver sees this dialog already on
        // its way out.
        if (closeOnExit) {
            dismissAllowingStateLoss()
        }
        val bundle = Bundle().apply {
            putParcelable("loginInfo", info)
        }
        // Every outcome uses code 200; the receiver tells success, failure, Canceled and Closed
        // apart only by the validationState inside the "loginInfo" parcel.
        validationDataSource.resultReceiver.send(200, bundle)
        // Turn off the window animation of this dialog
        if (validationDataSource.validationType == ValidationType.Purchase) {
            dialog?.window?.setWindowAnimations(-1)
        }
    }

    /**
     * An exact, case-sensitive string comparison against the stored user name.
     */
    private fun isCurrentUser(userId: String): Boolean {
        return EnnorData.getInstance().userName == userId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        validationBinding = LoginScreenImpl(null, inflater.inflate(R.layout.fragment_validation, container, false))

        // The full-screen spinner covers the dialog until the first Finished page state hides it.
        setFullScreenProgress(true)
        validationBinding.run {
            layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_exit)!!.setOnClickListener(this@ValidationDialogFragment)
            layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_navigation_back)!!.setOnClickListener(this@ValidationDialogFragment)
            tvHeading.text = validationDataSource.title
            tvTitle.text = validationDataSource.title
            tvSubHeading.text = validationDataSource.subTitle

            tvRegister.setOnClickListener(this@ValidationDialogFragment)
            tvTroubleLoggingIn.setOnClickListener(this@ValidationDialogFragment)
        }

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Only the release of the back key is handled and consumed, so the dialog's default back
        // handling does not also cancel it; other keys pass through.
        dialog?.setOnKeyListener { _, i, event ->
            if (i == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                handleBackPress()
                true
            } else {
                false
            }
        }

        // The native header, help link and footer start hidden and are shown only once the first
        // page has finished loading.
        validationBinding.run {
            tvHeading.gone()
            ivBrandLogo.gone()
            tvSubHeading.gone()
            tvTroubleLoggingIn.gone()
            purchaseValidationFooter.gone()
            wvLogin.setBackgroundColor(Color.TRANSPARENT)
            wvLogin.webViewClient = webClient
            webClient.screenName = validationDataSource.validationType.name
            wvLogin.webChromeClient = ExternalLinkChromeClient(wvLogin.context)
            wvLogin.isLongClickable = false
            // Cache is cleared on every view creation so the sign-in page is fetched fresh.
            wvLogin.clearCache(true)
            wvLogin.settings.run {
                @SuppressLint("SetJavaScriptEnabled")
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportMultipleWindows(true)
            }
            wvLogin.setOnTouchListener(MoveTouchListener.INSTANCE)
        }

        // Both observers are bound to the view lifecycle, so they stop receiving updates once the
        // view is destroyed.
        webClient.loginResult.observe(viewLifecycleOwner, loginObserver)
        webClient.pageState.observe(viewLifecycleOwner, stateObserver)

        loginUrl = validationDataSource.validationType.getValidationUrl()
        loginUrl?.let {
            validationBinding.wvLogin.loadUrl(it)
        }

        return validationBinding.root
    }

    /**
     * Each branch compares identity against a view fetched again from the binding, so the order of
     * checks does not matter.
     */
    override fun onClick(v: View?) {
        when {
            v == validationBinding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_navigation_back) -> {
                // With web history present the back button restarts sign-in through
                // handleWebViewBack instead of leaving; only with no history does it dismiss and
                // report Canceled.
                if (validationBinding.wvLogin.canGoBack()) {
                    Logger.log(message = "Login OAuth - Toolbar back button action for web view back")
                    handleWebViewBack()
                } else {
                    trackEvent("Back", analyticsType)
                    dismissAllowingStateLoss()
                    val bundle = Bundle().apply {
                        LoginInfo(OperationResult.Canceled).also {
                            putParcelable("loginInfo", it)
                        }
                    }
                    validationDataSource.resultReceiver.send(200, bundle)
                }
            }
            // Closed differs from the back button's Canceled result, letting the receiver
            // distinguish the two exits.
            v == validationBinding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_exit) -> {
                if (closeOnExit) {
                    dismissAllowingStateLoss()
                }
                val bundle = Bundle().apply {
                    LoginInfo(OperationResult.Closed).also {
                        putParcelable("loginInfo", it)
                    }
                }
                validationDataSource.resultReceiver.send(200, bundle)
                // Turn off the window animation of this dialog
                dialog?.window?.setWindowAnimations(-1)
            }
            // Defaults to the configured forgot-details link; a missing config key yields an empty
            // string, and any "%x" placeholder is rewritten to "%s" before opening.
            v == validationBinding.tvTroubleLoggingIn -> {
                val troubleLoggingInError = StvError(EventCode.SSO_UI.value, "104")
                troubleLoggingInError.resolveEumData()
                var forgotDetailsLink = (ServiceConfig.getInstance().getStringValueForKey(arrayListOf("sso_forgot_link")) ?: "").replace("%x", "%s")
                // While the help text shows the 104 message, open the answer help link instead
                if (validationBinding.tvTroubleLoggingIn.text == troubleLoggingInError.messageHtml) {
                    // Chosen only when the help text currently equals the SSO_UI 104 message,
                    // which is the text updateRegisterView can switch it to.
                    val incorrectLoginLink = (ServiceConfig.getInstance().getStringValueForKey(arrayListOf("sso_forgot_answer_link")) ?: "").replace("%x", "%s")
                    forgotDetailsLink = incorrectLoginLink
                }
                forgotDetailsLink.open(requireContext())
            }
            v == validationBinding.tvRegister -> {
                // Same lookup and "%x" to "%s" rewrite as the help links, using the registration
                // key.
                val registerLink = (ServiceConfig.getInstance().getStringValueForKey(arrayListOf("sso_new_user_reg")) ?: "").replace("%x", "%s")
                registerLink.open(requireContext())
            }
        }
    }

    /**
     * Purchase and Refresh map to analytics labels; any other type sends an empty type string.
     */
    val analyticsType: String
        get() = when (validationDataSource.validationType) {
            ValidationType.Purchase -> "TVOD prompt"
            ValidationType.Refresh -> "Settings"
            else -> ""
        }

    /**
     * Raises webClient's clearHistoryPending flag before loading the start URL again, with the
     * cache cleared first.
     */
    fun reloadLogin() {
        webClient.clearHistoryPending = true
        loginUrl?.let {
            validationBinding.wvLogin.clearCache(true)
            validationBinding.wvLogin.loadUrl(it)
        }
    }

    /**
     * Writes into the shared pageData map, overwriting any previous action and type, and then
     * sends the event.
     */
    fun trackEvent(action: String, type: String) {
        AnalyticsTracker.pageData["action"] = action
        AnalyticsTracker.pageData["type"] = type
        AnalyticsTracker.sendEvent()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the frameless style and
        // animation to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FragmentAnimationRTL)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does not step back one page: whenever history exists it reloads the start URL, so every back
     * action returns to the first sign-in screen.
     */
    fun handleWebViewBack() {
        if (validationBinding.wvLogin.canGoBack()) {
            Logger.log(message = "Login OAuth - Handling web view back")
            reloadLogin()
        }
    }

    /**
     * Controls the full-screen overlay, whereas setProgressVisible controls the smaller per-page
     * spinner.
     */
    fun setFullScreenProgress(show: Boolean) {
        when (show) {
            true -> {
                Logger.log(message = "Login OAuth - Show spinner")
                validationBinding.fullScreenProgressBar.visible()
            }
            false -> {
                Logger.log(message = "Login OAuth - Hide spinner")
                validationBinding.fullScreenProgressBar.gone()
            }
        }
    }

    /**
     * Unlike the toolbar back button, reaching the end of history here dismisses without sending a
     * result to the receiver.
     */
    private fun handleBackPress() {
        Logger.log(message = "Login OAuth - Device Back button pressed during the SSO navigation")
        if (validationBinding.wvLogin.canGoBack()) {
            handleWebViewBack()
        } else {
            trackEvent("Back", analyticsType)
            dismissAllowingStateLoss()
        }
    }

    private fun setProgressVisible(show: Boolean) {
        when (show) {
            true -> {
                Logger.log(message = "Login OAuth - Show spinner")
                validationBinding.progressBar.visible()
            }
            false -> {
                Logger.log(message = "Login OAuth - Hide spinner")
                validationBinding.progressBar.gone()
            }
        }
    }

    /**
     * Called by WebViewBridge, possibly off the main thread, so view changes are posted through
     * runOnMain. Only when all three flags are true is the footer hidden; e.g. (true, true, false)
     * just logs the 104 display code, and (false, any, any) does nothing.
     */
    private fun postDialogAction(
        shouldHideErrorButton: Boolean,
        shouldHideBodyText: Boolean,
        shouldHideMainText: Boolean
    ) {
        // The error objects are built and resolved on the calling thread, before the hop to the
        // main thread.
        val networkErrorCode = StvError(EventCode.SSO_UI.value, "103")
        networkErrorCode.resolveEumData()
        val tryAgainErrorCode = StvError(EventCode.SSO_UI.value, "104")
        tryAgainErrorCode.resolveEumData()

        runOnMain {
            if (shouldHideErrorButton) {
                if (shouldHideBodyText) {
                    if (shouldHideMainText) {
                        Logger.log(message = "EUM sso_error: ${networkErrorCode.displayCode}")
                        validationBinding.purchaseValidationFooter.gone()
                    } else {
                        Logger.log(message = "EUM sso_forgot_error: ${tryAgainErrorCode.displayCode}")
                    }
                } else {
                    Logger.log(message = "EUM sso_forgot_answer_error: ${tryAgainErrorCode.displayCode}")
                }
            }
        }
    }

    /**
     * Start and Loading show the inline spinner; Finished hides it, inspects the page, and on the
     * first Finished state reveals the native views; None and other states are ignored.
     */
    private val stateObserver = Observer<PageLoadState> { state ->
        Logger.log(message = "Login OAuth - Web page page load state - $state")
        when (state) {
            PageLoadState.Start, PageLoadState.Loading -> {
                setProgressVisible(true)
            }
            PageLoadState.Finished -> {
                setProgressVisible(false)
                // Runs after every finished load, not just the first: it tests for seven element
                // ids and passes the booleans positionally, so their order must match the
                // parameters of the bridge's updateFooterUI.
                validationBinding.wvLogin.evaluateJavascript(
                    "javascript:" +
                        "var twoFA = document.body.contains(document.getElementById('ottvs-2f'));\n" +
                        "var isSignInScreen = document.body.contains(document.getElementById('ottvs-signin'));\n" +
                        "var twoFATryAgain = document.body.contains(document.getElementById('ottvs-2f-lock'));\n" +
                        "var lockedOut = document.body.contains(document.getElementById('ottvs-lockout'));\n" +
                        "var isChallengeScreen = document.body.contains(document.getElementById('ottvs-cqa'));\n" +
                        "var wireLineLockedOut = document.body.contains(document.getElementById('ottvs-res-lockout'));\n" +
                        "var isErrorScreen = document.body.contains(document.getElementById('ottvs-error'));\n" +
                        "Android.updateFooterUI(twoFA, twoFATryAgain, lockedOut, wireLineLockedOut, isErrorScreen, isChallengeScreen, isSignInScreen);", null)

                // On the first idle page, reveal the native header, help link and footer
                if (initialState) {
                    // The help link starts with the SSO_UI 103 text, which onClick treats as the
                    // default forgot-details case.
                    val errorMessage = StvError(EventCode.SSO_UI.value, "103")
                    errorMessage.resolveEumData()

                    validationBinding.apply {
                        tvHeading.visible()
                        ivBrandLogo.visible()
                        tvSubHeading.visible()
                        wvLogin.visible()
                        tvTroubleLoggingIn.visible()
                        // Underlined twice over, by paint flag and by a span covering the full
                        // text, so the underline survives either styling path.
                        tvTroubleLoggingIn.paintFlags = tvTroubleLoggingIn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        tvTroubleLoggingIn.text = errorMessage.messageHtml
                        val viewText = errorMessage.messageHtml.toString()
                        tvTroubleLoggingIn.text = SpannableString(viewText).apply {
                            setSpan(UnderlineSpan(), 0, viewText.length, 0)
                        }
                        tvTroubleLoggingIn.setOnClickListener(this@ValidationDialogFragment)
                        // Purchase shows the footer with its message and the checkbox preset from
                        // the saved preference; Refresh shows the footer but hides both checkbox
                        // and text; any other type leaves the footer hidden.
                        when (validationDataSource.validationType) {
                            ValidationType.Purchase -> {
                                validationBinding.purchaseValidationFooter.visible()
                                val error = StvError(EventCode.PURCHASE_UI.value, "101")
                                error.resolveEumData()
                                validationBinding.tvPurchaseValidation.text = error.messageHtml

                                validationBinding.purchaseValidationFooter.findViewById<AppCompatCheckBox>(R.id.cb_purchase_validation)?.isChecked =
                                    preference.getUserOrDefault("skip_purchase_validation", false)
                            }
                            ValidationType.Refresh -> {
                                validationBinding.purchaseValidationFooter.visible()
                                validationBinding.purchaseValidationFooter.findViewById<AppCompatCheckBox>(R.id.cb_purchase_validation)!!.gone()
                                validationBinding.purchaseValidationFooter.findViewById<AppCompatTextView>(R.id.tv_purchase_validation)!!.gone()
                            }
                            else -> {
                            }
                        }
                    }

                    // Cleared before hiding the overlay, so later Finished states skip this block.
                    initialState = false
                    setFullScreenProgress(false)
                }
            }
            PageLoadState.None -> {

            }
            else -> {

            }
        }
    }

    /**
     * The register text is for the sign-in form only; the trouble link hides on the two-factor
     * screens, and after an error or a lock-out it offers the try-again help (SSO_UI 104) instead
     * of the sign-in help (SSO_UI 103).
     */
    fun updateRegisterView(twoFAVisibility: Boolean, navigateTryAgain: Boolean, navigateToSignIn: Boolean) {
        // The second argument given to RegisterTroubleLinkUpdater is true when any of the three
        // flags is; e.g. (false, false, true) gives true, while all false gives false.
        val tryAgain = StvError(EventCode.SSO_UI.value, "104").resolveEumData()
        val troubleSigningIn = StvError(EventCode.SSO_UI.value, "103").resolveEumData()
        runOnMain(RegisterTroubleLinkUpdater(this, twoFAVisibility || navigateTryAgain || navigateToSignIn,
            twoFAVisibility, navigateTryAgain, tryAgain, troubleSigningIn))
    }

    /**
     * Static entry points for Java callers, including access to the otherwise private binding.
     */
    companion object {
        @JvmStatic
        fun getBinding(fragment: ValidationDialogFragment): LoginBaseBinding = fragment.validationBinding

        /** Loads the sign-in page afresh. */
        @JvmStatic
        fun retryLogin(fragment: ValidationDialogFragment) = fragment.reloadLogin()

        /**
         * Forwards unchanged to the instance method, so the same main-thread update applies.
         */
        @JvmStatic
        fun updateRegisterView(fragment: ValidationDialogFragment, twoFAVisibility: Boolean, navigateTryAgain: Boolean,
                               navigateToSignIn: Boolean) = fragment.updateRegisterView(twoFAVisibility, navigateTryAgain, navigateToSignIn)
    }
}
