package app.purchase.data.remote;

import com.pelvatix.streamtv.sdk.transaction.model.WalletInfoResponseModel;

import java.util.HashMap;

import l0.g0_2;
import l0.n0.e;
import l0.n0.i;
import l0.n0.v;

import kotlin.coroutines.Continuation;

/**
 * The caller gives the full URL and headers; this declaration adds no parameters of its own.
 */
public interface WalletRetrofitApi {
    @e
    Object getWalletInfo(@v String url, @i HashMap<String, String> headers, Continuation<? super g0_2<WalletInfoResponseModel>> continuation);
}
