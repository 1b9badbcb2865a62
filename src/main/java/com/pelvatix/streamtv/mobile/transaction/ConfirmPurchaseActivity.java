/*
 * Reads the offer, the wallet accounts, the screen type and the sign-in flag from the launching
 * intent, then fills the form: the title, the price of the selected price info, one radio button
 * per wallet account and, when the offer carries more than one price info, a horizontal row of
 * price options. Two values are shared by the price label, the payment method screen and
 * startPurchase: selectedPriceIndex and the checked radio button. Each button's tag is its index
 * into walletAccounts. startPurchase builds a PurchaseRequestModel and launches it on the view
 * model's IO scope with confirm disabled; handleResponse re-enables confirm and either finishes
 * with RESULT_OK or shows the failure message.
 */
package com.pelvatix.streamtv.mobile.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.base.BaseActivity;
import com.pelvatix.streamtv.sdk.common.model.StandardResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;
import com.pelvatix.streamtv.sdk.transaction.model.PaymentInfo;
import com.pelvatix.streamtv.sdk.transaction.model.PurchaseRequestModel;
import com.pelvatix.streamtv.sdk.transaction.model.WalletAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.extensions.ViewExtensionsKt;
import app.programinfo.ContentType;
import app.programinfo.MetadataKey;
import app.programinfo.ProgramInfoAction;
import app.purchase.offers.ConfirmPurchaseClick;
import app.purchase.offers.ConfirmPurchaseListClick;
import app.purchase.offers.ConfirmPurchaseResponseObserver;
import app.purchase.offers.ConfirmPurchaseViewModel;
import app.purchase.offers.PriceOptionAdapter;
import app.purchase.offers.PurchaseContentRoutineKt;
import app.util.PriceFormatter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Confirms a rent, buy or pre-order of one title: shows the title, the price of the chosen offer
 * and the wallet accounts to pay with, and sends the purchase when the user confirms. Opened for
 * result by QuateBexNavigator.checkAlternatePayment; RESULT_OK tells the program info that the
 * title was bought. Whether the payment goes through is the backend's answer alone.
 */
public final class ConfirmPurchaseActivity extends BaseActivity {
    /**
     * Filled lazily by _$_findCachedViewById and keyed by view id.
     */
    public HashMap<Integer, View> _$_findViewCache;
    /**
     * Stays Unknown when the intent has no ContentType under program_info_screen_type.
     */
    public ContentType programInfoScreenType = ContentType.Unknown;
    /**
     * Null when the intent lacks the extra. Then the title and price are left empty and
     * startPurchase sends nothing.
     */
    public ProgramInfoAction programInfoAction;
    public boolean isSSOChallengedForPurchase;
    /**
     * The order matters: radio tags are indexes into this list, and onActivityResult finds the
     * returned account with indexOf, which uses WalletAccount.equals.
     */
    public List<WalletAccount> walletAccounts = new ArrayList<>();
    /**
     * Created in onCreate. startPurchase reads it to launch the purchase.
     */
    private ConfirmPurchaseViewModel viewModel;
    /**
     * onActivityResult acts only on results for this request code, which is used to start
     * PaymentMethodActivity.
     */
    public static final int REQUEST_PAYMENT_METHOD = 6;
    /** The price info (video quality) of the offer chosen. */
    public int selectedPriceIndex;

    @Override
    public String getClassTag() {
        return "ConfirmPurchaseActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_confirm_purchase);
        // The instanceof check also covers a missing extra (null), which keeps the Unknown
        // default.
        Object screenType = getIntent().getSerializableExtra("program_info_screen_type");
        if (screenType instanceof ContentType) {
            programInfoScreenType = (ContentType) screenType;
        }
        programInfoAction = getIntent().getParcelableExtra("program_info_action_model");
        isSSOChallengedForPurchase = getIntent().getBooleanExtra("is_sso_challenged_for_purchase", false);
        // When the extra is missing, walletAccounts keeps its empty list, so the size checks and
        // loops below still work and show no radio buttons.
        ArrayList<WalletAccount> accounts = getIntent().getParcelableArrayListExtra("wallet_accounts");
        if (accounts != null) {
            walletAccounts = accounts;
        }
        viewModel = createViewModel(ConfirmPurchaseViewModel.class);
        // With this activity as lifecycle owner, LiveData delivers answers only while the screen
        // is started and drops the observer when it is destroyed.
        viewModel.getPurchaseResult().observe(this, new ConfirmPurchaseResponseObserver<>(this));
        // Runs last because it reads programInfoAction and walletAccounts set above.
        showPurchaseDetails();
    }

