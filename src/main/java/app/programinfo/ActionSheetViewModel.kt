package app.programinfo

import android.content.Context
import androidx.lifecycle.ViewModel
import app.prefs.Preferences
import app.purchase.api.WalletApi

/**
 * The view model of the program info's action sheet (ListBottomSheet), built by
 * ActionSheetViewModel_Factory with the context, the wallet service and the preferences.
 */
class ActionSheetViewModel(
    val context: Context,
    val walletApi: WalletApi,
    val preferences: Preferences
) : ViewModel()
