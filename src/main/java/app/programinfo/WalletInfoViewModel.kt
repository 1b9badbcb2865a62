/*
 * Exposes wallet availability as read-only LiveData backed by a mutable flag that starts false.
 * The context and preferences parameters are not stored.
 */
package app.programinfo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.Preferences
import app.purchase.api.WalletApi

class WalletInfoViewModel(
    context: Context,
    internal val walletInfoRepository: WalletApi,
    preferences: Preferences
) :
        ViewModel() {

    internal val walletAvailable = MutableLiveData(false)
    val walletAvailableLive : LiveData<Boolean> = walletAvailable

    companion object
}
