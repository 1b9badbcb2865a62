package com.pelvatix.streamtv.mobile.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.base.BaseActivity;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.extensions.ViewExtensionsKt;
import app.programinfo.ContentType;
import app.programinfo.OfferType;
import app.programinfo.ProgramInfoAction;
import app.programinfo.WalletInfoViewModel;
import app.purchase.offers.SelectPurchaseErrorHandler;
import app.purchase.offers.SelectPurchaseViewModel;
import app.util.QuateBexNavigator;

/**
 * Lets the user pick one of several purchase offers of a title (for example SD or HD, a season or
 * the whole series, a bundle): opened for result by QuateBexNavigator.openSelectPurchase with the
 * offers (select_purchase_options_list) or with a series' season offer, which goes on to the
 * season selection (SelectSeasonActivity). The chosen offer goes on to the purchase confirmation; a done purchase closes this screen
 * with RESULT_OK.
 */
public final class SelectPurchaseActivity extends BaseActivity {
    public static final int REQUEST_SELECT_SEASON = 5;
    public HashMap<Integer, View> _$_findViewCache;
    public ContentType programInfoScreenType = ContentType.Unknown;
    /** The series' action, when the offers are its season bundles. */
    public ProgramInfoAction seriesProgramInfoAction;
    public List<ProgramInfoAction> purchaseOptions = new ArrayList<>();
    private SelectPurchaseViewModel selectPurchaseViewModel;
    private WalletInfoViewModel walletInfoViewModel;

    @Override
    public String getClassTag() {
        return "SelectPurchaseActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_purchase);
        Object screenType = getIntent().getSerializableExtra("program_info_screen_type");
        if (screenType instanceof ContentType) {
            programInfoScreenType = (ContentType) screenType;
        }
        // Items that are not ProgramInfoAction are skipped.
        ArrayList<Parcelable> options = getIntent().getParcelableArrayListExtra("select_purchase_options_list");
        if (options != null) {
            for (Parcelable option : options) {
                if (option instanceof ProgramInfoAction) {
                    purchaseOptions.add((ProgramInfoAction) option);
                }
            }
        }
        seriesProgramInfoAction = getIntent().getParcelableExtra("series_program_info_action");
        selectPurchaseViewModel = createViewModel(SelectPurchaseViewModel.class);
        walletInfoViewModel = createViewModel(WalletInfoViewModel.class);
        // A null loading value counts as not loading.
        selectPurchaseViewModel.isLoading().observe(this, loading -> {
            View progressBar = _$_findCachedViewById(R.id.progress_bar);
            if (Boolean.TRUE.equals(loading)) {
                ViewExtensionsKt.show(progressBar);
            } else {
                ViewExtensionsKt.hide(progressBar);
            }
        });
        reloadPurchases();
    }

    /** Shows the offers given, or hands the series' season offer on to the season selection. */
    public void reloadPurchases() {
        // The season selection opens only when no offers were given and a series action was; with
        // neither, showOptions gets an empty list and shows the error view.
        if (!purchaseOptions.isEmpty() || seriesProgramInfoAction == null) {
            showOptions(purchaseOptions);
            return;
        }
        openSelectSeason(this, seriesProgramInfoAction);
    }

    private void showOptions(List<ProgramInfoAction> options) {
        // The option layout is still cleared below, so no buttons from an earlier load stay beside
        // the error.
        if (options.isEmpty()) {
            FullScreenErrorView errorView = (FullScreenErrorView) _$_findCachedViewById(R.id.full_screen_error_view);
            errorView.showError(getString(R.string.purchase_no_offers), null, getString(R.string.retry), null,
                    new SelectPurchaseErrorHandler(this));
        }
        LinearLayout layoutOptions = (LinearLayout) _$_findCachedViewById(R.id.layout_purchase_options);
        // Cleared first so a reload does not add the buttons twice.
        layoutOptions.removeAllViews();
        for (ProgramInfoAction option : options) {
            AppCompatButton button = new AppCompatButton(this);
            button.setText(option.label);
            button.setAllCaps(false);
            // Each button keeps its own option.
            button.setOnClickListener(v -> selectItem(this, option));
            layoutOptions.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The chosen offer goes on to the purchase confirmation, paid with the wallet; a series' season
     * offer to the season selection.
     */
    public static void selectItem(SelectPurchaseActivity activity, ProgramInfoAction item) {
        // A season offer is not bought here; it goes on to the season selection.
        if (item.actionType == OfferType.BUY_SEASON) {
            openSelectSeason(activity, item);
            return;
        }
        // Passes false where the season selection passes whether the user signed in again.
        QuateBexNavigator.Companion.checkAlternatePayment(activity.walletInfoViewModel, activity, item,
                activity.programInfoScreenType, false);
    }

    /** The season passes and bundles of the series whose season offer item is. */
    public static void openSelectSeason(SelectPurchaseActivity activity, ProgramInfoAction item) {
        activity.startActivityForResult(new Intent(activity, SelectSeasonActivity.class)
                .putExtra("program_info_screen_type", activity.programInfoScreenType)
                .putExtra("selected_item", item), REQUEST_SELECT_SEASON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A done purchase ends the selection too, so the program info reloads the title.
        if ((requestCode == 3 || requestCode == REQUEST_SELECT_SEASON) && resultCode == RESULT_OK) {
            // Handing RESULT_OK on lets the opener react to the done purchase.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_SELECT_SEASON && purchaseOptions.isEmpty()) {
            // The season selection was all this screen showed.
            finish();
        }
    }

    /**
     * Lookups are cached by id. A null from findViewById is stored but read as a miss, so it is
     * looked up again next time.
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
