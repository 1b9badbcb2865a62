/*
 * An empty ViewModel with no state or behavior of its own.
 */
package app.purchase.offers;

import androidx.lifecycle.ViewModel;

public final class PurchaseViewModel extends ViewModel {
}
