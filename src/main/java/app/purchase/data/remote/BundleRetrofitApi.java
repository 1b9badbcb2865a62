package app.purchase.data.remote;

import com.pelvatix.streamtv.sdk.transaction.model.SeasonBundlesResponse;
import com.pelvatix.streamtv.sdk.transaction.model.SeriesBundleOffersResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

/**
 * Query values come as a map, so an entry left out of the map is simply not sent.
 */
public interface BundleRetrofitApi {
    @GET
    Object getSeasonBundles(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap HashMap<String, String> headers, Continuation<? super Response<SeasonBundlesResponse>> continuation);

    /**
     * This takes the same URL, query map and header map as the season call but returns a different
     * response type.
     */
    @GET
    Object getSeriesBundleOffers(@Url String url, @QueryMap Map<String, String> queryParams, @HeaderMap HashMap<String, String> headers, Continuation<? super Response<SeriesBundleOffersResponse>> continuation);
}
