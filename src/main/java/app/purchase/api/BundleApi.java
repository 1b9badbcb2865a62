package app.purchase.api;

import com.pelvatix.streamtv.sdk.transaction.model.SeasonBundlesResponse;
import com.pelvatix.streamtv.sdk.transaction.model.SeriesBundleOffersResponse;

import app.network.Result;

/**
 * The season lookup takes two identifiers, while the series lookup is keyed by partner and series.
 */
public interface BundleApi {
    Object getSeasonBundles(String gtid, String seasonGtid, x.x.d<? super Result<SeasonBundlesResponse>> continuation);

    Object getSeriesBundleOffers(String partnerId, String seriesGtid, x.x.d<? super Result<SeriesBundleOffersResponse>> continuation);
}
