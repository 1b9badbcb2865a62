/*
 * Holds a purchase outcome: the purchaseContent extension sets mutablePurchaseResult on the main
 * thread, and observers read the same object through the read-only purchaseResult.
 */
package app.purchase.offers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.purchase.api.PurchaseApi
import com.pelvatix.streamtv.sdk.common.model.StandardResponse

internal class ConfirmPurchaseViewModel(val confirmPurchaseRepository: PurchaseApi) : ViewModel() {

    val mutablePurchaseResult = MutableLiveData<StandardResponse>()

    val purchaseResult = mutablePurchaseResult as LiveData<StandardResponse>

}
