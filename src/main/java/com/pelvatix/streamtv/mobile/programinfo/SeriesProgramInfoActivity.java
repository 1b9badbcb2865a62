package com.pelvatix.streamtv.mobile.programinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.asset.AssetType;
import app.image.glide.ImageUrls;
import app.error2.Logger;
import app.system.ProfileRegistry;
import app.util.AspectRatio;
import app.util.Defaults;
import app.analytics.AnalyticsTracker;
import app.programinfo.ContentType;
import app.programinfo.MetadataKey;
import app.programinfo.OfferType;
import app.programinfo.ProgramInfoComponentFragment;
import app.programinfo.ProgramInfoViewModel;
import app.programinfo.SeriesProgramInfoFragment;
import app.programinfo.SeriesProgramInfoJob;
import app.extensions.ViewExtensionsKt;
import app.util2.StringHelper;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Component;
import com.pelvatix.streamtv.sdk.programinfo.model.Entitlement;
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.SeriesInfoObserver;

@Metadata(bv = {1, 0, 3}, d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\r\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b0\u0010\u000eJ\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u001f\u0010\u000b\u001a\u00020\n2\u000e\u0010\t\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007H\u0002\u00a2\u0006\u0004\b\u000b\u0010\fJ\u000f\u0010\r\u001a\u00020\nH\u0016\u00a2\u0006\u0004\b\r\u0010\u000eJ\u0017\u0010\u0010\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u0017\u0010\u0012\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0012\u0010\u0011J\u000f\u0010\u0013\u001a\u00020\nH\u0002\u00a2\u0006\u0004\b\u0013\u0010\u000eJ\u0019\u0010\u0016\u001a\u00020\n2\b\u0010\u0015\u001a\u0004\u0018\u00010\u0014H\u0014\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u000f\u0010\u0018\u001a\u00020\nH\u0014\u00a2\u0006\u0004\b\u0018\u0010\u000eJ\u000f\u0010\u0019\u001a\u00020\nH\u0002\u00a2\u0006\u0004\b\u0019\u0010\u000eJ\u0017\u0010\u001b\u001a\u00020\n2\u0006\u0010\u001a\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u001b\u0010\u0011J\u0017\u0010\u001c\u001a\u00020\n2\u0006\u0010\u001a\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u001c\u0010\u0011J\u0019\u0010\u001f\u001a\u00020\n2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001dH\u0002\u00a2\u0006\u0004\b\u001f\u0010 J\u0017\u0010#\u001a\u00020\n2\u0006\u0010\"\u001a\u00020!H\u0002\u00a2\u0006\u0004\b#\u0010$J\u000f\u0010%\u001a\u00020\nH\u0002\u00a2\u0006\u0004\b%\u0010\u000eR\u0016\u0010'\u001a\u00020&8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b'\u0010(R\u0016\u0010*\u001a\u00020)8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b*\u0010+R\u0016\u0010\u000f\u001a\u00020\u00028\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u000f\u0010,R\u0016\u0010.\u001a\u00020-8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b.\u0010/\u00a8\u00061", d2 = {"Lcom/pelvatix/streamtv/mobile/programinfo/SeriesProgramInfoActivity;",
        "Lcom/pelvatix/streamtv/mobile/programinfo/BaseProgramInfoActivity;",
        "Lcom/pelvatix/streamtv/sdk/programinfo/model/SeriesProgramInfoResponse;", "item", "", "getMetaData",
        "(Lcom/pelvatix/streamtv/sdk/programinfo/model/SeriesProgramInfoResponse;)Ljava/lang/CharSequence;", "",
        "Lcom/pelvatix/streamtv/sdk/page/model/Component;", "componentsInfo", "", "loadComponents",
        "(Ljava/util/List;)V", "loadProgramInfo", "()V", "seriesProgramInfo", "loadSeriesProgramInfoData",
        "(Lcom/pelvatix/streamtv/sdk/programinfo/model/SeriesProgramInfoResponse;)V", "logBiEvents", "observeData",
        "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "onDestroy",
        "registerBroadCastReceiver", "contentProgramInfo", "setDummyViews", "setupActionButtons",
        "Lcom/pelvatix/streamtv/sdk/programinfo/model/Entitlement;", "entitlement", "setupActionButtonsOnHero",
        "(Lcom/pelvatix/streamtv/sdk/programinfo/model/Entitlement;)V", "", "showProgress", "showLoading", "(Z)V",
        "unregisterBroadcastReceiver", "Lcom/pelvatix/streamtv/mobile/programinfo/ProgramInfoComponentFragment;",
        "programInfoComponentFragment", "Lcom/pelvatix/streamtv/mobile/programinfo/ProgramInfoComponentFragment;",
        "Landroid/content/BroadcastReceiver;", "refreshReceiver", "Landroid/content/BroadcastReceiver;",
        "Lcom/pelvatix/streamtv/sdk/programinfo/model/SeriesProgramInfoResponse;",
        "Lcom/pelvatix/streamtv/mobile/programinfo/SeriesProgramInfoComponentFragment;",
        "seriesProgramInfoComponentFragment",
        "Lcom/pelvatix/streamtv/mobile/programinfo/SeriesProgramInfoComponentFragment;", "<init>",
        "streamtv_streamTvRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class SeriesProgramInfoActivity extends BaseProgramInfoActivity {
    public HashMap _$_findViewCache;
    public SeriesProgramInfoResponse seriesProgramInfo;
    public SeriesProgramInfoFragment seriesProgramInfoComponentFragment;
    public ProgramInfoComponentFragment programInfoComponentFragment;
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringsKt.equals(intent.getAction(), "series_pi_refresh_broadcast_action", true)) {
                SeriesProgramInfoActivity.this.shouldRefresh = true;
            }
        }
    };

    private final CharSequence getMetaData(SeriesProgramInfoResponse seriesProgramInfoResponse) {
        StringBuilder stringBuilder = new StringBuilder("");
        CharSequence metaDataText = stringBuilder;
        Integer totalSeasons = seriesProgramInfoResponse.totalSeasons;
        if (totalSeasons != null && totalSeasons.intValue() > 0) {
            stringBuilder.append(StringHelper.newBuilderWithString(String.valueOf(seriesProgramInfoResponse.totalSeasons.intValue()))
                    .append(getString(R.string.seasons)).toString() + " | ");
        }
        Collection genre = seriesProgramInfoResponse.genre;
        if (genre != null && !genre.isEmpty()) {
            stringBuilder.append((String) CollectionsKt.firstOrNull(seriesProgramInfoResponse.genre) + " | ");
        }
        String rating = seriesProgramInfoResponse.rating;
        if (rating != null && rating.length() != 0) {
            stringBuilder.append(seriesProgramInfoResponse.rating + " | ");
        }
        String releaseYear = seriesProgramInfoResponse.releaseYear;
        if (releaseYear != null && releaseYear.length() != 0 && Integer.parseInt(seriesProgramInfoResponse.releaseYear) > 0) {
            stringBuilder.append(seriesProgramInfoResponse.releaseYear);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (spannableStringBuilder.length() > 0) {
            metaDataText = TextUtils.concat(spannableStringBuilder, metaDataText);
        }
        return metaDataText;
    }

    private final void observeData() {
        getProgramInfoViewModel().getSeriesInfo().observe(this, new SeriesInfoObserver<>(0, this));
        getProgramInfoViewModel().getLoading().observe(this, new SeriesInfoObserver<>(1, this));
        getProgramInfoViewModel().getErrorState().observe(this, new SeriesInfoObserver<>(2, this));
    }

    public static final void loadSeriesProgramInfoData(SeriesProgramInfoActivity activity, SeriesProgramInfoResponse seriesProgramInfoResponse) {
        String str = seriesProgramInfoResponse.objectType;
        if (str != null && str.length() != 0) {
            activity.objectType = seriesProgramInfoResponse.objectType;
        }
        activity.seriesProgramInfo = seriesProgramInfoResponse;
        Context baseContext = activity.getBaseContext();
        int i = ProfileRegistry.INSTANCE.getDeviceProfile2().getDisplayMetrics(baseContext).widthPixels;
        AspectRatio aspectRatio = Defaults.ASPECT_RATIO;
        int i2 = (i * aspectRatio.height) / aspectRatio.width;
        String str2 = seriesProgramInfoResponse.bgPosterId;
        String imageUrl;
        if (str2 == null || StringsKt.isBlank(str2)) {
            imageUrl = ImageUrls.INSTANCE.pickPosterUrl(seriesProgramInfoResponse.posterInfo, ImageUrls.ImageType.Content);
        } else {
            ImageUrls imageUrls = ImageUrls.INSTANCE;
            String bgPosterId = seriesProgramInfoResponse.bgPosterId;
            ImageUrls.ImageType imageType = ImageUrls.ImageType.ProgramInfoHero;
            Integer valueOf = Integer.valueOf(i);
            Integer valueOf2 = Integer.valueOf(i2);
            AssetType.Companion companion = AssetType.Companion;
            String objectType = activity.objectType;
            imageUrl = imageUrls.buildUrl(bgPosterId, imageType, valueOf, valueOf2, companion.parseObjectType(objectType == null ? "" : objectType));
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) activity._$_findCachedViewById(R.id.iv_program_info_hero);
        ImageUrls.loadImage(ImageUrls.INSTANCE, imageUrl, appCompatImageView, R.drawable.placeholder_down_hero, false, false, 24);
        AppCompatTextView appCompatTextView = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_title);
        appCompatTextView.setText(seriesProgramInfoResponse.title);
        appCompatTextView = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_description);
        appCompatTextView.setText(seriesProgramInfoResponse.description);
        appCompatTextView = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_details);
        appCompatTextView.setText(activity.getMetaData(seriesProgramInfoResponse));
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_cast_values);
        List<String> list = seriesProgramInfoResponse.castCrew;
        appCompatTextView2.setText(list != null ? CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null) : null);
        appCompatTextView2 = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_description_dummy);
        appCompatTextView2.setText(seriesProgramInfoResponse.description);
        appCompatTextView2 = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_description_dummy);
        appCompatTextView2.setMaxLines(activity.getDescriptionMaxLines());
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) activity._$_findCachedViewById(R.id.tv_cast_values_dummy);
        List<String> list2 = seriesProgramInfoResponse.castCrew;
        appCompatTextView3.setText(list2 != null ? CollectionsKt.joinToString(list2, ", ", "", "", -1, "...", null) : null);
        Collection list3 = seriesProgramInfoResponse.castCrew;
        activity.setCastVisible(list3 == null || list3.isEmpty());
        Entitlement entitlement = seriesProgramInfoResponse.entitlement;
        List<String> entitlements;
        boolean z2;
        if (entitlement != null && (entitlements = entitlement.entitlements) != null) {
            z2 = entitlements.contains("BM");
        } else {
            z2 = false;
        }
        List<String> entitlements2;
        boolean z;
        if (entitlement != null && (entitlements2 = entitlement.entitlements) != null) {
            z = entitlements2.contains("DL");
        } else {
            z = false;
        }
        activity.setPlayVisibility(true, z2);
        activity.setDownloadVisibility(false, z);
        HashMap<MetadataKey, String> hashMap = new HashMap<>();
        str = seriesProgramInfoResponse.title;
        if (str != null) {
            hashMap.put(MetadataKey.ProgramInfoSeriesTitle, str);
        }
        str = seriesProgramInfoResponse.tmsid;
        if (str != null) {
            hashMap.put(MetadataKey.ProgramInfoSeriesId, str);
        }
        str = seriesProgramInfoResponse.idType;
        if (str != null) {
            hashMap.put(MetadataKey.ProgramInfoIdType, str);
        }
        str = seriesProgramInfoResponse.bgPosterId;
        if (str != null) {
            hashMap.put(MetadataKey.PosterId, str);
        }
        List<String> list4 = seriesProgramInfoResponse.genre;
        if (list4 != null) {
            str = (String) CollectionsKt.firstOrNull(list4);
            if (str != null) {
                hashMap.put(MetadataKey.ProgramInfoGenre, str);
            }
        }
        str = seriesProgramInfoResponse.rating;
        if (str != null) {
            hashMap.put(MetadataKey.ProgramInfoRating, str);
        }
        str = seriesProgramInfoResponse.qualifiedId;
        if (str != null) {
            hashMap.put(MetadataKey.ProgramInfoQualifiedId, str);
        }
        List<WaysToWatch> list5 = seriesProgramInfoResponse.waysToWatch;
        if (list5 == null) {
            list5 = CollectionsKt.emptyList();
        }
        activity.showWaysToWatch(list5, hashMap);
        List<Component> list6 = seriesProgramInfoResponse.componentsInfo;
        // Components with episodes go to the season/episode container, all others to the program info container.
        ArrayList<Component> arrayList = new ArrayList<>();
        ArrayList<Component> arrayList2 = new ArrayList<>();
        if (list6 != null) {
            for (Component component : list6) {
                Collection iterable = component.episodes;
                if (!(iterable == null || iterable.isEmpty())) {
                    arrayList.add(component);
                } else {
                    arrayList2.add(component);
                }
            }
        }
        if (!arrayList.isEmpty()) {
            FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.container_season_episode_info);
            frameLayout.setVisibility(View.VISIBLE);
            activity.seriesProgramInfoComponentFragment = new SeriesProgramInfoFragment();
            Bundle bundle = new Bundle();
            Integer num = activity.posterCardHeight;
            if (num != null) {
                bundle.putInt("poster_card_height", num.intValue());
            }
            num = activity.posterCardWidth;
            if (num != null) {
                bundle.putInt("poster_card_width", num.intValue());
            }
            SeriesProgramInfoFragment seriesProgramInfoFragment = activity.seriesProgramInfoComponentFragment;
            seriesProgramInfoFragment.setComponents(arrayList);
            seriesProgramInfoFragment.posterCardHeight = bundle.getInt("poster_card_height");
            seriesProgramInfoFragment.posterCardWidth = bundle.getInt("poster_card_width");
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_season_episode_info, activity.seriesProgramInfoComponentFragment).commitAllowingStateLoss();
        }
        if (!arrayList2.isEmpty()) {
            str = activity.seriesProgramInfo.pageId;
            if (str != null && !arrayList2.isEmpty() && str.length() > 0) {
                ProgramInfoComponentFragment programInfoComponentFragment = new ProgramInfoComponentFragment();
                activity.programInfoComponentFragment = programInfoComponentFragment;
                programInfoComponentFragment.pageId = str;
                programInfoComponentFragment.setComponents(arrayList2);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_program_info, activity.programInfoComponentFragment).commitAllowingStateLoss();
            }
        } else {
            FrameLayout frameLayout2 = (FrameLayout) activity._$_findCachedViewById(R.id.container_program_info);
            frameLayout2.setVisibility(View.GONE);
        }
        str = seriesProgramInfoResponse.title;
        if (str != null) {
            str = StringsKt.replace(str, ";", "", false);
        }
        AnalyticsTracker.properties.put("programName", str);
        AnalyticsTracker.properties.put("contentType", seriesProgramInfoResponse.objectType);
        AnalyticsTracker.properties.put("assetType", "TVOD");
        AnalyticsTracker.properties.put("seriesName", str);
        HashSet<String> linkedHashSet = new LinkedHashSet<>();
        List<WaysToWatch> iterable2 = seriesProgramInfoResponse.waysToWatch;
        if (iterable2 != null) {
            for (WaysToWatch waysToWatch : iterable2) {
                String str3 = waysToWatch.type;
                if (Intrinsics.areEqual(str3, OfferType.WATCH.getSerializationName())) {
                    WaysToWatch.WatchInfo watchInfo = waysToWatch.watchInfo;
                    String resolution = watchInfo != null ? watchInfo.resolution : null;
                    // A watch offer is expected to carry a resolution.
                    if (resolution == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    linkedHashSet.add(resolution);
                } else if (Intrinsics.areEqual(str3, OfferType.BUY.getSerializationName())) {
                    List<WaysToWatch.PriceInfo> iterable3 = waysToWatch.priceInfos;
                    if (iterable3 != null) {
                        for (WaysToWatch.PriceInfo priceInfo : iterable3) {
                            String str4 = priceInfo.priceId;
                            if (str4 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            linkedHashSet.add(str4);
                        }
                    }
                }
            }
        }
        AnalyticsTracker.properties.put("resolution", CollectionsKt.joinToString(linkedHashSet, ",", "", "", -1, "...", null));
        Integer seasonNumber = activity.seasonNumber;
        if (seasonNumber == null || seasonNumber.intValue() != 0) {
            AnalyticsTracker.properties.put("seasonNumber", activity.seasonNumber);
        }
        AnalyticsTracker.INSTANCE.track();
    }

    public static final void showLoading(SeriesProgramInfoActivity activity, boolean showProgress) {
        ProgressBar progressBar;
        if (showProgress) {
            progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.progressBar);
            ViewExtensionsKt.show(progressBar);
            return;
        }
        progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.progressBar);
        ViewExtensionsKt.hide(progressBar);
    }

    @Override
    public void loadProgramInfo() {
        String str = this.url;
        if (str != null && str.length() != 0) {
            String str2 = this.url;
            if (str2 != null) {
                ProgramInfoViewModel viewModel = getProgramInfoViewModel();
                viewModel.mutableLoading.postValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SeriesProgramInfoJob(viewModel, str2).run(continuation));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.url = getIntent().getStringExtra("content_item_pi_url");
        this.contentId = getIntent().getStringExtra("pi_item_content_id");
        this.objectType = getIntent().getStringExtra("object_type");
        getIntent().getIntExtra("assetPos", 0);
        setContentType(ContentType.SeriesInfo);
        this.posterId = getIntent().getStringExtra("poster_id");
        this.seasonNumber = getIntent().getIntExtra("seasonNumber", 0);
        if (getIntent().hasExtra("poster_card_height")) {
            this.posterCardHeight = getIntent().getIntExtra("poster_card_height", 0);
        }
        if (getIntent().hasExtra("poster_card_width")) {
            this.posterCardWidth = getIntent().getIntExtra("poster_card_width", 0);
        }
        String str = this.posterId;
        if (str != null) {
            loadPoster(str);
        }
        registerBroadCastReceiver();
        observeData();
        loadProgramInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    private final void registerBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("series_pi_refresh_broadcast_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.refreshReceiver, intentFilter);
    }

    private final void unregisterBroadcastReceiver() {
        try {
            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
            BroadcastReceiver broadcastReceiver = this.refreshReceiver;
            instance.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            Logger.Companion.verbose$default(Logger.Companion, null, e.getMessage(), null, 5);
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
