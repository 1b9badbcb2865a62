/*
 * Shows the PIN controls menu with three cells (PIN, parental control and purchase control) and
 * routes each button and switch into a PIN-entry, sign-in validation or navigation flow. When the
 * view is created it observes three LiveData streams of the activity-scoped QuateBexViewModel and
 * asks it for account settings. An enabled PinResult fills the cells with text resolved from
 * StvError codes and wires the listeners, while any other result shows a full-screen error whose
 * retry fetches again. updateUI recomputes every cell from the view model's PIN, parental,
 * purchase and ratings state, and it runs again for each action result before a banner, a
 * having-trouble dialog or the forgot-PIN screen is shown. Dialogs report back through
 * ResultReceiver callbacks, and the host must implement QuateBexActionListener and be a
 * QuateBexActivity, because the toolbar and close paths cast to it.
 */
package com.pelvatix.streamtv.mobile.settings.quatebex

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView
import app.ui.base.BaseFragment
import app.core.ui.MessageType as AlertStyle
import app.core.ui.MessageBanner
import app.ui.databinding.FragmentQuateBexMenuBinding
import app.settings.quatebex.PinAction as QuateBexAction
import app.settings.quatebex.QuateBexActionListener
import app.settings.quatebex.QuateBexViewModel
import app.settings.quatebex.PinEntryDialogFragment
import app.settings.quatebex.PinScreen as PinEntryScreenType
import app.login.validation.LoginInfo
import app.login.validation.ValidationDataSource
import app.login.validation.ValidationDialogFragment
import app.login.validation.OperationResult as ValidationState
import app.login.validation.ValidationType
import app.fullscreendialog.FullScreenDialog
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.system.ProfileRegistry
import app.util.QuateBexNavigator
import app.util.PinErrorFactory
import app.quatebex.PinResult as QuateBexResponse
import app.extensions.show

class QuateBexMenuFragment : BaseFragment() {

    /**
     * Set in onCreateView. Every handler and updateUI reads it, so touching it before the view is
     * inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var quateBexBinding: FragmentQuateBexMenuBinding


    /**
     * Obtained through activityScopeViewModel on first access. The settings, action-result and
     * loading streams all come from this single instance.
     */
    private val quateBexViewModel: QuateBexViewModel by lazy {
        activityScopeViewModel(QuateBexViewModel::class.java)
    }
    /**
     * Holds the most recent current-PIN dialog that showCurrentPinEntryDialogAndValidatePin built.
     * It is replaced on each call.
     */
    private var enterCurrentPinDialog: PinEntryDialogFragment? = null
    /**
     * Holds the most recent sign-in validation dialog from performUserValidation. The success
     * paths dismiss it through this field 100 ms after success, so it must point at the dialog
     * that is currently showing.
     */
    private var validationFragment: ValidationDialogFragment? = null
    private var actionListener: QuateBexActionListener? = null

    /**
     * Requires the host context to implement QuateBexActionListener. Otherwise attaching fails at
     * once with a RuntimeException naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is QuateBexActionListener) {
            actionListener = context
        } else {
            throw RuntimeException("$context must implement QuateBexActionListener")
        }
    }

    /**
     * Inflates the toolbar menu. The first item is given the close-button content description, and
     * the size check skips that step when the menu resource adds no items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.custom_toolbar_menus, menu)
        if (menu.size() != 0) {
            MenuItemCompat.setContentDescription(menu.getItem(0), getString(R.string.close_button))
        }
    }

    /**
     * Inflates the layout through data binding without attaching it to the container. It then sets
     * the toolbar title, which also turns on the options menu so that onCreateOptionsMenu runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        quateBexBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pin_control_menu,
            container, false
        )

        updateToolbar()

        return quateBexBinding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * The home arrow goes through the activity's back handling and the close item leaves the flow.
     * Both return true to consume the event, and any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            R.id.action_close -> {
                // The host is cast to QuateBexActivity, so this menu only works inside that
                // activity.
                QuateBexNavigator.exitToHome(requireActivity() as QuateBexActivity)
                true
            }
            else -> false
        }
    }


    override fun onDetach() {

        super.onDetach()
    }


    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again if it is recreated. The loading flag is raised before getAccountSettings is
     * called, and onPinSettingsAvailable clears it once enabled settings arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        quateBexViewModel.state.observe(viewLifecycleOwner, this::onPinSettingsAvailable)
        quateBexViewModel.actionResult.observe(viewLifecycleOwner, this::onPinSettingsActionStatus)
        quateBexViewModel.loadingState.observe(viewLifecycleOwner, this::onShowLoading)

        notifyVisibilityChanged(true)
        quateBexViewModel.getAccountSettings()
    }


    /**
     * Fixed screen name returned to BaseFragment.
     */
    override fun getScreenName() = "QuateBexMenuFragment"


