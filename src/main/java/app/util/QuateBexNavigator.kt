/*
 * Routes user actions to screens and external apps. A tapped content tile goes one of three ways:
 * an app or custom tile launches an Android app through its package, deep link or fallback URL; a
 * locked tile goes through the PIN checks; any other tile opens a program-info activity. The same
 * object also starts the purchase, downloads, forgot-PIN and PIN-validation flows. Everything sits
 * in the companion object, so the only state is pinDialog plus the shared analytics attribute
 * maps. Dialogs are added through showFragment, and results come back through ResultReceiver
 * callbacks or through activity results tagged with fixed request codes.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.lifecycle.viewModelScope
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.main.MainActivity
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity
import com.pelvatix.streamtv.mobile.programinfo.SeriesProgramInfoActivity
import com.pelvatix.streamtv.mobile.settings.pincontrol.ForgotPinActivity
import com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity
import com.pelvatix.streamtv.mobile.transaction.SelectPurchaseActivity
import com.pelvatix.streamtv.mobile.uicomponents.offline.OfflineActivity
import com.pelvatix.streamtv.sdk.page.model.Content
import com.pelvatix.streamtv.sdk.programinfo.model.PlatformInfo
import com.pelvatix.streamtv.sdk.transaction.model.WalletAccount
import com.valsatec.ennor.djinni.ServiceConfig
import app.analytics.PageNavigateBackLog as AnalyticsState
import app.analytics.AnalyticsTags
import app.analytics.RailAnalytics
import app.asset.AssetType
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.fullscreendialog.FullScreenDialog
import app.login.validation.LoginInfo
import app.login.validation.OperationResult
import app.login.validation.ValidationDataSource
import app.login.validation.ValidationDialogFragment
import app.login.validation.ValidationType
import app.prefs.Preferences
import app.programinfo.ContentType
import app.programinfo.ProgramInfoAction
import app.programinfo.WalletInfoFetchCoroutine
import app.programinfo.WalletInfoViewModel
import app.settings.quatebex.CallbackParcelable
import app.settings.quatebex.PinEntryDialogFragment
import app.settings.quatebex.PinEntryLockDialog
import app.settings.quatebex.PinScreen
import app.system.ProfileRegistry
import app.extensions.open
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Has no instance members, so callers use the companion directly.
 */
