/*
 * Shows a movie's or an episode's program info. onCreate copies the intent extras into the base
 * activity's fields, shows the passed poster at once, registers observers on the
 * ProgramInfoViewModel, wires the download button, and then fetches the program info from the URL.
 * When a response arrives, loadProgramInfoData fills the hero image, the text views, the play and
 * download buttons, the ways to watch with a metadata map, and the related rails fragment. The
 * download sheet's private handlers are reached from outside through the static access$ methods.
 */
package com.pelvatix.streamtv.mobile.programinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;
import com.pelvatix.streamtv.sdk.page.model.Component;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.Entitlement;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.asset.AssetType;
import app.download.license.DownloadItem;
import app.download.utils.DownloadUtils;
import app.programinfo.AttachBottomSheetCallbackReference;
import app.programinfo.DownloadActionCallback;
import app.programinfo.PrepareDownloadCoroutine;
import app.extensions.ViewExtensionsKt;
import app.image.glide.ImageUrls;
import app.programinfo.ContentType;
import app.programinfo.MetadataKey;
import app.programinfo.ProgramInfoComponentFragment;
import app.programinfo.ProgramInfoViewModel;
import app.system.ProfileRegistry;
import app.util.AspectRatio;
import app.util.Defaults;
import app.util.QuateBexNavigator;
import kotlin.collections.CollectionsKt;
import unnamed.ProgramInfoObserver2;

/**
 * The program info of a movie or an episode: opened by QuateBexNavigator.openProgramInfo and from
 * a series' episode rail with the program info URL (content_item_pi_url), the object type, the
 * poster id and the poster card size. It shows the title's details, the actions of its ways to
 * watch and its related rails (ProgramInfoComponentFragment).
 */
