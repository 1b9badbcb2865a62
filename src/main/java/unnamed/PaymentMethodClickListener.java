/*
 * Handles the two buttons of a PaymentMethodActivity as one-argument functions. Kind 0 opens the
 * payment form with default arguments. Kind 1 returns the selected wallet to the caller and closes
 * the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.pelvatix.streamtv.mobile.transaction.PaymentMethodActivity;
import com.pelvatix.streamtv.sdk.transaction.model.WalletAccount;

/**
 * A function-style click handler that takes the clicked View and returns the shared Unit instance.
 * The target must be a PaymentMethodActivity.
 */
public final class PaymentMethodClickListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
   // Selects which of the merged listeners runs.
   public final int kind;
   public final Object target;

   public PaymentMethodClickListener(int kind, Object target) {
      super(1);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final kotlin.Unit invoke(View it) {
      switch (this.kind) {
         case 0:
            // The view argument is required; a null view fails the Kotlin null check before any
            // action runs.
            if (it == null) {
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
               throw null;
            }

            PaymentMethodActivity.openPaymentFormDefault((PaymentMethodActivity) this.target, null, 1);
            return kotlin.Unit.INSTANCE;
         case 1:
            if (it == null) {
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
               throw null;
            }

            PaymentMethodActivity activity = (PaymentMethodActivity) this.target;
            WalletAccount mWallet = activity.selectedWallet;
            // With no wallet selected the click does nothing and the activity stays open.
            if (mWallet != null) {
               Intent returnIntent = new Intent();
               returnIntent.putExtra("wallet_account", mWallet);
               // Result code -1 equals Activity.RESULT_OK, and the wallet is put in the intent
               // under the key wallet_account, so the receiving side reads it under that key.
               activity.setResult(-1, returnIntent);
               activity.finish();
            }

            return kotlin.Unit.INSTANCE;
         default:
            throw null;
      }
   }
}
