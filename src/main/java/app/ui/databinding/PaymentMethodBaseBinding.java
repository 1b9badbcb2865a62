/*
 * Declares the view references of the payment-method screen: cancel and confirm buttons, a toolbar
 * view, a payment-options list and an info text. The constructor stores each view once.
 * PaymentMethodBinding supplies the views in this parameter order, which differs from their slot
 * order, so a new view has to be added to both constructors together.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentMethodBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirmAndCompletePurchase;

  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final RecyclerView recyclerPaymentOptions;

  @NonNull
  public final AppCompatTextView tvPaymentMethodInfo;

  public PaymentMethodBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirmAndCompletePurchase, View layoutToolbar,
      RecyclerView recyclerPaymentOptions, AppCompatTextView tvPaymentMethodInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirmAndCompletePurchase = btnConfirmAndCompletePurchase;
    this.layoutToolbar = layoutToolbar;
    this.recyclerPaymentOptions = recyclerPaymentOptions;
    this.tvPaymentMethodInfo = tvPaymentMethodInfo;
  }
}
