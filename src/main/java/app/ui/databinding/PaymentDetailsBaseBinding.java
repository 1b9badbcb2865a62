/*
 * Abstract holder for the views of a payment details layout: 25 final fields typed as buttons,
 * plain views, a RecyclerView, a NestedScrollView and text views. Each field is filled once from
 * the constructor argument with the same name. It has no binding logic of its own. A subclass
 * finds the views, passes them in this exact parameter order, and implements the dirty-flag and
 * rebind methods. @NonNull on the fields is a lint hint, not a run-time check, so a subclass
 * passing null is not stopped here.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentDetailsBaseBinding extends ViewDataBinding {
  /**
   * The two buttons are the first constructor parameters, and a subclass's arguments must follow
   * this field order.
   */
  @NonNull
  public final AppCompatButton changePaymentMethodButton;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * toolbarSpacer and progressBarSpacer are typed as plain View. Any view class from the layout
   * can be passed, but only View methods are reachable through them.
   */
  @NonNull
  public final View toolbarSpacer;

  @NonNull
  public final View progressBarSpacer;

  /**
   * Only the view reference is held here, and no adapter or layout manager is attached by this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerVideoQualityOptions;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The text view fields follow the constructor order. Two values that share a type can be swapped
   * by mistake without a compile error.
   */
  @NonNull
  public final AppCompatTextView amountWithoutDiscountText;

  @NonNull
  public final AppCompatTextView contentAmountText;

  @NonNull
  public final AppCompatTextView availableOnDateText;

  @NonNull
  public final AppCompatTextView availabilityText;

  @NonNull
  public final AppCompatTextView contentNameText;

  @NonNull
  public final AppCompatTextView contentPaymentMethodText;

  @NonNull
  public final AppCompatTextView rentedOnDateText;

  @NonNull
  public final AppCompatTextView device4kNotCapableText;

  @NonNull
  public final AppCompatTextView dynamicUiMessageText;

  @NonNull
  public final AppCompatTextView purchaseDisclaimerText;

  @NonNull
  public final AppCompatTextView purchasePreorderDisclaimerText;

  @NonNull
  public final AppCompatTextView staticAmountTitleText;

  @NonNull
  public final AppCompatTextView staticAvailableTitleText;

  @NonNull
  public final AppCompatTextView staticNameTitleText;

  @NonNull
  public final AppCompatTextView staticPaymentMethodTitleText;

  @NonNull
  public final AppCompatTextView staticRentedOnTitleText;

  @NonNull
  public final AppCompatTextView staticVideoQualityTitleText;

  @NonNull
  public final AppCompatTextView watchFromText;

  /**
   * Last constructor parameter, a plain View like the two spacers.
   */
  @NonNull
  public final View verticalSpacingView;

  /**
   * Parameter order is the contract with subclasses. Swapping two arguments of the same type, such
   * as two AppCompatTextView, still compiles but stores the wrong view in a field.
   */
  public PaymentDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton changePaymentMethodButton, AppCompatButton confirmButton,
      View toolbarSpacer, View progressBarSpacer, RecyclerView recyclerVideoQualityOptions,
      NestedScrollView scrollView, AppCompatTextView amountWithoutDiscountText,
      AppCompatTextView contentAmountText, AppCompatTextView availableOnDateText,
      AppCompatTextView availabilityText, AppCompatTextView contentNameText,
      AppCompatTextView contentPaymentMethodText, AppCompatTextView rentedOnDateText,
      AppCompatTextView device4kNotCapableText, AppCompatTextView dynamicUiMessageText,
      AppCompatTextView purchaseDisclaimerText, AppCompatTextView purchasePreorderDisclaimerText,
      AppCompatTextView staticAmountTitleText, AppCompatTextView staticAvailableTitleText,
      AppCompatTextView staticNameTitleText, AppCompatTextView staticPaymentMethodTitleText,
      AppCompatTextView staticRentedOnTitleText, AppCompatTextView staticVideoQualityTitleText,
      AppCompatTextView watchFromText, View verticalSpacingView) {
    // The local observable field count is passed straight through, and the subclass decides its
    // value.
    super(_bindingComponent, _root, _localFieldCount);
    // One-to-one assignments: no view is checked, configured or wrapped.
    this.changePaymentMethodButton = changePaymentMethodButton;
    this.confirmButton = confirmButton;
    this.toolbarSpacer = toolbarSpacer;
    this.progressBarSpacer = progressBarSpacer;
    this.recyclerVideoQualityOptions = recyclerVideoQualityOptions;
    this.scrollView = scrollView;
    this.amountWithoutDiscountText = amountWithoutDiscountText;
    this.contentAmountText = contentAmountText;
    this.availableOnDateText = availableOnDateText;
    this.availabilityText = availabilityText;
    this.contentNameText = contentNameText;
    this.contentPaymentMethodText = contentPaymentMethodText;
    this.rentedOnDateText = rentedOnDateText;
    this.device4kNotCapableText = device4kNotCapableText;
    this.dynamicUiMessageText = dynamicUiMessageText;
    this.purchaseDisclaimerText = purchaseDisclaimerText;
    this.purchasePreorderDisclaimerText = purchasePreorderDisclaimerText;
    this.staticAmountTitleText = staticAmountTitleText;
    this.staticAvailableTitleText = staticAvailableTitleText;
    this.staticNameTitleText = staticNameTitleText;
    this.staticPaymentMethodTitleText = staticPaymentMethodTitleText;
    this.staticRentedOnTitleText = staticRentedOnTitleText;
    this.staticVideoQualityTitleText = staticVideoQualityTitleText;
    this.watchFromText = watchFromText;
    this.verticalSpacingView = verticalSpacingView;
  }
}
