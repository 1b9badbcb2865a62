package app.purchase.data.remote;

import com.pelvatix.streamtv.sdk.transaction.model.WalletInfoResponseModel;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

/**
 * The caller gives the full URL and headers; this declaration adds no parameters of its own.
 */
public interface WalletRetrofitApi {
    @GET
    Object getWalletInfo(@Url String url, @HeaderMap HashMap<String, String> headers, Continuation<? super Response<WalletInfoResponseModel>> continuation);
}
