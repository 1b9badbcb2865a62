package com.pelvatix.streamtv.mobile.programinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.base.BaseActivity;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;
import com.pelvatix.streamtv.sdk.common.model.StandardResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.PlatformInfo;
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;
import com.pelvatix.playerapp.model.PlaybackContentInfo;
import com.valsatec.ennor.djinni.PlaybackType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crashreport.AppLifecycleTracker;
import app.error.EventCode;
import app.injection.ActivityComponentImpl;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;
import app.error.StvError;
import app.image.glide.ImageUrls;
import app.login.validation.ValidationDataSource;
import app.login.validation.ValidationDialogFragment;
import app.login.validation.ValidationType;
import app.player.enums.PlayerEntryPoint;
import app.player.ui.callback.PlayerUICallbackImpl;
import app.programinfo.ContentType;
import app.programinfo.DescriptionLayoutListener;
import app.programinfo.LoginResultHandler;
import app.programinfo.ErrorActionHandler;
import app.programinfo.MetadataKey;
import app.programinfo.OfferType;
import app.programinfo.ProgramInfoAction;
import app.programinfo.OfflineStateListener;
import app.programinfo.ProgramInfoReceiver;
import app.fullscreendialog.FullScreenDialog;
import app.fullscreendialog.FullScreenDialogData;
import app.fullscreendialog.MessageType;
import app.programinfo.ProgramInfoViewModel;
import app.programinfo.ReadMoreClickListener;
import app.programinfo.WalletInfoViewModel;
import app.programinfo.ProgramActionType;
import app.programinfo.WatchOptionsViewModel;
import app.programinfo.WaysToWatchFilter;
import app.programinfo.model.IdType;
import app.programinfo.model.PlayNextAction;
import app.programinfo.model.PlayNextRequestParam;
import app.purchase.offers.SelectPurchaseLoginReceiver;
import app.util.QuateBexNavigator;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import player.utils.PlaybackInfoUtils;
import unnamed.ProgramInfoObserver2;

/**
 * Base of the program info screens (a movie or episode in ProgramInfoActivity, a series in
 * SeriesProgramInfoActivity): the hero poster, title, metadata line, description with read more,
 * cast, the action buttons built from the title's ways to watch, and the containers for the
 * season/episode rail and the related rails. Subclasses load their own program info in
 * loadProgramInfo and fill the views; the base handles what every kind of title shares: the
 * actions (watch, rent, buy, pre-order, partner app, more ways to watch), the purchase screens' results, play next and
 * pre-order answers, and the full-screen error with retry.
 */
public abstract class BaseProgramInfoActivity extends BaseActivity {
    /** Request codes of the purchase screens QuateBexNavigator opens for result. */
    public static final int REQUEST_CONFIRM_PURCHASE = 3;
    /**
     * Both codes lead to a reload in onActivityResult when the result is OK.
     */
    public static final int REQUEST_SELECT_PURCHASE = 4;

    /**
     * Views by id, filled as they are first looked up.
     */
    public HashMap<Integer, View> _$_findViewCache;

    /** The program info URL (content_item_pi_url) the screen was opened with. */
    public String url;
    public String contentId;
    public String objectType;
    public String posterId;
    public Integer seasonNumber = 0;
    public Integer posterCardHeight;
    public Integer posterCardWidth;

    /** Set when a refresh broadcast arrives; the program info is loaded again on resume. */
    public boolean shouldRefresh;

    /** Heights of the description block collapsed and expanded (read more). */
    public int collapsedHeight;
    public int expandedHeight;

    public ContentType contentType = ContentType.Unknown;

    /** A dialog shown while an action waits (sign-in re-validation, PIN). */
    public DialogFragment loadingDialog;
    /** The app's lifecycle state: the screen closes when the session goes offline. */
    public AppLifecycleTracker appLifecycleTracker;

    private ProgramInfoViewModel programInfoViewModel;
    private WalletInfoViewModel walletInfoViewModel;
    private WatchOptionsViewModel watchOptionsViewModel;

    /** The title as Play Next knows it, once its program info is loaded. */
    private PlayNextRequestParam playNextRequest;

    /** The actions the ways to watch gave, in the order of their buttons. */
    private List<ProgramInfoAction> actions;

    /** Loads (or loads again) the program info of the screen's title. */
    public abstract void loadProgramInfo();

