package app.purchase.data.remote;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

import java.util.Map;

import l0.g0_2;
import l0.n0.i;
import l0.n0.m;
import l0.n0.v;

import kotlin.coroutines.Continuation;

/**
 * Unlike StandardApi, headers are taken as any Map, not only a HashMap.
 */
public interface PurchaseRetrofitApi {
    @m
    Object sendRequest(@v String url, @l0.n0.a String json, @i Map<String, String> headers, Continuation<? super g0_2<StandardResponse>> continuation);
}
