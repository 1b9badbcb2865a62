package com.pelvatix.streamtv.mobile.programinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;
import com.pelvatix.streamtv.mobile.base.BaseActivity;
import com.pelvatix.streamtv.sdk.programinfo.model.PlatformInfo;

import java.util.ArrayList;
import java.util.List;

import app.error.EventCode;
import app.error.StvError;
import app.extensions.ViewExtensionsKt;
import app.login.validation.ValidationDataSource;
import app.login.validation.ValidationDialogFragment;
import app.login.validation.ValidationType;
import app.programinfo.ContentType;
import app.programinfo.ProgramInfoAction;
import app.programinfo.ProgramInfoAdapter;
import app.programinfo.WalletInfoViewModel;
import app.programinfo.WatchOptionsCallback;
import app.programinfo.WatchOptionsObserver;
import app.purchase.offers.SelectPurchaseLoginReceiver;
import app.ui.spacing.ItemClickListener;
import app.util.QuateBexNavigator;

/**
 * The ways to watch a title that its program info folds under "More ways to watch": one row per
 * way (ProgramInfoAdapter, item_watch_more_options). A partner link opens its app; rent, buy and
 * pre-order go to the purchase confirmation with the wallet, a season or bundle offer to the
 * purchase selection. Opened by BaseProgramInfoActivity with the folded actions
 * (watch_options_list) and the program info's screen type.
 */
public final class MoreWatchOptionsActivity extends BaseActivity implements ItemClickListener {
    public ContentType programInfoScreenType = ContentType.Unknown;
    public final List<ProgramInfoAction> watchOptions = new ArrayList<>();
    private WalletInfoViewModel walletInfoViewModel;

    @Override
    public String getClassTag() {
        return "MoreWatchOptionsActivity";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_watch_options);
        // Without the extra, or with a value that is not a ContentType, the screen type stays
        // Unknown.
        Object screenType = getIntent().getSerializableExtra("program_info_screen_type");
        if (screenType instanceof ContentType) {
            programInfoScreenType = (ContentType) screenType;
        }
        // A missing list leaves no options, and any parcelable that is not a ProgramInfoAction is
        // dropped, so watchOptions holds only actions the switch in onActionSelected can read.
        ArrayList<Parcelable> options = getIntent().getParcelableArrayListExtra("watch_options_list");
        if (options != null) {
            for (Parcelable option : options) {
                if (option instanceof ProgramInfoAction) {
                    watchOptions.add((ProgramInfoAction) option);
                }
            }
        }
        walletInfoViewModel = createViewModel(WalletInfoViewModel.class);
        // Bound to this activity's lifecycle, so wallet updates stop once it is destroyed.
        walletInfoViewModel.getWalletAvailableLive().observe(this, new WatchOptionsObserver<>(this));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        ProgramInfoAdapter adapter = new ProgramInfoAdapter(this, this);
        adapter.setItems(watchOptions);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, View view) {
        // A click can arrive with a position outside the list, such as -1 while the list changes;
        // such clicks are ignored.
        if (position >= 0 && position < watchOptions.size()) {
            onActionSelected(this, watchOptions.get(position), false);
        }
    }

    /** Carries out a chosen way to watch (isSSOChallengedForPurchase: the user signed in again for it). */
    public static void onActionSelected(MoreWatchOptionsActivity activity, ProgramInfoAction action,
                                        boolean isSSOChallengedForPurchase) {
        switch (action.actionType) {
            case LINK:
                // A link whose payload is not a PlatformInfo does nothing.
                if (action.payload instanceof PlatformInfo) {
                    QuateBexNavigator.Companion.launchApp((PlatformInfo) action.payload, activity);
                }
                break;
            case RENT:
            case BUY:
            case PREORDER:
                // As on the program info: the user signs in again for the purchase first, unless
                // they chose to skip that; WatchOptionsCallback goes on with the action challenged.
                if (!isSSOChallengedForPurchase && !((StreamTvApplication) activity.getApplication()).getPreference()
                        .<Boolean>getUserOrDefault("skip_purchase_validation", false)) {
                    // The dialog's title and message come from this error, so its texts are
                    // resolved before they are read below.
                    StvError error = new StvError(EventCode.PURCHASE_UI.getValue(), "101");
                    error.resolveEumData();
                    QuateBexNavigator.Companion.showFragment(activity.getSupportFragmentManager(),
                            new ValidationDialogFragment(new ValidationDataSource(error.getTitleHtml(), error.getMessageHtml(),
                                    ValidationType.Purchase,
                                    new SelectPurchaseLoginReceiver(new WatchOptionsCallback(activity, action), null)), true),
                            "ValidationDialogFragment");
                    // Stops here: the purchase goes on only when WatchOptionsCallback calls back
                    // with the action challenged.
                    break;
                }
                // Reached with the challenge done or skipped; the wallet view model decides
                // between the wallet and the other payment route.
                QuateBexNavigator.Companion.checkAlternatePayment(activity.walletInfoViewModel, activity, action,
                        activity.programInfoScreenType, isSSOChallengedForPurchase);
                break;
            case BUY_SEASON:
            case BUY_OR_RENT:
            case BUY_BUNDLE:
                QuateBexNavigator.Companion.openSelectPurchase(activity, activity.programInfoScreenType, action);
                break;
            // Other action types have no step here, so their rows do nothing.
            default:
                break;
        }
    }

    /** The wallet is being fetched for a purchase: the progress shows meanwhile. */
    public static void onLoadingChanged(MoreWatchOptionsActivity activity, boolean loading) {
        View progressBar = activity.findViewById(R.id.progress_bar);
        if (loading) {
            ViewExtensionsKt.show(progressBar);
        } else {
            ViewExtensionsKt.hide(progressBar);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A done purchase ends the options too, so the program info reloads the title.
        if ((requestCode == BaseProgramInfoActivity.REQUEST_CONFIRM_PURCHASE
                || requestCode == BaseProgramInfoActivity.REQUEST_SELECT_PURCHASE) && resultCode == RESULT_OK) {
            // Handing RESULT_OK back tells the opener the purchase went through; any other result
            // leaves the options open.
            setResult(RESULT_OK);
            finish();
        }
    }
}
