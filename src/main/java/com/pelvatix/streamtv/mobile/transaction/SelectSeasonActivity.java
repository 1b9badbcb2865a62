/*
 * onCreate reads the screen type and the series' season offer, and shows the offer's label as the
 * rail title. When the offer has metadata, it shows the progress bar and asks the view model to
 * load the season bundles; otherwise it goes straight to the empty state. The bundles arrive
 * through the observer registered on getSeasonBundles and are kept in seasons, whose order matches
 * the adapter's rows, so a row position indexes into it. A row tap reads the
 * skip_purchase_validation preference to decide whether the purchase goes on at once or waits
 * behind the validation dialog. That decision is kept in isSSOChallengedForPurchase for
 * startPurchase to pass on.
 */
package com.pelvatix.streamtv.mobile.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.error.EventCode;
import app.error.StvError;
import app.extensions.ViewExtensionsKt;
import app.login.validation.ValidationDataSource;
import app.login.validation.ValidationDialogFragment;
import app.login.validation.ValidationType;
import app.programinfo.ContentType;
import app.programinfo.MetadataKey;
import app.programinfo.ProgramInfoAction;
import app.programinfo.WalletInfoViewModel;
import app.purchase.offers.SeasonLoginAction;
import app.purchase.offers.SelectPurchaseAdapter;
import app.purchase.offers.SelectPurchaseViewModel;
import app.purchase.offers.SelectSeasonErrorHandler;
import app.purchase.offers.SelectSeasonLoginReceiver;
import app.purchase.offers.SelectSeasonObserver;
import app.ui.databinding.SeasonPassBinding;
import app.ui.spacing.ItemClickListener;
import app.util.QuateBexNavigator;

/**
 * The season passes and bundles of a series (activity_select_season): opened for result with the
 * series' season offer (selected_item), it loads that series' season bundles
 * (SelectPurchaseViewModel.loadSeasonBundles) into rows (SelectPurchaseAdapter). A chosen row is
 * bought after the user signs in again for the purchase (ValidationDialogFragment, type Purchase)
 * unless they chose to skip that, through the purchase confirmation with the wallet; a done
 * purchase closes this screen with RESULT_OK.
 */
public final class SelectSeasonActivity extends BaseActivity implements ItemClickListener {
    public SeasonPassBinding selectSeasonActivityBinding;
    public ContentType programInfoScreenType = ContentType.Unknown;
    /** The series' season offer whose bundles this screen shows. */
    public ProgramInfoAction selectedItem;
    /**
     * Adapter positions index into this list. updateSeasons replaces its contents each time.
     */
    public final List<ProgramInfoAction> seasons = new ArrayList<>();
    /** Whether the user signed in again for this purchase. */
    public boolean isSSOChallengedForPurchase;
    private SelectPurchaseViewModel viewModel;
    private WalletInfoViewModel walletInfoViewModel;
    private SelectPurchaseAdapter adapter;

    @Override
    public String getClassTag() {
        return "SelectSeasonActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        selectSeasonActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_season);
        Object screenType = getIntent().getSerializableExtra("program_info_screen_type");
        if (screenType instanceof ContentType) {
            programInfoScreenType = (ContentType) screenType;
        }
        selectedItem = getIntent().getParcelableExtra("selected_item");
        viewModel = createViewModel(SelectPurchaseViewModel.class);
        walletInfoViewModel = createViewModel(WalletInfoViewModel.class);
        // The layout's own title stays when there is no item or its label is empty.
        if (selectedItem != null && selectedItem.label.length() > 0) {
            selectSeasonActivityBinding.tvSeasonPassRailTitle.setText(selectedItem.label);
        }
        adapter = new SelectPurchaseAdapter(this, this);
        selectSeasonActivityBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectSeasonActivityBinding.recyclerView.setAdapter(adapter);
        // The observer is registered before the load starts, so the answer is not missed.
        viewModel.getSeasonBundles().observe(this, new SelectSeasonObserver<>(this));
        HashMap<MetadataKey, String> metaData = selectedItem != null ? selectedItem.metaData : null;
        if (metaData != null) {
            // The progress bar shows until updateSeasons hides it.
            setLoading(true);
            viewModel.loadSeasonBundles(metaData);
        } else {
            // Without metadata nothing is requested; the error view appears at once and the
            // progress bar is hidden.
            updateSeasons(this, null);
        }
    }

    public SelectPurchaseViewModel getViewModel() {
        return viewModel;
    }

    public void setLoading(boolean loading) {
        if (loading) {
            ViewExtensionsKt.show(selectSeasonActivityBinding.progressBar);
        } else {
            ViewExtensionsKt.hide(selectSeasonActivityBinding.progressBar);
        }
    }

    /** The season bundles loaded: their rows, or the error view (with retry) when there are none. */
    public static void updateSeasons(SelectSeasonActivity activity, List<ProgramInfoAction> bundles) {
        // Loading ends whatever arrived. seasons is cleared first so old rows never mix with new
        // ones.
        activity.setLoading(false);
        activity.seasons.clear();
        if (bundles == null || bundles.isEmpty()) {
            // A null or empty result shows the no-offers error with a retry action.
            activity.selectSeasonActivityBinding.fullScreenErrorView.showError(activity.getString(R.string.purchase_no_offers),
                    null, activity.getString(R.string.retry), null, new SelectSeasonErrorHandler(activity));
        } else {
            activity.seasons.addAll(bundles);
        }
        // The adapter gets a copy, so an empty result also clears the rows shown before.
        activity.adapter.setItems(new ArrayList<>(activity.seasons));
    }

    @Override
    public void onItemClick(int position, View view) {
        // Positions outside seasons, such as stale taps, are ignored.
        if (position < 0 || position >= seasons.size()) {
            return;
        }
        ProgramInfoAction item = seasons.get(position);
        // The preference defaults to false, so the user is challenged unless they chose to skip
        // it.
        isSSOChallengedForPurchase = !getViewModel().getPreferences().<Boolean>getUserOrDefault("skip_purchase_validation", false);
        if (!isSSOChallengedForPurchase) {
            startPurchase(this, item);
            return;
        }
        // resolveEumData is called before the title and message HTML are read for the dialog.
        StvError error = new StvError(EventCode.PURCHASE_UI.getValue(), "101");
        error.resolveEumData();
        ValidationDialogFragment dialog = new ValidationDialogFragment(new ValidationDataSource(error.getTitleHtml(),
                error.getMessageHtml(), ValidationType.Purchase, new SelectSeasonLoginReceiver(new SeasonLoginAction(this, item), null)), true);
        QuateBexNavigator.Companion.showFragment(getSupportFragmentManager(), dialog, "ValidationDialogFragment");
    }

    /** The chosen season or bundle goes on to the purchase confirmation, paid with the wallet. */
    public static void startPurchase(SelectSeasonActivity activity, ProgramInfoAction item) {
        // The sign-in flag set by onItemClick is passed along to go into the purchase request.
        QuateBexNavigator.Companion.checkAlternatePayment(activity.walletInfoViewModel, activity, item,
                activity.programInfoScreenType, activity.isSSOChallengedForPurchase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under request code 3 closes this screen, passing RESULT_OK on to its
        // caller. Any other result leaves the rows open for another choice.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
