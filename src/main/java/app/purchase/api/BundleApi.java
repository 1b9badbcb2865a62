package app.purchase.api;

import com.pelvatix.streamtv.sdk.transaction.model.SeasonBundlesResponse;
import com.pelvatix.streamtv.sdk.transaction.model.SeriesBundleOffersResponse;

import app.network.Result;

/**
 * The season lookup takes two identifiers, while the series lookup is keyed by partner and series.
 */
public interface BundleApi {
    Object getSeasonBundles(String gtid, String seasonGtid, kotlin.coroutines.Continuation<? super Result<SeasonBundlesResponse>> continuation);

    Object getSeriesBundleOffers(String partnerId, String seriesGtid, kotlin.coroutines.Continuation<? super Result<SeriesBundleOffersResponse>> continuation);
}