    /** The title, the offer's price and the wallet accounts (the default one checked). */
    private void showPurchaseDetails() {
        // The program title is preferred; a series title is used only when it is missing. With
        // neither, the name view is set to null and shows empty text.
        HashMap<MetadataKey, String> metaData = programInfoAction != null ? programInfoAction.metaData : null;
        String title = metaData != null ? metaData.get(MetadataKey.ProgramInfoTitle) : null;
        if (title == null && metaData != null) {
            title = metaData.get(MetadataKey.ProgramInfoSeriesTitle);
        }
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_content_name)).setText(title);
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_content_amount)).setText(PriceFormatter.formatPrice(getPriceInfos()));
        RadioGroup paymentOptions = (RadioGroup) _$_findCachedViewById(R.id.rg_payment_options);
        // Clears any earlier buttons so another call does not add the accounts twice.
        paymentOptions.removeAllViews();
        for (int i = 0; i < walletAccounts.size(); i++) {
            WalletAccount account = walletAccounts.get(i);
            RadioButton option = new RadioButton(this);
            // A generated id lets RadioGroup.check select the button. The tag i maps the button
            // back to walletAccounts in openPaymentMethod and startPurchase.
            option.setId(View.generateViewId());
            option.setTag(i);
            // An account without a title gets the generic default-payment label.
            option.setText(account.getTitle() != null ? account.getTitle() : getString(R.string.purchase_default_payment));
            paymentOptions.addView(option);
            // The first button is checked because nothing is checked yet, and each later default
            // account takes the check over. For accounts [A, B default, C], A is checked and then
            // B; C stays unchecked. With two defaults, the later one wins.
            if (Boolean.TRUE.equals(account.isDefault) || paymentOptions.getCheckedRadioButtonId() == View.NO_ID) {
                paymentOptions.check(option.getId());
            }
        }
        // More than one way to pay: the payment method screen chooses among them too.
        View changePaymentMethod = _$_findCachedViewById(R.id.btn_change_payment_method);
        // Hidden for zero or one account, since there is nothing else to choose.
        changePaymentMethod.setVisibility(walletAccounts.size() > 1 ? View.VISIBLE : View.GONE);
        changePaymentMethod.setOnClickListener(v -> openPaymentMethod(this));
        // The price options come after the radio group; both read the same programInfoAction.
        showPriceOptions();
        ((AppCompatButton) _$_findCachedViewById(R.id.btn_cancel)).setOnClickListener(v -> new ConfirmPurchaseClick(this).invoke(v));
        ((AppCompatButton) _$_findCachedViewById(R.id.btn_confirm)).setOnClickListener(v -> new ConfirmPurchaseListClick(this, walletAccounts).invoke(v));
    }

    /**
     * An offer with several prices (video qualities) shows them as options, the first selected;
     * the one selected is the price bought.
     */
    private void showPriceOptions() {
        List<WaysToWatch.PriceInfo> priceInfos = getAllPriceInfos();
        RecyclerView options = (RecyclerView) _$_findCachedViewById(R.id.recycler_video_quality_options);
        // The recycler and its title show or hide together, only when there are at least two price
        // infos.
        int visibility = priceInfos.size() > 1 ? View.VISIBLE : View.GONE;
        options.setVisibility(visibility);
        _$_findCachedViewById(R.id.tv_static_video_quality_title).setVisibility(visibility);
        if (priceInfos.size() > 1) {
            // The adapter starts from the current selectedPriceIndex. On a tap, the callback
            // stores the position, marks only the tapped row among the children currently laid
            // out, and redraws the price label from the new selection.
            PriceOptionAdapter adapter = new PriceOptionAdapter(this, selectedPriceIndex, (position, view) -> {
                selectedPriceIndex = position;
                for (int i = 0; i < options.getChildCount(); i++) {
                    options.getChildAt(i).setSelected(options.getChildAt(i) == view);
                }
                ((AppCompatTextView) _$_findCachedViewById(R.id.tv_content_amount)).setText(PriceFormatter.formatPrice(getPriceInfos()));
            });
            adapter.setItems(priceInfos);
            // The options scroll horizontally, in payloadList order.
            options.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            options.setAdapter(adapter);
        }
    }

    /** The payment method screen, with the ways to pay and the one checked now. */
    public static void openPaymentMethod(ConfirmPurchaseActivity activity) {
        RadioGroup paymentOptions = (RadioGroup) activity._$_findCachedViewById(R.id.rg_payment_options);
        // With nothing checked the id is View.NO_ID, findViewById returns null, and position 0 is
        // sent instead.
        View checked = paymentOptions.findViewById(paymentOptions.getCheckedRadioButtonId());
        // The screen gets a copy of the accounts plus the checked position. Its answer comes back
        // to onActivityResult under REQUEST_PAYMENT_METHOD.
        activity.startActivityForResult(new Intent(activity, PaymentMethodActivity.class)
                .putParcelableArrayListExtra("wallet_accounts", new ArrayList<>(activity.walletAccounts))
                .putExtra("selected_wallet_position", checked != null && checked.getTag() instanceof Integer ? (Integer) checked.getTag() : 0),
                REQUEST_PAYMENT_METHOD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before the code checks, so a null intent (for example after cancel) simply yields
        // null.
        WalletAccount chosen = data != null ? data.getParcelableExtra("wallet_account") : null;
        if (requestCode == REQUEST_PAYMENT_METHOD && resultCode == RESULT_OK && chosen != null) {
            RadioGroup paymentOptions = (RadioGroup) _$_findCachedViewById(R.id.rg_payment_options);
            // indexOf returns -1 for an account not in the list, which leaves the check unchanged.
            // getChildAt(index) works because showPurchaseDetails adds one button per account in
            // list order.
            int index = walletAccounts.indexOf(chosen);
            if (index >= 0) {
                paymentOptions.check(paymentOptions.getChildAt(index).getId());
            }
        }
    }

    /** The price of the offer that is selected: one of its price infos. */
    private List<WaysToWatch.PriceInfo> getPriceInfos() {
        List<WaysToWatch.PriceInfo> priceInfos = getAllPriceInfos();
        // With two or more price infos, only the selected one is returned as a one-element view.
        // For example, 3 infos with selectedPriceIndex 1 gives subList(1, 2), the second info.
        // With zero or one info the whole list is returned. The index must lie between 0 and size
        // - 1.
        return priceInfos.size() > 1 ? priceInfos.subList(selectedPriceIndex, selectedPriceIndex + 1) : priceInfos;
    }

    @SuppressWarnings("unchecked")
    private List<WaysToWatch.PriceInfo> getAllPriceInfos() {
        // Keeps only the PriceInfo items of payloadList, in order, and ignores other Parcelables.
        // The result is empty when the action or its payload is null.
        List<Parcelable> payloadList = programInfoAction != null ? programInfoAction.payloadList : null;
        ArrayList<WaysToWatch.PriceInfo> priceInfos = new ArrayList<>();
        if (payloadList != null) {
            for (Object item : payloadList) {
                if (item instanceof WaysToWatch.PriceInfo) {
                    priceInfos.add((WaysToWatch.PriceInfo) item);
                }
            }
        }
        return priceInfos;
    }

    /** Leaves the screen without buying. */
    public static void dismiss(ConfirmPurchaseActivity activity) {
        // The caller sees RESULT_CANCELED, meaning nothing was bought.
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /** Sends the purchase of the offer with the wallet account that is checked. */
    public static void startPurchase(ConfirmPurchaseActivity activity, List<WalletAccount> accounts) {
        ProgramInfoAction action = activity.programInfoAction;
        // Without an offer nothing is sent, and the progress bar and confirm button stay as they
        // are.
        if (action == null) {
            return;
        }
        HashMap<MetadataKey, String> metaData = action.metaData;
        List<WaysToWatch.PriceInfo> priceInfos = activity.getPriceInfos();
        PurchaseRequestModel request = new PurchaseRequestModel();
        // The qualified id may be null when the metadata lacks it.
        request.setId(metaData != null ? metaData.get(MetadataKey.ProgramInfoQualifiedId) : null);
        String idType = metaData != null ? metaData.get(MetadataKey.ProgramInfoIdType) : null;
        // The id type is set only when present, so the model keeps its own value otherwise.
        if (idType != null) {
            request.setIdType(idType);
        }
        request.setOfferType(action.actionType.getSerializationName());
        // The price and media format both come from the selected price info. The media format is
        // null when the offer has no price info.
        request.setPrice(PriceFormatter.getPrice(priceInfos));
        request.setMediaFormat(priceInfos.isEmpty() ? null : priceInfos.get(0).priceId);
        request.setContentType(metaData != null ? metaData.get(MetadataKey.AssetType) : null);
        request.setSSOChallenged(activity.isSSOChallengedForPurchase);
        RadioGroup paymentOptions = (RadioGroup) activity._$_findCachedViewById(R.id.rg_payment_options);
        View checked = paymentOptions.findViewById(paymentOptions.getCheckedRadioButtonId());
        // The tag indexes into accounts, so the list passed in must have walletAccounts' order. No
        // payment info is set when no button is checked, for example with no accounts.
        if (checked != null && checked.getTag() instanceof Integer) {
            WalletAccount account = accounts.get((Integer) checked.getTag());
            request.setPaymentInfo(new PaymentInfo(account.accountId));
        }
        ProgressBar progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.progress_bar);
        // The progress bar and the disabled confirm button stop a second tap from sending another
        // purchase while this one runs. handleResponse undoes both.
        ViewExtensionsKt.show(progressBar);
        activity._$_findCachedViewById(R.id.btn_confirm).setEnabled(false);
        ConfirmPurchaseViewModel viewModel = activity.viewModel;
        // The purchase runs on the IO dispatcher in the view model's scope, which is cancelled
        // when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> PurchaseContentRoutineKt.purchaseContent(viewModel, request, null, continuation));
    }

    /**
     * The backend's answer: status 0 is a done purchase (the screen closes with RESULT_OK), any
     * other status shows its message and the user may try again or cancel.
     */
    public static void handleResponse(ConfirmPurchaseActivity activity, StandardResponse response) {
        // The UI is restored first, whatever the outcome.
        ViewExtensionsKt.hide(activity._$_findCachedViewById(R.id.progress_bar));
        activity._$_findCachedViewById(R.id.btn_confirm).setEnabled(true);
        // A null response or null status counts as failure, and so does any status other than 0.
        if (response != null && response.getStatusCode() != null && response.getStatusCode() == 0) {
            activity.setResult(RESULT_OK);
            activity.finish();
            return;
        }
        AppCompatTextView message = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_dynamic_ui_message);
        String statusMessage = response != null ? response.getStatusMessage() : null;
        // A message that is null or the literal text "null" is replaced by the generic
        // purchase-failed string.
        message.setText(statusMessage != null && !statusMessage.equals("null") ? statusMessage : activity.getString(R.string.purchase_failed));
        ViewExtensionsKt.show(message);
    }

    /**
     * Views are looked up once and then served from the cache. A null lookup is stored too, but
     * reads as a miss, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