class QuateBexNavigator {
	companion object {
		/**
		 * Holds the PIN dialog that onContentClicked opened for the last locked tile. Other
		 * callers of showPinDialog get their dialog back without it being stored here.
		 */
		@JvmField
		var pinDialog : PinEntryDialogFragment? = null

		@JvmField
		val companion: Companion = this

		fun onContentClicked(item: View, content: Content, sourceActivity: AppCompatActivity?, prefs: Preferences?)
		{
			// Without a host activity nothing can be started or shown, so the click is dropped.
			sourceActivity ?: return

			if (!AssetType.App.matchesWith(content.objectType) && !AssetType.Custom.matchesWith(content.objectType)) {

				// Check if pin protected content.
				if (content.isLocked()) {

					// If the attempt lock is active, no PIN dialog is offered and the user goes to
					// the forgot-PIN path instead.
					if (isPinEntryRequired(prefs)) {

						showPinFragment(sourceActivity, PinScreen.ForgotPinFromCard)

					} else {

						// On a correct PIN, the callback goes on to open the content.
						pinDialog = showPinDialog(
							sourceActivity = sourceActivity,
							onComplete = PlayContentCallback(
								sourceActivity,
								content,
								item
							)
						)
					}
				} else {

					openProgramInfo(sourceActivity, content, item)
				}
			} else {

				// These attributes are sent later by trackNavigation("defaultLaunch") in
				// launchApp, where AnalyticsTags.track runs because the screen name is not
				// "progInfo".
				AnalyticsTags.attributes["appName"] = content.title
				AnalyticsTags.attributes["appType"] = "Apps"

				// singleOrNull yields null when there is no "android_mobile" entry or more than
				// one, and in either case nothing is launched.
				val platformInfo = content.metadata?.platforms
					?.filter {
						it.platform.equals(
							"android_mobile",
							ignoreCase = true
						)
					}?.singleOrNull()

				platformInfo?.let { launchApp(it, sourceActivity) }
			}
		}

		fun showPinFragment(sourceActivity: AppCompatActivity, screenType : PinScreen = PinScreen.ForgotPinScreen)
		{
			// The lock dialog gets a callback that starts ForgotPinActivity with the chosen screen
			// type once the dialog fires it.
			showFragment(
				sourceActivity.supportFragmentManager,
				PinEntryLockDialog().also {
					it.lockState = CallbackParcelable({
						launchForgotPin(sourceActivity, screenType)
					})
				},
				"QuateBexMenuFragment"
			)
		}

		fun exitToHome(activity: AppCompatActivity)
		{
			// Finishes every activity of this task below and including this one, then swaps in the
			// exit animation with no enter animation.
			activity.finishAffinity()
			activity.overridePendingTransition(0, R.anim.activity_exit_animation)
		}

		fun showPinDialog(
			sourceActivity: AppCompatActivity,
			onComplete: ((Boolean, String?) -> Unit)?,
			isDownloadPinCheck: Boolean = false)
			: PinEntryDialogFragment
		{
			// The dialog's title and message text come from this error entry once resolveEumData
			// has filled it in.
			val stvError = StvError(
				EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
				"126"
			)
			stvError.resolveEumData()

			val resultReceiver = object : ResultReceiver(null)
			{
				override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
					super.onReceiveResult(resultCode, resultData)
					val enteredPin = resultData?.getString("enteredPin")
					// Result codes split into four cases. 0 passes success with the entered PIN. 1
					// passes failure with the PIN and also shows the wrong-PIN full-screen dialog.
					// 3 and 4 pass failure with a null PIN. Any other code passes failure with the
					// PIN.
					when (resultCode) {
						0 -> {
							onComplete?.invoke(true, enteredPin)
						}
						1 -> {
							onComplete?.invoke(false, enteredPin)

							val fullScreen = FullScreenDialog.newInstance(
								PinErrorFactory.createWrongPinDialog(
									context = sourceActivity,
									rrParent = PinValidationReceiver(sourceActivity, null)
								)
							)
							showFragment(
								sourceActivity.supportFragmentManager,
								fullScreen,
								"QuateBexMenuFragment"
							)
						}

						3, 4 -> {
							onComplete?.invoke(false, null)
						}
						else -> {
							onComplete?.invoke(false, enteredPin)
						}
					}
				}
			}

			// The three literal flags are passed in their positions after the download flag, title
			// and message.
			val pinDialog = PinEntryDialogFragment.newInstance(
				isDownloadPinCheck,
				stvError.getTitleHtml().toString(),
				stvError.messageHtml.toString(),
				true,
				false,
				false,
				result = resultReceiver
			)

			showFragment(
				sourceActivity.supportFragmentManager,
				pinDialog,
				"QuateBexMenuFragment"
			)

			return pinDialog
		}

		/**
		 * True while the PIN attempt limit is reached and the lock time has not yet passed.
		 */
		fun isPinEntryRequired(prefs: Preferences?): Boolean
		{
			// The result stays false unless the incorrect-attempt count has reached the allowed
			// count.
			var result = false

			when {
				ProfileRegistry.getUserProfile2().incorrectPinAttempts >= ProfileRegistry.getUserProfile2().pinAttemptsAllowed -> {
					result = when {
						// When the prefs are null or have no "timer_time", the lock counts as
						// active once the limit is reached.
						prefs?.contains("timer_time") != true -> {
							true
						}
						prefs != null -> {

							// When the config key is missing, the delay is 0 seconds, so the lock
							// ends at the stored time itself.
							val enablePinEntryAfterSec = ServiceConfig.getInstance().getLongValueForKey(
								arrayListOf("enable_pin_entry_after_sec")
							) ?: 0L

							val pinTime: Long = prefs.getUserOrDefault(
								"timer_time",
								0L
							)

							when {
								pinTime != 0L -> {
									// Worked example: with timer_time 1,000,000 ms and a 300 s
									// delay, the lock lasts until 1,300,000 ms, so the result is
									// true while the current time is below that. A stored 0 gives
									// false.
									pinTime.plus(Duration.ofSeconds(enablePinEntryAfterSec).toMillis()) > System.currentTimeMillis()
								}
								else -> false
							}
						}
						else -> result
					}
				}
				else -> result
			}
			return result
		}