public final class ProgramInfoActivity extends BaseProgramInfoActivity {
    /**
     * The last response passed to loadProgramInfoData; it stays null until the first non-null
     * response is observed.
     */
    public ContentProgramInfoResponse programInfoResponse;
    /** The download button (btn_download), its listener for a title not downloaded yet and the title's download. */
    public IPTVDownloadContainer downloadLayout;
    public View.OnClickListener downloadClickListener;
    public DownloadItem downloadItem;
    /**
     * Replaced on each load whose page has an id and components; otherwise the old instance stays
     * referenced while its container is hidden.
     */
    public ProgramInfoComponentFragment programInfoComponentFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null or empty URL leaves loadProgramInfo with nothing to fetch.
        this.url = getIntent().getStringExtra("content_item_pi_url");
        this.contentId = getIntent().getStringExtra("pi_item_content_id");
        this.objectType = getIntent().getStringExtra("object_type");
        this.posterId = getIntent().getStringExtra("poster_id");
        // The hasExtra checks keep the base class's size when the extra is absent, rather than
        // overwriting it with the default 0.
        if (getIntent().hasExtra("poster_card_height")) {
            this.posterCardHeight = getIntent().getIntExtra("poster_card_height", 0);
        }
        if (getIntent().hasExtra("poster_card_width")) {
            this.posterCardWidth = getIntent().getIntExtra("poster_card_width", 0);
        }
        // Any object type that does not match Episode is treated as a movie.
        setContentType(AssetType.Episode.matchesWith(objectType) ? ContentType.EpisodeInfo : ContentType.MovieInfo);
        // The poster from the intent shows before the response arrives, and the response's hero
        // image later replaces it.
        if (this.posterId != null) {
            loadPoster(this.posterId);
        }
        ProgramInfoViewModel viewModel = getProgramInfoViewModel();
        // Null responses are skipped, so the screen keeps what it already shows.
        viewModel.getProgramInfo().observe(this, response -> {
            if (response != null) {
                loadProgramInfoData(response);
            }
        });
        // Boolean.TRUE.equals turns a null loading value into hiding the progress bar.
        viewModel.getLoading().observe(this, loading -> showLoading(Boolean.TRUE.equals(loading)));
        viewModel.getErrorState().observe(this, new ProgramInfoObserver2<>(1, this));
        downloadLayout = (IPTVDownloadContainer) findCachedViewById(R.id.btn_download);
        // The lambda reads downloadItem when the button is clicked, not when the listener is made,
        // so it uses whatever item has been set by then.
        downloadClickListener = v -> downloadLayout.startDownload(downloadItem);
        downloadLayout.setOnClickListener(downloadClickListener);
        downloadLayout.setOnCompleted(new AttachBottomSheetCallbackReference(this));
        // The fetch comes after every observer is registered.
        loadProgramInfo();
    }

    /** A downloaded title's button opens the sheet of what can be done with the download. */
    private void attachBottomSheetCallback() {
        downloadLayout.setMDownloadOptionListener(new DownloadActionCallback(this));
    }

    public static void access$attachBottomSheetCallback(ProgramInfoActivity activity) {
        activity.attachBottomSheetCallback();
    }

    /** The download sheet's items: 0 watch, 1 delete, 2 view downloads. */
    private void dialogCallback(int position) {
        // Watching reuses the play button's own click handling rather than starting playback here.
        if (position == 0) {
            findCachedViewById(R.id.btn_play).performClick();
        } else if (position == 1 && downloadItem != null) {
            DownloadUtils.Companion.deleteDownloadsAndReleaseSlot(downloadItem.getContentId());
        } else if (position == 2) {
            QuateBexNavigator.Companion.openDownloads(this);
        }
    }

    public static void access$dialogCallback(ProgramInfoActivity activity, int position) {
        activity.dialogCallback(position);
    }

    @Override
    public void loadProgramInfo() {
        // Null and empty URLs are both skipped.
        if (this.url != null && this.url.length() != 0) {
            getProgramInfoViewModel().fetchProgramInfo(this.url);
        }
    }

    private void showLoading(boolean showProgress) {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar);
        if (showProgress) {
            ViewExtensionsKt.show(progressBar);
        } else {
            ViewExtensionsKt.hide(progressBar);
        }
    }

    /** The details line: genre | rating | year | running time. */
    private CharSequence getMetaData(ContentProgramInfoResponse response) {
        // Each present part is followed by " | ". For example, genre [Drama], rating PG, no year
        // and 5400 seconds give "Drama | PG | " followed by the minutes string for 90. With 59
        // seconds, minutes is 0, so the trailing three characters are cut and the result is "Drama
        // | PG". With nothing present, the result is empty.
        StringBuilder metaData = new StringBuilder();
        List<String> genre = response.getGenre();
        if (genre != null && !genre.isEmpty()) {
            metaData.append(genre.get(0)).append(" | ");
        }
        String rating = response.getRating();
        if (rating != null && rating.length() != 0) {
            metaData.append(rating).append(" | ");
        }
        String releaseYear = response.getReleaseYear();
        if (releaseYear != null && releaseYear.length() != 0) {
            metaData.append(releaseYear).append(" | ");
        }
        // Integer division truncates, so 119 seconds count as 1 minute.
        long minutes = response.getRunTimeInSeconds() / 60;
        if (minutes > 0) {
            metaData.append(getString(R.string.program_info_minutes, (int) minutes));
        } else if (metaData.length() > 0) {
            // The 3 removed characters are exactly the " | " that the last present part appended.
            metaData.setLength(metaData.length() - 3);
        }
        return metaData;
    }

    private void loadProgramInfoData(ContentProgramInfoResponse response) {
        this.programInfoResponse = response;
        if (response.getObjectType() != null && response.getObjectType().length() != 0) {
            this.objectType = response.getObjectType();
        }
        // The hero height follows the screen width and the default ratio. With a width of 1080 and
        // a 16:9 ratio, it is 1080 * 9 / 16 = 607 after truncation.
        int width = ProfileRegistry.getDeviceProfile2().getDisplayMetrics(getBaseContext()).widthPixels;
        AspectRatio aspectRatio = Defaults.ASPECT_RATIO;
        int height = (width * aspectRatio.height) / aspectRatio.width;
        String imageUrl;
        String bgPosterId = response.getBgPosterId();
        // A null or blank background poster id falls back to a URL picked from the poster info;
        // otherwise a hero URL is built at the computed size.
        if (bgPosterId == null || bgPosterId.trim().isEmpty()) {
            imageUrl = ImageUrls.INSTANCE.pickPosterUrl(response.getPosterInfo(), ImageUrls.ImageType.Content);
        } else {
            imageUrl = ImageUrls.INSTANCE.buildUrl(bgPosterId, ImageUrls.ImageType.ProgramInfoHero, width, height,
                    AssetType.Companion.parseObjectType(objectType == null ? "" : objectType));
        }
        ImageUrls.loadImage(ImageUrls.INSTANCE, imageUrl, (AppCompatImageView) findCachedViewById(R.id.iv_program_info_hero),
                R.drawable.placeholder_down_hero, false, false, 24);
        ((AppCompatTextView) findCachedViewById(R.id.tv_title)).setText(response.getTitle());
        ((AppCompatTextView) findCachedViewById(R.id.tv_details)).setText(getMetaData(response));
        ((AppCompatTextView) findCachedViewById(R.id.tv_description)).setText(response.getDescription());
        ((AppCompatTextView) findCachedViewById(R.id.tv_description)).setMaxLines(getDescriptionMaxLines());
        ((AppCompatTextView) findCachedViewById(R.id.tv_description_dummy)).setText(response.getDescription());
        List<String> castCrew = response.getCastCrew();
        // A limit of -1 means every cast name is joined with ", " and nothing is cut.
        String cast = castCrew != null ? CollectionsKt.joinToString(castCrew, ", ", "", "", -1, "...", null) : null;
        ((AppCompatTextView) findCachedViewById(R.id.tv_cast_values)).setText(cast);
        ((AppCompatTextView) findCachedViewById(R.id.tv_cast_values_dummy)).setText(cast);
        // The argument is true when the cast list is null or empty.
        setCastVisible(castCrew == null || castCrew.isEmpty());
        Entitlement entitlement = response.getEntitlement();
        List<String> entitlements = entitlement != null ? entitlement.entitlements : null;
        // Play visibility depends on whether the entitlement list holds "BM", and download
        // visibility on "DL". A missing entitlement counts as holding neither.
        setPlayVisibility(true, entitlements != null && entitlements.contains("BM"));
        setDownloadVisibility(false, entitlements != null && entitlements.contains("DL"));
        PrepareDownloadCoroutine.launch(this, response);
        // Play-next is flagged when the response's flags contain "PLN".
        setPlayNext(response.getId(), response.getIdType(), response.getFlags() != null && response.getFlags().contains("PLN"));

        // Keys are added only for non-null values, except the duration, which is always present as
        // the seconds written as text.
        HashMap<MetadataKey, String> metaData = new HashMap<>();
        if (response.getTitle() != null) {
            metaData.put(MetadataKey.ProgramInfoTitle, response.getTitle());
        }
        if (response.getIdType() != null) {
            metaData.put(MetadataKey.ProgramInfoIdType, response.getIdType());
        }
        if (response.getQualifiedId() != null) {
            metaData.put(MetadataKey.ProgramInfoQualifiedId, response.getQualifiedId());
        }
        metaData.put(MetadataKey.ProgramInfoDurationInSeconds, String.valueOf(response.getRunTimeInSeconds()));
        if (response.getGenre() != null && !response.getGenre().isEmpty()) {
            metaData.put(MetadataKey.ProgramInfoGenre, response.getGenre().get(0));
        }
        if (response.getRating() != null) {
            metaData.put(MetadataKey.ProgramInfoRating, response.getRating());
        }
        // A non-null background poster id wins here even when blank, unlike the image choice
        // above. Otherwise the intent's poster id is used, if any.
        if (bgPosterId != null) {
            metaData.put(MetadataKey.PosterId, bgPosterId);
        } else if (posterId != null) {
            metaData.put(MetadataKey.PosterId, posterId);
        }
        List<WaysToWatch> waysToWatch = response.getWaysToWatch();
        // A null list of ways to watch is passed on as an empty list.
        showWaysToWatch(waysToWatch != null ? waysToWatch : new ArrayList<>(), metaData);
        // A title pre-ordered (its entitlement's type PRE) may have its pre-order cancelled.
        if (entitlement != null && entitlement.types != null && entitlement.types.contains("PRE")) {
            showCancelPreOrder();
        }

        // The related rails go below the details, when the page has an id and components.
        List<Component> components = response.getComponentsInfo();
        // The rails need both a non-empty page id and at least one component; otherwise their
        // container is hidden.
        String pageId = response.getPageId();
        FrameLayout container = (FrameLayout) findCachedViewById(R.id.container_program_info);
        if (pageId != null && pageId.length() > 0 && components != null && !components.isEmpty()) {
            container.setVisibility(android.view.View.VISIBLE);
            programInfoComponentFragment = new ProgramInfoComponentFragment();
            programInfoComponentFragment.pageId = pageId;
            programInfoComponentFragment.setComponents(components);
            // replace swaps out any fragment from an earlier load. commitAllowingStateLoss lets
            // the commit go through even when the response arrives after the activity's state has
            // been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_program_info, programInfoComponentFragment).commitAllowingStateLoss();
        } else {
            container.setVisibility(android.view.View.GONE);
        }
    }
}
