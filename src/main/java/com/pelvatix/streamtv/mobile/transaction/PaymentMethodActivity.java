package com.pelvatix.streamtv.mobile.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.base.BaseActivity;
import com.pelvatix.streamtv.sdk.transaction.model.WalletAccount;

import java.util.ArrayList;
import java.util.List;

import app.purchase.offers.PaymentOptionAdapter;
import app.ui.databinding.PaymentMethodBinding;
import app.ui.spacing.ItemClickListener;
import unnamed.PaymentMethodClickListener;

/**
 * The ways to pay for a purchase (activity_payment_method): opened for result by the purchase
 * confirmation's "change payment method" with the wallet's accounts (wallet_accounts) and the one
 * chosen there (selected_wallet_position), one row each (PaymentOptionAdapter). Confirm hands the
 * selected account back to the confirmation (wallet_account, RESULT_OK); cancel goes back to it
 * with none.
 */
public final class PaymentMethodActivity extends BaseActivity implements ItemClickListener {
    public PaymentMethodBinding paymentMethodBinding;
    /**
     * Filled once in onCreate from the extra; a missing extra leaves no rows.
     */
    public final List<WalletAccount> walletAccounts = new ArrayList<>();
    /** The account of the row selected last. */
    public WalletAccount selectedWallet;

    @Override
    public String getClassTag() {
        return "PaymentMethodActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        paymentMethodBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_method);
        ArrayList<WalletAccount> accounts = getIntent().getParcelableArrayListExtra("wallet_accounts");
        if (accounts != null) {
            walletAccounts.addAll(accounts);
        }
        PaymentOptionAdapter adapter = new PaymentOptionAdapter(this,
                getIntent().getIntExtra("selected_wallet_position", 0), this);
        adapter.setItems(walletAccounts);
        paymentMethodBinding.recyclerPaymentOptions.setLayoutManager(new LinearLayoutManager(this));
        paymentMethodBinding.recyclerPaymentOptions.setAdapter(adapter);
        paymentMethodBinding.btnCancel.setOnClickListener(v -> new PaymentMethodClickListener(0, this).invoke(v));
        paymentMethodBinding.btnConfirmAndCompletePurchase.setOnClickListener(v -> new PaymentMethodClickListener(1, this).invoke(v));
    }

    /** A row selected: its account, the only row shown selected. */
    @Override
    public void onItemClick(int position, View view) {
        // Positions outside the list, such as -1, are ignored.
        if (position < 0 || position >= walletAccounts.size()) {
            return;
        }
        selectedWallet = walletAccounts.get(position);
        ViewGroup rows = paymentMethodBinding.recyclerPaymentOptions;
        // Only the rows laid out now are children; only the tapped one is marked selected.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setSelected(rows.getChildAt(i) == view);
        }
    }

    /**
     * Back to the purchase form: with the wallet account given (RESULT_OK and wallet_account), or,
     * the default, with none (RESULT_CANCELED).
     */
    public static void openPaymentForm(PaymentMethodActivity activity, WalletAccount wallet) {
        if (wallet != null) {
            // wallet_account is the key ConfirmPurchaseActivity reads on RESULT_OK.
            activity.setResult(RESULT_OK, new Intent().putExtra("wallet_account", wallet));
        } else {
            activity.setResult(RESULT_CANCELED);
        }
        activity.finish();
    }

    /** openPaymentForm with its defaults for the arguments that mask leaves out (bit 0: wallet). */
    public static void openPaymentFormDefault(PaymentMethodActivity activity, WalletAccount wallet, int mask) {
        // Mask 1 drops the wallet, so the result is RESULT_CANCELED; mask 0 hands the given wallet
        // back.
        openPaymentForm(activity, (mask & 1) != 0 ? null : wallet);
    }
}