		fun openSelectPurchase(activity: AppCompatActivity, programInfoScreenType: ContentType, action: ProgramInfoAction)
		{
			// The result comes back to the activity under request code 4.
			activity.startActivityForResult(
				Intent(
					activity,
					SelectPurchaseActivity::class.java
				).apply {
					putExtra("program_info_screen_type", programInfoScreenType)

					when {
						// A payload list wins over a single payload. It is copied into an
						// ArrayList because putParcelableArrayListExtra needs one. If neither is
						// set, only the screen type is sent.
						action.payloadList != null -> {
							val listOfSeriesPayload = ArrayList(action.payloadList!!)
							putParcelableArrayListExtra("select_purchase_options_list", listOfSeriesPayload)
						}
						action.payload != null -> {
							putExtra("series_program_info_action", action)
						}
					}
				},
				4
			)
		}

		fun checkAlternatePayment(
			walletInfoViewModel : WalletInfoViewModel,
			activity: AppCompatActivity,
			programInfoAction: ProgramInfoAction,
			programInfoScreenType: ContentType,
			isSSOChallengedForPurchase: Boolean
		)
		{
			// Shared by both branches below, this starts ConfirmPurchaseActivity under request
			// code 3. A null wallet list leaves out the "wallet_accounts" extra.
			val onResult : (result : List<WalletAccount>?)->Unit = { result: List<WalletAccount>? ->

				activity.startActivityForResult(
					Intent(activity, ConfirmPurchaseActivity::class.java).apply {
						putExtra("program_info_screen_type", programInfoScreenType)
						putExtra("program_info_action_model", programInfoAction)
						putExtra("is_sso_challenged_for_purchase", isSSOChallengedForPurchase)
						result?.let {
							val alternatePurchaseOptionsList = ArrayList<WalletAccount>()
							alternatePurchaseOptionsList.addAll(it)
							putParcelableArrayListExtra(
								"wallet_accounts",
								alternatePurchaseOptionsList
							)
						}
					},
					3
				)
			}

			// A missing config key counts as "not disabled", so the wallet lookup runs.
			val disableWallet : Boolean = ServiceConfig.getInstance().getBoolValueForKey(
				arrayListOf("disable_alternate_payment_method")) ?: false

			// When alternate payment is disabled, no lookup happens and the confirm screen gets a
			// single placeholder account.
			if(disableWallet)
			{
				// Supported Wallets for Purchase
				val supportedByMobileClient = arrayListOf( WalletAccount.createPlaceholder(true) )
				onResult(supportedByMobileClient)
			}
			else
			{
				// walletAvailable is set to true before the fetch starts. The fetch then runs on
				// the IO dispatcher and hands its accounts to onResult.
				walletInfoViewModel.walletAvailable.value = true

				// Invoke sdk for available wallet details.
				walletInfoViewModel.viewModelScope.launch(
					Dispatchers.IO,
					block = { WalletInfoFetchCoroutine(
						viewModel = walletInfoViewModel,
						callback = onResult
					).fetch() }
				)
			}
		}

		fun openProgramInfo(activity: AppCompatActivity, content: Content, view: View?) {
			// A null api leaves the URL extra null. A null objectType is parsed as an empty
			// string.
			val assetUrl = content.api?.webServiceUrl
			// Branches on the declaration order of AssetType.
			when (AssetType.parseObjectType(content.objectType ?: "").ordinal) {
				// Ordinal 3 opens the series screen. Ordinals 1, 5 and 6 open the standard screen
				// with the tile's own object type. Every other ordinal also opens the standard
				// screen but sends "Movie" as the type.
				3 -> {
					with (Intent(activity, SeriesProgramInfoActivity::class.java)) {
						putExtra("content_item_pi_url", assetUrl)
						putExtra("object_type", content.objectType)
						putExtra("poster_id", content.posterId)
						view?.let { putPosterSize(this, view) }
						// "progInfo" skips AnalyticsTags.track and sets only the back-navigation
						// flag.
						trackNavigation("progInfo")
						activity.startActivity(this)
					}
				}
				1, 5, 6 ->
				{
					with (Intent(activity, ProgramInfoActivity::class.java)) {
						putExtra("content_item_pi_url", assetUrl)
						putExtra("object_type", content.objectType)
						putExtra("poster_id", content.posterId)
						view?.let { putPosterSize(this, view) }
						trackNavigation("progInfo")
						activity.startActivity(this)
					}
				}
				else -> {
					with (Intent(activity, ProgramInfoActivity::class.java)) {
						putExtra("content_item_pi_url", assetUrl)
						putExtra("object_type", "Movie")
						putExtra("poster_id", content.posterId)
						view?.let { putPosterSize(this, view) }
						trackNavigation("progInfo")
						activity.startActivity(this)
					}
				}
			}
		}

