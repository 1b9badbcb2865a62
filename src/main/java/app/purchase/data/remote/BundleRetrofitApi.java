package app.purchase.data.remote;

import com.pelvatix.streamtv.sdk.transaction.model.SeasonBundlesResponse;
import com.pelvatix.streamtv.sdk.transaction.model.SeriesBundleOffersResponse;

import java.util.HashMap;
import java.util.Map;

import l0.g0_2;
import l0.n0.e;
import l0.n0.i;
import l0.n0.s;
import l0.n0.v;

import kotlin.coroutines.Continuation;

/**
 * Query values come as a map, so an entry left out of the map is simply not sent.
 */
public interface BundleRetrofitApi {
    @e
    Object getSeasonBundles(@v String url, @s Map<String, String> queryParams, @i HashMap<String, String> headers, Continuation<? super g0_2<SeasonBundlesResponse>> continuation);

    /**
     * This takes the same URL, query map and header map as the season call but returns a different
     * response type.
     */
    @e
    Object getSeriesBundleOffers(@v String url, @s Map<String, String> queryParams, @i HashMap<String, String> headers, Continuation<? super g0_2<SeriesBundleOffersResponse>> continuation);
}