    /**
     * Does nothing while the fragment is detached from an activity. When attached, it casts the
     * host to QuateBexActivity to set the heading and turns on the options menu.
     */
    private fun updateToolbar() {
        activity?.let {
            (it as QuateBexActivity).updateToolbar(title = resources.getString(R.string.pin_controls_heading))
            setHasOptionsMenu(true)
        }
    }

    /**
     * Forwards every loading-state emission from the view model to notifyVisibilityChanged.
     */
    private fun onShowLoading(show: Boolean) {
        notifyVisibilityChanged(show)
    }

    /**
     * Runs on each settings emission. With enabled settings it rebuilds all three cells and
     * reassigns their click listeners (setOnClickListener replaces the previous listener, so
     * repeats do not stack) and then calls updateUI. Otherwise it shows the full-screen error
     * view.
     */
    private fun onPinSettingsAvailable(quateBexResponse: QuateBexResponse) {
        setHasOptionsMenu(true)
        if (quateBexResponse.enabled) {
            notifyVisibilityChanged(false)
            updateToolbar()


            quateBexBinding.run {
                layoutQuateBexMenu.show()

                //region PIN configuration cell
                layoutQuateBexCell.run {

                    // Each cell's title and info text come from an StvError built with the
                    // PIN_PARENTAL_MANAGEMENT_UI event code and a per-cell code, here "100".
                    // resolveEumData must run before the title and message are read.
                    val pinCellText = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "100"
                    )
                    pinCellText.resolveEumData()
                    // Setting Title
                    findViewById<AppCompatTextView>(R.id.menu_title).run {
                        text = pinCellText.getTitleHtml().toString()
                    }
                    // Setting Info
                    findViewById<AppCompatTextView>(R.id.menu_info).run {
                        text = pinCellText.messageHtml.toString()
                    }
                    // The PIN cell has no switch. Its sub title is made visible here, and updateUI
                    // later sets its text according to whether a PIN exists.
                    findViewById<Switch>(R.id.menu_switch).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.menu_sub_title).visibility =
                        View.VISIBLE
                }
                //endregion

                //region Parental cell
                layoutParentalControlCell.run {

                    val parentalCellText = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "101"
                    )
                    parentalCellText.resolveEumData()
                    // Setting Title
                    findViewById<AppCompatTextView>(R.id.menu_title).run {
                        text = parentalCellText.getTitleHtml().toString()
                    }

                    // Setting sub title
                    findViewById<AppCompatTextView>(R.id.menu_sub_title).run {
                        visibility = View.VISIBLE
                        text =
                            this@QuateBexMenuFragment.resources.getString(R.string.parental_menu_sub_title)
                    }
                    // Called on the parental profile while the parental cell is being filled,
                    // after the sub title is set and before the info text.
                    ProfileRegistry.getParentalProfile().load()
                    // Setting Info
                    findViewById<AppCompatTextView>(R.id.menu_info).run {
                        text = parentalCellText.messageHtml.toString()
                    }

                }
                //endregion