    @Override
    public String getClassTag() {
        // The subclass's name, so each program info screen logs under its own tag.
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before any lookup; findCachedViewById needs the content view.
        setContentView(R.layout.activity_program_info);
        setPbFullScreen(findCachedViewById(R.id.progressBar));
        findCachedViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findCachedViewById(R.id.tv_read_more).setOnClickListener(new ReadMoreClickListener(this));
        findCachedViewById(R.id.btn_play).setOnClickListener(v -> startPlayback());
        findCachedViewById(R.id.btn_play_next).setOnClickListener(v -> togglePlayNext());
        // The hidden copies of the description measure its collapsed and expanded heights.
        findCachedViewById(R.id.layout_container_dummy).addOnLayoutChangeListener(new DescriptionLayoutListener(this));
        ProgramInfoViewModel viewModel = getProgramInfoViewModel();
        // Observed with the activity as owner, so updates stop once it is destroyed.
        viewModel.getProgramState().observe(this, new ProgramInfoObserver2<>(0, this));
        viewModel.getStandardResponse().observe(this, new ProgramInfoObserver2<>(2, this));
        // Assumes the app component is an ActivityComponentImpl; any other type throws a
        // ClassCastException.
        appLifecycleTracker = ((ActivityComponentImpl) StreamTvApplication.appComponent).appLifecycleTrackerProvider.get();
        if (getBaseNetworkHandler() != null) {
            // Without a network handler, no offline callback is set.
            getBaseNetworkHandler().callback = new OfflineStateListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            // Reset before loading, so one refresh broadcast causes a single reload.
            shouldRefresh = false;
            loadProgramInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished purchase changes the title's entitlement, so its program info is loaded again.
        if ((requestCode == REQUEST_CONFIRM_PURCHASE || requestCode == REQUEST_SELECT_PURCHASE)
                && resultCode == RESULT_OK) {
            loadProgramInfo();
        }
    }

    public ProgramInfoViewModel getProgramInfoViewModel() {
        // Created on first use and then kept, so every caller shares one view model per activity
        // instance.
        if (programInfoViewModel == null) {
            programInfoViewModel = createViewModel(ProgramInfoViewModel.class);
        }
        return programInfoViewModel;
    }

    public WalletInfoViewModel getWalletInfoViewModel() {
        if (walletInfoViewModel == null) {
            walletInfoViewModel = createViewModel(WalletInfoViewModel.class);
        }
        return walletInfoViewModel;
    }

    public WatchOptionsViewModel getWatchOptionsViewModel() {
        if (watchOptionsViewModel == null) {
            watchOptionsViewModel = createViewModel(WatchOptionsViewModel.class);
        }
        return watchOptionsViewModel;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /** Shows the poster the screen was opened with until the program info brings its own. */
    public void loadPoster(String posterId) {
        String imageUrl = ImageUrls.INSTANCE.buildUrl(posterId, ImageUrls.ImageType.Content, posterCardWidth, posterCardHeight, null);
        AppCompatImageView hero = (AppCompatImageView) findCachedViewById(R.id.iv_program_info_hero);
        ImageUrls.loadImage(ImageUrls.INSTANCE, imageUrl, hero, R.drawable.placeholder_down_hero, false, false, 24);
    }

    /** Lines of the description while it is collapsed. */
    public int getDescriptionMaxLines() {
        return getResources().getInteger(R.integer.program_info_description_max_lines);
    }

    /**
     * Public and not final, so a subclass can collapse to another number of lines.
     */
    public int getCollapsedMaxLines() {
        return getDescriptionMaxLines();
    }

    /** Hides the cast label and values when the title has no cast. */
    public void setCastVisible(boolean castEmpty) {
        int visibility = castEmpty ? View.GONE : View.VISIBLE;
        findCachedViewById(R.id.tv_cast_label).setVisibility(visibility);
        findCachedViewById(R.id.tv_cast_values).setVisibility(visibility);
        // The hidden measuring copies follow the visible cast, so the measured heights match what
        // shows.
        findCachedViewById(R.id.tv_cast_label_dummy).setVisibility(visibility);
        findCachedViewById(R.id.tv_cast_values_dummy).setVisibility(visibility);
    }

    /**
     * The play button shows only when the screen allows playing and the user is entitled to watch
     * ("BM" in the entitlement).
     */
    public void setPlayVisibility(boolean visible, boolean entitled) {
        // Both conditions must hold; either one false hides the button.
        findCachedViewById(R.id.btn_play).setVisibility(visible && entitled ? View.VISIBLE : View.GONE);
    }

    /**
     * The download button shows only for a title the user may download ("DL" in the entitlement)
     * that is not downloaded yet.
     */
    public void setDownloadVisibility(boolean downloaded, boolean downloadable) {
        // A downloaded title hides the button even when it may be downloaded.
        findCachedViewById(R.id.btn_download).setVisibility(!downloaded && downloadable ? View.VISIBLE : View.GONE);
    }

    /**
     * The Play Next button of the title (id, idType and content type as the program info gives
     * them): it offers to remove a title that is in Play Next, else to add it.
     */
    public void setPlayNext(String id, String idType, boolean inPlayNext) {
        // The request is rebuilt on every call; objectType comes from the screen, not from the
        // arguments.
        playNextRequest = new PlayNextRequestParam(null, id, idType, objectType, null, IdType.Explicit);
        AppCompatButton button = (AppCompatButton) findCachedViewById(R.id.btn_play_next);
        // The tag records the action the next click asks for; togglePlayNext reads it back.
        button.setTag(inPlayNext ? ProgramActionType.RemoveFromPlayNext : ProgramActionType.AddToPlayNext);
        button.setText(inPlayNext ? R.string.remove_from_play_next : R.string.add_to_play_next);
        // A title without an id gets no button.
        button.setVisibility(id == null ? View.GONE : View.VISIBLE);
    }

    /** Asks for the Play Next button's action; its answer comes to showProgramDetails. */
    public void togglePlayNext() {
        // A click before any program info has set the request does nothing.
        if (playNextRequest == null) {
            return;
        }
        // An enum constant, so comparing by identity is enough.
        boolean remove = findCachedViewById(R.id.btn_play_next).getTag() == ProgramActionType.RemoveFromPlayNext;
        getProgramInfoViewModel().updatePlayNext(remove ? PlayNextAction.Remove : PlayNextAction.Add, playNextRequest);
    }

    /**
     * One button per way to watch (watch, rent, buy, pre-order, partner app), labelled by the
     * watch options; metaData carries the title's details to the purchase screens.
     */
    public void showWaysToWatch(List<WaysToWatch> waysToWatch, HashMap<MetadataKey, String> metaData) {
        WatchOptionsViewModel watchOptions = getWatchOptionsViewModel();
        watchOptions.contentType = contentType;
        // Cleared first, so keys of a previously shown title do not linger.
        watchOptions.metadataOverrides.clear();
        watchOptions.metadataOverrides.putAll(metaData);
        // Past the few that show, the ways fold under "More ways to watch".
        // Ways with nothing to offer (no watch info, prices or platform of this app) are left out.
        List<WaysToWatch> shown = CollectionsKt.filter(waysToWatch, new WaysToWatchFilter(watchOptions));
        actions = watchOptions.limitOptions(watchOptions.toOptionItems(shown, false), false);
        LinearLayout layoutActions = (LinearLayout) findCachedViewById(R.id.layout_actions);
        // Old buttons, the cancel pre-order button included, go before the new ones are added, so
        // a reload does not duplicate them.
        layoutActions.removeAllViews();
        for (ProgramInfoAction action : actions) {
            AppCompatButton button = new AppCompatButton(this);
            button.setText(action.label);
            button.setAllCaps(false);
            // A click starts unchallenged; only LoginResultHandler comes back with the sign-in
            // done.
            button.setOnClickListener(v -> onActionSelected(this, action, false));
            layoutActions.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // With no actions, the empty container is hidden.
        layoutActions.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Carries out a chosen action: watch plays the title, a partner link opens the app, rent, buy
     * and pre-order go to the purchase confirmation (with the wallet), a season or bundle offer to
     * the purchase selection.
     */
    public static void onActionSelected(BaseProgramInfoActivity activity, ProgramInfoAction action,
                                        boolean isSSOChallengedForPurchase) {
        OfferType offerType = action.actionType;
        switch (offerType) {
            case WATCH:
            case WATCH_FROM_PREORDER:
                activity.startPlayback();
                break;
            case LINK:
                // A link whose payload is not a PlatformInfo does nothing.
                if (action.payload instanceof PlatformInfo) {
                    QuateBexNavigator.Companion.launchApp((PlatformInfo) action.payload, activity);
                }
                break;
            case RENT:
            case BUY:
            case PREORDER:
                // Not yet challenged: the user signs in again for the purchase first (unless they
                // chose to skip that), and LoginResultHandler goes on with the action challenged.
                if (!isSSOChallengedForPurchase && !((StreamTvApplication) activity.getApplication()).getPreference()
                        .<Boolean>getUserOrDefault("skip_purchase_validation", false)) {
                    StvError error = new StvError(EventCode.PURCHASE_UI.getValue(), "101");
                    error.resolveEumData();
                    activity.loadingDialog = new ValidationDialogFragment(new ValidationDataSource(error.getTitleHtml(),
                            error.getMessageHtml(), ValidationType.Purchase,
                            new SelectPurchaseLoginReceiver(new LoginResultHandler(activity, action), null)), false);
                    QuateBexNavigator.Companion.showFragment(activity.getSupportFragmentManager(), activity.loadingDialog,
                            "ValidationDialogFragment");
                    break;
                }
                // Reached once sign-in is done, or when the user chose to skip it.
                QuateBexNavigator.Companion.checkAlternatePayment(activity.getWalletInfoViewModel(), activity,
                        action, activity.contentType, isSSOChallengedForPurchase);
                break;
            case CANCEL_PREORDER:
                confirmCancelPreOrder(activity);
                break;
            case WATCH_OPTIONS:
                // A more-ways action without a list opens nothing.
                if (action.payloadList != null) {
                    // Opened under REQUEST_SELECT_PURCHASE, so a purchase made there reloads the
                    // program info.
                    activity.startActivityForResult(new Intent(activity, MoreWatchOptionsActivity.class)
                            .putExtra("program_info_screen_type", activity.contentType)
                            .putParcelableArrayListExtra("watch_options_list", new ArrayList<>(action.payloadList)),
                            REQUEST_SELECT_PURCHASE);
                }
                break;
            case BUY_SEASON:
            case BUY_OR_RENT:
            case BUY_BUNDLE:
            case SEASON_BUNDLE:
            case BOX_SET:
            case CUSTOM_BUNDLE:
                QuateBexNavigator.Companion.openSelectPurchase(activity, activity.contentType, action);
                break;
            // Other offer types do nothing.
            default:
                break;
        }
    }

    /** Adds the action that cancels the title's pre-order to the actions shown. */
    public void showCancelPreOrder() {
        // Not added to actions, and the next showWaysToWatch removes its button with the rest.
        ProgramInfoAction cancel = new ProgramInfoAction(getString(R.string.cancel_pre_order), OfferType.CANCEL_PREORDER,
                null, null, null, false);
        AppCompatButton button = new AppCompatButton(this);
        button.setText(cancel.label);
        button.setAllCaps(false);
        button.setOnClickListener(v -> onActionSelected(this, cancel, false));
        LinearLayout layoutActions = (LinearLayout) findCachedViewById(R.id.layout_actions);
        layoutActions.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container shows even when no ways to watch gave buttons.
        layoutActions.setVisibility(View.VISIBLE);
    }

    /**
     * Asks before cancelling the pre-order: the dialog's first button (result 1 to
     * ProgramInfoReceiver) cancels it, the second keeps it.
     */
    public static void confirmCancelPreOrder(BaseProgramInfoActivity activity) {
        FullScreenDialogData data = new FullScreenDialogData(MessageType.Warning, activity.getString(R.string.cancel_pre_order_title),
                activity.getString(R.string.cancel_pre_order_message), activity.getString(R.string.cancel_pre_order),
                activity.getString(R.string.keep_pre_order), new ProgramInfoReceiver(activity, null));
        QuateBexNavigator.Companion.showFragment(activity.getSupportFragmentManager(),
                FullScreenDialog.Companion.newInstance(FullScreenDialog.Companion, data, false, 2), "FullScreenDialog");
    }

    /** Plays the title from its program info (a movie or episode, or a series' next episode). */
    public void startPlayback() {
        ContentProgramInfoResponse programInfo = getProgramInfoViewModel().getProgramInfo().getValue();
        SeriesProgramInfoResponse seriesInfo = getProgramInfoViewModel().getSeriesInfo().getValue();
        // Before any program info has loaded, a play click does nothing.
        if (programInfo == null && seriesInfo == null) {
            return;
        }
        // The playback URL and the screen take their defaults (bits 8 and 0x20), as a call that
        // leaves them out does.
        PlaybackContentInfo contentInfo = PlaybackInfoUtils.buildPlaybackContentInfo$default(PlaybackInfoUtils.INSTANCE,
                programInfo, seriesInfo, PlaybackType.VOD_STREAM, url, contentType == ContentType.SeriesInfo,
                "Asset Detail", 0x28);
        // When no playback info can be built, nothing plays.
        if (contentInfo != null) {
            PlaybackInfoUtils.startPlayback(contentInfo, new PlayerUICallbackImpl(this, PlayerEntryPoint.EXO), posterId, objectType);
        }
    }

    /**
     * Shows the description at full length (expand) or at its collapsed lines, and the cast with
     * it only when expanded.
     */
    public void animateDescription(int height, boolean expand) {
        AppCompatTextView description = (AppCompatTextView) findCachedViewById(R.id.tv_description);
        // Integer.MAX_VALUE lifts the line limit.
        description.setMaxLines(expand ? Integer.MAX_VALUE : getCollapsedMaxLines());
        ((AppCompatTextView) findCachedViewById(R.id.tv_read_more)).setText(expand ? R.string.read_less : R.string.read_more);
        AppCompatTextView castValues = (AppCompatTextView) findCachedViewById(R.id.tv_cast_values);
        // A title without cast keeps the cast hidden, even when expanded.
        boolean hasCast = !TextUtils.isEmpty(castValues.getText());
        int castVisibility = expand && hasCast ? View.VISIBLE : View.GONE;
        castValues.setVisibility(castVisibility);
        findCachedViewById(R.id.tv_cast_label).setVisibility(castVisibility);
    }

    /** What a screen reader says for the collapsed description: its visible text. */
    public CharSequence getCollapsedContentDescription(AppCompatTextView description) {
        return description.getText();
    }

    /** The answer of a play next add or remove. */
    public static void showProgramDetails(BaseProgramInfoActivity activity, Triple details) {
        PlayNextAction action = (PlayNextAction) details.getSecond();
        StandardResponse response = (StandardResponse) details.getThird();
        // The status code is checked for null before it is unboxed; only 0 counts as done.
        if (response != null && response.getStatusCode() != null && response.getStatusCode() == 0) {
            if (activity.playNextRequest != null) {
                // After a successful add the title is in Play Next, so the button flips to offer
                // removing it, and the other way round.
                activity.setPlayNext(activity.playNextRequest.id, activity.playNextRequest.idType, action == PlayNextAction.Add);
            }
            Toast.makeText(activity, action == PlayNextAction.Add ? R.string.play_next_added : R.string.play_next_removed,
                    Toast.LENGTH_SHORT).show();
        } else if (response != null && response.getStatusMessage() != null) {
            Toast.makeText(activity, response.getStatusMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The error state of the program info request: a failure (first true, second the response
     * code) shows the full-screen error with retry; a success hides it.
     */
    public static void showProgramValues(BaseProgramInfoActivity activity, Pair values) {
        FullScreenErrorView errorView = (FullScreenErrorView) activity.findCachedViewById(R.id.full_screen_error_view);
        // Boolean.TRUE.equals takes a null first value as no failure, so the error is hidden.
        if (Boolean.TRUE.equals(values.getFirst())) {
            StvError stvError = new StvError(EventCode.PROGRAM_INFO.getValue(), (String) values.getSecond());
            stvError.resolveEumData();
            errorView.showError(stvError.getTitleHtml(), stvError.getMessageHtml(), activity.getString(R.string.retry),
                    null, new ErrorActionHandler(activity));
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /** The answer of a pre-order cancel: done reloads the title, an error shows its message. */
    public static void handleResponse(BaseProgramInfoActivity activity, StandardResponse response) {
        // Expects a non-null response; only status code 0 counts as done.
        if (response.getStatusCode() != null && response.getStatusCode() == 0) {
            activity.loadProgramInfo();
        } else if (response.getStatusMessage() != null) {
            Toast.makeText(activity, response.getStatusMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        // Created on first lookup.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        // A null from findViewById is stored as null, and get returns null for it, so a missing
        // view is looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