		fun openDownloads(activity: AppCompatActivity) {
			val intent = when
			{
				// When online, the main activity opens on its downloads section. When offline, the
				// offline activity opens instead.
				NetworkUtils.isOnline(activity) -> {
					Intent(activity, MainActivity::class.java).apply {
						putExtra("EXTRA_GO_TO_DOWNLOADS", true)
					}
				}
				else ->
				{
					Intent(activity, OfflineActivity::class.java)
				}
			}
			// CLEAR_TOP brings an existing instance of the target back to the front and closes the
			// activities above it, instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			activity.startActivity(intent)
		}

		fun launchForgotPin(
			sourceActivity: AppCompatActivity,
			screenType: PinScreen)
		{
			// The result comes back under request code 8.
			sourceActivity.startActivityForResult(
				Intent(sourceActivity, ForgotPinActivity::class.java).apply {
					putExtra("pin_entry_screen_type_key", screenType)
				}, 8
			)
		}

		/** After a PIN check has passed: the content opens the way an unlocked tile does. */
		fun playContent(activity: AppCompatActivity, content: Content, view: View?) = openProgramInfo(activity, content, view)

		/**
		 * Same as showPinFragment, but the screen type must be given.
		 */
		fun showPinScreen(sourceActivity: AppCompatActivity, screenType: PinScreen) = showPinFragment(sourceActivity, screenType)

		/** Validates the user (the PIN menu's sign-in check) and reports the result. */
		fun validatePin(sourceActivity: AppCompatActivity, onValidationSuccess: (operationResult: OperationResult) -> Unit) =
			showPinMenu(sourceActivity, onValidationSuccess)

		/** Opens the parental controls screen of the PIN control menu's graph. */
		fun showParentalControl(activity: AppCompatActivity, prefs: Preferences?) =
			Navigation.findNavController(activity, R.id.quatebex_nav_host_fragment).navigate(R.id.destination_parental_control)

		/** Opens the PIN entry screen of the PIN control menu's graph for what the new PIN is for. */
		fun openPinEntryScreen(activity: AppCompatActivity, screenType: PinScreen) =
			Navigation.findNavController(activity, R.id.quatebex_nav_host_fragment).navigate(R.id.destination_pin_entry,
				Bundle().apply { putInt("pin_entry_screen_type_key", screenType.value) })

		/**
		 * Every dialog in this class is added under the tag "QuateBexMenuFragment".
		 * commitAllowingStateLoss lets the add go through even after the activity's state is
		 * saved, but then the dialog may be lost if the state is restored.
		 */
		fun showFragment(fragmentManager: FragmentManager, dialog: DialogFragment, tag : String)
		{
			with (fragmentManager.beginTransaction()) {
				add(dialog, tag)
				commitAllowingStateLoss()
			}
		}

		fun trackNavigation(screenName: String?) {
			// Rail analytics are sent only when rail attributes exist and the rail name is not the
			// "invalidRailName" marker.
			if (RailAnalytics.attributes.isNotEmpty() && RailAnalytics.attributes["railName"] != "invalidRailName") {
				RailAnalytics.track()
			}
			// The program-info screen is not tracked here. It only sets "backToTlm" for the
			// back-navigation log.
			if (screenName != "progInfo") {
				AnalyticsTags.track()
			} else {
				AnalyticsState.attributes["backToTlm"] = true
			}
		}

		/**
		 * View intent extra for getting poster height and width
		 */
		fun putPosterSize(intent: Intent, view: View) {
			// If the view has no iv_poster child, no size extras are added. A poster that has not
			// been laid out yet reports 0 for both sizes.
			val ivPoster = view.findViewById<ImageView>(R.id.iv_poster)
			ivPoster?.let {
				intent.apply {
					putExtra("poster_card_height", ivPoster.height)
					putExtra("poster_card_width", ivPoster.width)
				}
			}
		}