                //region (Personal) purchase
                layoutPurchaseControlCell.run {
                    // Same pattern with code "102". The purchase cell keeps its switch and hides
                    // the configure, dual and rating buttons, so the switch is its only control.
                    val purchaseCellText = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "102"
                    )
                    purchaseCellText.resolveEumData()
                    // Setting Title
                    findViewById<AppCompatTextView>(R.id.menu_title).run {
                        text = purchaseCellText.getTitleHtml().toString()
                    }

                    // Setting Info
                    findViewById<AppCompatTextView>(R.id.menu_info).run {
                        text = purchaseCellText.messageHtml.toString()
                    }

                    findViewById<Switch>(R.id.menu_switch).visibility = View.VISIBLE

                    findViewById<AppCompatTextView>(R.id.menu_sub_title).run {
                        text =
                            this@QuateBexMenuFragment.resources.getString(R.string.parental_menu_sub_title)
                    }


                    findViewById<AppCompatButton>(R.id.btn_pin_configure).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.menu_dual_buttons).visibility =
                        View.GONE
                    findViewById<AppCompatButton>(R.id.btn_parental_configure).visibility =
                        View.GONE
                    findViewById<AppCompatButton>(R.id.btn_parental_change_rating).visibility =
                        View.GONE

                }
                // With tagging on, buttons and switches receive string tags. The PIN and parental
                // configure buttons share "pin_configure_btn", and both switches share
                // "switch_on_off_btn", so only the enclosing cell tells them apart.
                if (ProfileRegistry.getAppProfile2().isTaggingEnabled()) {
                    quateBexBinding.run {
                        layoutQuateBexCell.run {
                            findViewById<AppCompatButton>(R.id.btn_pin_configure).tag = "pin_configure_btn"
                            findViewById<AppCompatButton>(R.id.btn_change_pin).tag = "change_pin_btn"
                            findViewById<AppCompatButton>(R.id.btn_forget_pin).tag = "forgot_pin_btn"
                        }
                        layoutParentalControlCell.run {
                            findViewById<AppCompatButton>(R.id.btn_parental_configure).tag = "pin_configure_btn"
                            findViewById<AppCompatButton>(R.id.btn_parental_change_rating).tag = "change_rating_btn"
                            findViewById<Switch>(R.id.menu_switch).tag = "switch_on_off_btn"
                        }
                        layoutPurchaseControlCell.run {
                            findViewById<Switch>(R.id.menu_switch).tag = "switch_on_off_btn"
                        }
                    }
                }
                //endregion
                // Set button listeners
                quateBexBinding.run {
                    layoutQuateBexCell.run {
                        // Configure and forgot pass the clicked view on, because
                        // initiateUserValidation compares it with these buttons to pick the
                        // validation dialog's text.
                        findViewById<AppCompatButton>(R.id.btn_pin_configure).setOnClickListener {
                            onConfigurePin(it)
                        }
                        findViewById<AppCompatButton>(R.id.btn_change_pin).setOnClickListener {
                            onChangePin()
                        }
                        findViewById<AppCompatButton>(R.id.btn_forget_pin).setOnClickListener {
                            onForgetPin(it)
                        }
                    }
                    layoutParentalControlCell.run {
                        findViewById<AppCompatButton>(R.id.btn_parental_configure).setOnClickListener {
                            // The parental configure button and the change-rating button start the
                            // same flow. updateUI shows at most one of them at a time.
                            onChangeParentalControls()
                        }
                        findViewById<AppCompatButton>(R.id.btn_parental_change_rating).setOnClickListener {
                            onChangeParentalControls()
                        }
                        // A Switch has already toggled by the time its click listener runs, so the
                        // handler reads the new checked state.
                        findViewById<Switch>(R.id.menu_switch).setOnClickListener {
                            onEnableParentalControl()
                        }
                    }
                    layoutPurchaseControlCell.run {
                        findViewById<Switch>(R.id.menu_switch).setOnClickListener {
                            onEnablePurchaseControl()
                        }
                    }

                }

                //endregion

                updateUI()
                layoutQuateBexMenu.visibility = View.VISIBLE
            }
        } else {
            // The settings are not enabled, so the toolbar is updated with false as its first
            // argument and the same heading.
            activity?.let {
                (it as QuateBexActivity).updateToolbar(
                    false,
                    title = resources.getString(R.string.pin_controls_heading)
                )
            }

            // The error text comes from the GET_SETTINGS event code, with the response's message
            // as the second code. Title and detailed message fill a Warning dialog with try-again
            // and back labels.
            val errorEvent = StvError(EventCode.GET_SETTINGS.value, quateBexResponse.message.toString()).also {
                it.resolveEumData()
            }
            requireView().findViewById<FullScreenErrorView>(R.id.full_screen_error_view).visibility =
                View.VISIBLE
            requireView().findViewById<FullScreenErrorView>(R.id.full_screen_error_view)
                .showError(
                    FullScreenDialogData(
                        MessageType.Warning,
                        errorEvent.getTitleHtml().toString(),
                        errorEvent.getDetailedMessageHtml().toString(),
                        getString(R.string.error_try_again),
                        getString(R.string.back)
                    )
                ) {
                    // The retry action requests the settings again. The next emission comes back
                    // through onPinSettingsAvailable.
                    quateBexViewModel.getAccountSettings()
                }

        }
    }

    /**
     * A null result is ignored. The handlers below call clearActionResult after handling a result.
     */
    private fun onPinSettingsActionStatus(status: Pair<QuateBexAction, Boolean>?) {
        status?.let { checkForWrongPinAttempt(it) }
    }

    /**
     * Decides between a banner, the having-trouble dialog and the forgot-PIN screen from the user
     * profile's incorrect-attempt count.
     */
    private fun checkForWrongPinAttempt(status: Pair<QuateBexAction, Boolean>) {

        val (action, operationStatus) = status
        // Results of ConfigurePin and ForgotPin, and any successful result, always go straight to
        // the banner. Only failures of other actions look at the attempt count.
        if (action == QuateBexAction.ConfigurePin || action == QuateBexAction.ForgotPin || operationStatus) {
            showToastForPinSettingsAction(status)
        } else {
            val attempts = ProfileRegistry.getUserProfile2().incorrectPinAttempts
            // Example with pinAttemptsAllowed 10: counts 3, 6 and 9 open the having-trouble
            // dialog, counts such as 1, 4 or 8 show the failure banner, and 10 or more launch the
            // forgot-PIN flow. A count of 0 also gets the banner when the limit is above 0.
            if (attempts > 0 && attempts % 3 == 0
                && attempts < ProfileRegistry.getUserProfile2().pinAttemptsAllowed
            ) {
                showHavingTroubleDialog()
                quateBexViewModel.clearActionResult()
            } else if (attempts < ProfileRegistry.getUserProfile2().pinAttemptsAllowed) {
                showToastForPinSettingsAction(status)
            } else {
                // Launching the forgot-PIN flow casts requireContext() to AppCompatActivity.
                QuateBexNavigator.launchForgotPin(
                    requireContext() as AppCompatActivity,
                    PinEntryScreenType.ForgotPinFromCard
                )
                quateBexViewModel.clearActionResult()
            }
        }

    }

    /**
     * Shows a full-screen dialog built by PinErrorFactory and waits for its ResultReceiver
     * callback. Only result code 1 is acted on: it starts the sign-in validation that leads to the
     * forgot-PIN screen.
     */
    private fun showHavingTroubleDialog() {

        val argsReceiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                super.onReceiveResult(resultCode, resultData)
                // The validation dialog uses the title and message resolved from code "133".
                // Success opens ForgotPinScreen and dismisses the validation dialog 100 ms later,
                // Closed leaves to home, and any other state does nothing.
                if (resultCode == 1) {
                    //Show forgot pin validation screen
                    val (title, subTitle) = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "133"
                    ).also {
                        it.resolveEumData()
                    }.let { Pair(it.getTitleHtml(), it.messageHtml) }

                    performUserValidation(title, subTitle) {
                        if (it == ValidationState.Success) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                { validationFragment?.dismissAllowingStateLoss() },
                                100L
                            )

                            QuateBexNavigator.openPinEntryScreen(
                                activity as AppCompatActivity,
                                PinEntryScreenType.ForgotPinScreen
                            )
                        } else if (it == ValidationState.Closed) {
                            QuateBexNavigator.exitToHome(requireActivity() as QuateBexActivity)
                        }
                    }
                }
            }
        }

        val errorData = PinErrorFactory.createWrongPinDialog(
            requireContext(), argsReceiver
        )

        val errorDialog =
            FullScreenDialog.newInstance(errorData)

        // The dialog is shown only while the fragment is attached, and this class's simple name is
        // passed as the tag.
        activity?.let {
            QuateBexNavigator.showFragment(
                it.supportFragmentManager, errorDialog,
                QuateBexMenuFragment::class.java.simpleName
            )
        }
    }

    /**
     * Recomputes every cell from the current view model state. It reads only view model getters
     * and updates views, so it can be called again after each action.
     */
    private fun updateUI() {
        // Inside run, this is the PIN-enabled flag. A configured PIN shows the configured sub
        // title and the change and forgot pair, and hides the configure button. Without a PIN it
        // is the other way round.
        quateBexViewModel.isPinEnabled().run {
            quateBexBinding.layoutQuateBexCell.findViewById<AppCompatTextView>(R.id.menu_sub_title).text =
                resources.getString(
                    if (this) R.string.pin_menu_sub_title_configured else R.string.pin_menu_sub_title_unconfigured
                )

            quateBexBinding.layoutQuateBexCell.findViewById<AppCompatButton>(R.id.btn_pin_configure).visibility =
                if (this) View.GONE else View.VISIBLE

            // Dual buttons
            quateBexBinding.layoutQuateBexCell.findViewById<ConstraintLayout>(R.id.menu_dual_buttons).visibility =
                if (this) View.VISIBLE else View.GONE
        }
        //region Parental Cell
        quateBexViewModel.isPinEnabled().run {
            // this@run is still the PIN-enabled flag. Example: with a PIN and no ratings, the
            // configure button shows, the switch stays unchecked and INVISIBLE (it keeps its
            // space), the change-rating button is gone, and the default sub title shows.
            quateBexBinding.layoutParentalControlCell.apply {
                findViewById<AppCompatButton>(R.id.btn_parental_configure).isEnabled = this@run

                findViewById<AppCompatButton>(R.id.btn_parental_configure).visibility =
                    if (this@run && quateBexViewModel.getRatings().isEmpty()) View.VISIBLE else View.GONE

                // The switch is checked only when a PIN exists and parental control is enabled.
                // Without a PIN it is also disabled.
                findViewById<Switch>(R.id.menu_switch).isChecked =
                    this@run && quateBexViewModel.isParentalEnabled()
                findViewById<Switch>(R.id.menu_switch).isEnabled = this@run
                findViewById<Switch>(R.id.menu_switch).visibility =
                    if (this@run && quateBexViewModel.getRatings().isEmpty()) View.INVISIBLE else View.VISIBLE

                findViewById<AppCompatButton>(R.id.btn_parental_change_rating).visibility =
                    if (this@run && quateBexViewModel.getRatings().isNotEmpty()) View.VISIBLE else View.GONE

                // With a PIN and at least one rating, the sub title shows the ratings group from
                // the cached settings in place of the default text.
                findViewById<AppCompatTextView>(R.id.menu_sub_title).text =
                    if (this@run && quateBexViewModel.getRatings().isNotEmpty()) {
                        quateBexViewModel.dataSource.getQuateBexSettingsCached().ratingsGroup
                    } else {
                        this@QuateBexMenuFragment.resources.getString(R.string.parental_menu_sub_title)
                    }
            }
        }
        //endregion

        //region Personal cell

        val pinSetup = quateBexViewModel.isPinEnabled()
        val purchaseEnabled = quateBexViewModel.isPurchaseEnabled()

        // The sub title is only shown when there is no PIN configured.
        quateBexBinding.layoutPurchaseControlCell.apply {
            findViewById<AppCompatTextView>(R.id.menu_sub_title)
                .visibility = if (pinSetup) View.GONE else View.VISIBLE

            findViewById<Switch>(R.id.menu_switch)
                .isEnabled = pinSetup

            findViewById<Switch>(R.id.menu_switch)
                .isChecked = pinSetup && purchaseEnabled
        }

        //endregion
    }

    /**
     * Calls updateUI first, so the cells match the new state before the banner appears. The action
     * result is cleared afterwards.
     */
    private fun showToastForPinSettingsAction(status: Pair<QuateBexAction, Boolean>) {
        Logger.assert(message = "onPinSettingsActionStatus")
        updateUI()
        val parentView = quateBexBinding.root
        var messageStyle = AlertStyle.Success

        // Success and failure message codes, chosen by the action's position in QuateBexAction
        val messageCodes: Pair<String, String>? =
            when (status.first.ordinal) {
                0 -> Pair("110", "113")
                1, 2 -> Pair("109", "114")
                3, 4 -> Pair("112", "115")
                5 -> Pair("116", "117")
                6 -> Pair("118", "119")
                else -> null
            }
        // A true result takes the first code of the pair and a false one the second, which also
        // switches the style to Warning. Example: ordinal 1 with false gives "114" as a Warning.
        // An unmapped ordinal shows an empty message in the Success style.
        val message = messageCodes?.let { codes ->
            val code = if (status.second) codes.first else codes.second
            StvError(EventCode.PIN_PARENTAL_MANAGEMENT_UI.value, code).also {
                it.resolveEumData()
            }.messageHtml.toString().also {
                if (!status.second) messageStyle = AlertStyle.Warning
            }
        } ?: ""

        MessageBanner().show(parentView, message, messageStyle)
        quateBexViewModel.clearActionResult()
    }

    /**
     * Does nothing for a null view, and in that case the callback is never called. The view is
     * matched against this fragment's configure and forgot buttons to choose code "132" or "133".
     * Any other view gets an empty title and sub title.
     */
    private fun initiateUserValidation(view: View?, callback: (ValidationState) -> Unit) {
        view?.let {
            val title = when (it) {
                quateBexBinding.layoutQuateBexCell.findViewById<AppCompatButton>(R.id.btn_pin_configure) -> {
                    val titleEUMValidationPinConfig = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "132"
                    ).also { eumitem ->
                        eumitem.resolveEumData()
                    }
                    titleEUMValidationPinConfig.getTitleHtml()
                }
                quateBexBinding.layoutQuateBexCell.findViewById<AppCompatButton>(R.id.btn_forget_pin) -> {
                    val titleEUMValidationPinReset = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "133"
                    ).also { eumitem ->
                        eumitem.resolveEumData()
                    }
                    titleEUMValidationPinReset.getTitleHtml()
                }
                else -> ""
            }
            val subTitle = when (it) {
                quateBexBinding.layoutQuateBexCell.findViewById<AppCompatButton>(R.id.btn_pin_configure) -> {
                    val subTitleEUMValidationPinConfig = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "132"
                    ).also { eumitem ->
                        eumitem.resolveEumData()
                    }
                    subTitleEUMValidationPinConfig.messageHtml
                }
                quateBexBinding.layoutQuateBexCell.findViewById<AppCompatButton>(R.id.btn_forget_pin) -> {
                    val subTitleEUMValidationPinReset = StvError(
                        EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                        "133"
                    ).also { eumitem ->
                        eumitem.resolveEumData()
                    }
                    subTitleEUMValidationPinReset.messageHtml
                }
                else -> ""
            }

            performUserValidation(title, subTitle, callback)

        }
    }

    /**
     * Builds a PIN-type ValidationDataSource whose receiver calls the callback with the LoginInfo
     * validationState. The dialog is shown only while the fragment is attached, and it is stored
     * so that callers can dismiss it later.
     */
    private fun performUserValidation(
        title: CharSequence, subTitle: CharSequence,
        callback: (ValidationState) -> Unit
    ) {
        val dataSource = ValidationDataSource(
            title, subTitle, ValidationType.Pin,
            object : ResultReceiver(null) {
                // Because the Handler is null, the result is delivered on the thread that sends
                // it. The callback runs only if the bundle holds a LoginInfo under "loginInfo"
                // with a non-null validationState.
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    super.onReceiveResult(resultCode, resultData)
                    val loginInfo = resultData?.getParcelable<LoginInfo>("loginInfo")
                    loginInfo?.let {
                        it.validationState?.run(callback)
                    }
                }
            })

        validationFragment = ValidationDialogFragment(dataSource, false).also {
            activity?.let { activity ->
                QuateBexNavigator.showFragment(
                    activity.supportFragmentManager,
                    it,
                    QuateBexMenuFragment::class.java.simpleName
                )
            }
        }

    }

    /**
     * Methods to initiate screen transition.
     */
    private fun showPinEntryFragment(screenType: PinEntryScreenType, pin: String? = null) {
        // The pin argument is stored in the view model's errorMessage before navigating. Callers
        // without a PIN pass the default null, which overwrites any earlier value.
        quateBexViewModel.errorMessage = pin
        val args = Bundle().apply {
            // The target screen reads the screen type's value under this key.
            putInt("pin_entry_screen_type_key", screenType.value)
        }

        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        // Pushes the PIN entry destination with slide-in and slide-out animations for both forward
        // and back navigation.
        findNavController().navigate(
            R.id.destination_pin_entry,
            args, navOptions
        )
    }


    /**
     * Shows a validating, cancelable PIN dialog that offers a forgot option. completionBlock
     * receives whether to continue and the string under "enteredPin".
     */
    private fun showCurrentPinEntryDialogAndValidatePin(
        title: String, subTitle: String,
        completionBlock: ((shouldContinue: Boolean, errorMessage: String?) -> Unit)?
    ) {
        val enterQuateBexDialogReceiver =
            object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {

                    super.onReceiveResult(resultCode, resultData)
                    val errMessage = resultData?.getString("enteredPin")
                    // Codes 0 and 2 store the entered string in errorMessage and continue with it.
                    // Code 1 stops and opens the having-trouble dialog, 3 only stops, and 4 stops
                    // and leaves to home. Any other code is ignored.
                    if (resultCode == 0 || resultCode == 2) {
                        quateBexViewModel.errorMessage = errMessage
                        completionBlock?.invoke(true, errMessage)
                    } else if (resultCode == 1) {
                        completionBlock?.invoke(false, errMessage)
                        showHavingTroubleDialog()
                    } else if (resultCode == 3) {
                        completionBlock?.invoke(false, null)
                    } else if (resultCode == 4) {
                        completionBlock?.invoke(false, null)
                        QuateBexNavigator.exitToHome(requireActivity() as QuateBexActivity)
                    }
                }
            }

        val pinEntryDialog = PinEntryDialogFragment
            .customInstance(
                title = title, subTitle = subTitle,
                shouldValidate = true,
                resetIfWrong = false, withForgotPinOption = true,
                cancelable = true,
                receiver = enterQuateBexDialogReceiver
            )

        enterCurrentPinDialog = pinEntryDialog
        enterCurrentPinDialog?.let { fragment ->
            activity?.let { activity ->
                QuateBexNavigator.showFragment(activity.supportFragmentManager, fragment, QuateBexMenuFragment::class.java.simpleName)
            }
        }
    }

    /**
     * When isPinEntryRequired holds for the current preference, the PIN menu opens directly.
     * Otherwise the current PIN is asked for first (text from code "126"), and parental control
     * opens only if the dialog says to continue.
     */
    private fun onChangeParentalControls() {
        if (QuateBexNavigator.isPinEntryRequired(getPreference()))
            QuateBexNavigator.showPinMenu(requireActivity() as AppCompatActivity)
        else {
            val (title, message) = StvError(
                EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                "126"
            ).also {
                it.resolveEumData()
            }.let { Pair(it.getTitleHtml().toString(), it.messageHtml.toString()) }
            showCurrentPinEntryDialogAndValidatePin(title, message) { shouldContinue, _ ->
                if (shouldContinue) {
                    QuateBexNavigator.showParentalControl(
                        requireActivity() as AppCompatActivity, getPreference()
                    )
                }
            }
        }
    }

    /**
     * Same gate as the parental flow, with text from code "125". After a confirmed PIN, the
     * entered string is passed on to the change-PIN screen.
     */
    private fun onChangePin() {
        if (QuateBexNavigator.isPinEntryRequired(getPreference()))
            QuateBexNavigator.showPinMenu(requireActivity() as AppCompatActivity)
        else {
            val (title, message) = StvError(
                EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                "125"
            ).also {
                it.resolveEumData()
            }.let { Pair(it.getTitleHtml().toString(), it.messageHtml.toString()) }
            showCurrentPinEntryDialogAndValidatePin(title, message) { shouldContinue, errorMessage ->
                if (shouldContinue)
                    showPinEntryFragment(PinEntryScreenType.ChangePinScreen, errorMessage)
            }
        }
    }

    /**
     * Requires a successful sign-in validation before the configure-PIN screen opens. Any other
     * validation state leaves the menu as it is.
     */
    private fun onConfigurePin(view: View) {

        initiateUserValidation(view) {
            if (it == ValidationState.Success) {
                // The sign-in dialog closes 100 ms later, while the PIN entry opens.
                Handler(Looper.getMainLooper()).postDelayed({ validationFragment?.dismissAllowingStateLoss() }, 100L)
                showPinEntryFragment(PinEntryScreenType.ConfigurePinScreen)
            }
        }

    }

    /**
     * Same flow as configure, but it opens ForgotPinScreen. The validation text comes from code
     * "133", because the view passed in is the forgot button.
     */
    private fun onForgetPin(view: View) {
        initiateUserValidation(view) {
            if (it == ValidationState.Success) {
                // The sign-in dialog closes 100 ms later, while the PIN entry opens.
                Handler(Looper.getMainLooper()).postDelayed({ validationFragment?.dismissAllowingStateLoss() }, 100L)
                showPinEntryFragment(PinEntryScreenType.ForgotPinScreen)
            }
        }
    }

    /**
     * Sends the switch's already-toggled state to the view model. The banner and the refreshed UI
     * arrive through the action-result observer.
     */
    private fun onEnableParentalControl() {
        val parentalSwitch = quateBexBinding.layoutParentalControlCell.findViewById<Switch>(R.id.menu_switch)
        quateBexViewModel.setParentalControlEnabled(parentalSwitch.isChecked)
    }

    /**
     * Same as the parental switch, for purchase control.
     */
    private fun onEnablePurchaseControl() {
        val purchaseSwitch = quateBexBinding.layoutPurchaseControlCell.findViewById<Switch>(R.id.menu_switch)
        quateBexViewModel.setPurchaseControlEnabled(purchaseSwitch.isChecked)
    }

    companion object
}