		fun launchApp(platform: PlatformInfo, context: Context) {

			val packageName = platform.packageName
			val fallbackUrl = platform.fallbackUrl
			val deepLinkUrl = platform.deepLink

			var launchUrl: String? = null

			when {
				// A package name takes priority over a bare deep link. If neither is set,
				// launchUrl stays null and nothing happens.
				packageName.isNullOrEmpty().not() -> {
					var isPackageInstalled = false
					try {
						context.packageManager.getPackageInfo(packageName!!, 0)
						isPackageInstalled = true
					} catch (ignored: PackageManager.NameNotFoundException) { }

					when {
						// If the package is not installed, the fallback URL is used, but only if
						// some activity can view it.
						!isPackageInstalled -> {
							launchUrl = fallbackUrl
						}
						// If the app is installed but has no usable deep link, its launcher intent
						// is started. If there is no launcher intent, the method falls through
						// with launchUrl null and does nothing.
						deepLinkUrl.isNullOrEmpty() || resolveDeepLink(context, deepLinkUrl) == null -> {
							val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName!!)
							if (launchIntent != null) {
								context.startActivity(launchIntent)
								return
							}
						}
						else -> {
							// The deep link has already resolved here, and it is resolved again
							// below before being started.
							launchUrl = deepLinkUrl
						}
					}
				}
				deepLinkUrl.isNullOrEmpty().not() -> {
					// With no package name, a deep link that no activity can handle is passed to
					// open() and the method returns; otherwise the link is opened below.
					if (resolveDeepLink(context, deepLinkUrl) == null) {
						deepLinkUrl!!.open(context)
						return
					}
					launchUrl = deepLinkUrl
				}
			}

			if (launchUrl.isNullOrEmpty().not()) {
				// This single exit starts the target and logs "defaultLaunch" for the fallback URL
				// and deep-link cases. It does nothing when no activity handles the URL.
				val resolvedDeepLink = resolveDeepLink(context, launchUrl)
				if (resolvedDeepLink != null) {
					trackNavigation("defaultLaunch")
					context.startActivity(resolvedDeepLink)
				}
			}
		}

		/**
		 * Builds an ACTION_VIEW intent for the URL and returns it only when the package manager
		 * reports at least one activity for it. On any exception it logs and returns null.
		 */
		fun resolveDeepLink(context: Context, deepLink: String?): Intent? {
			fun areAnyActivitiesAvailableToStart(resolveIntents: List<ResolveInfo>?) =
				resolveIntents?.size!! > 0

			try {
				val resolveIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
				if (areAnyActivitiesAvailableToStart(
						context.packageManager.queryIntentActivities(
							resolveIntent,
							0
						)
					)
				) {
					return resolveIntent
				}
			} catch (ex: Exception) {
				Logger.e(
					message = "Failed to launch App through deep link Url ${ex.message}"
				)
			}

			return null
		}

		fun showPinMenu(sourceActivity: AppCompatActivity,
		                onValidationSuccess: (operationResult: OperationResult) -> Unit = {
		                	// Without a callback a validated user goes on to forgot-PIN, as
		                	// PinValidationReceiver does.
		                	if (it == OperationResult.Success) showPinFragment(sourceActivity, PinScreen.ForgotPinFromCard)
		                })
		{
			// Uses the same message source as showPinDialog, but with the "133" entry, to word the
			// validation dialog.
			val stv = StvError(
				EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
				"133"
			)
			stv.resolveEumData()

			showFragment(
				sourceActivity.supportFragmentManager,
				dialog = ValidationDialogFragment(
					validationDataSource = ValidationDataSource(
						stv.getTitleHtml(),
						stv.messageHtml,
						ValidationType.Pin,
						object : ResultReceiver(null) {
							override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
								super.onReceiveResult(resultCode, resultData)
								// The callback runs only when the result bundle carries a
								// LoginInfo with a validation state. Otherwise the result is
								// ignored.
								resultData?.getParcelable<LoginInfo>("loginInfo")?.validationState?.let {
									onValidationSuccess(it)
								}
							}
						}
					)
				),
				tag = "QuateBexMenuFragment"
			)
		}
	}
}
