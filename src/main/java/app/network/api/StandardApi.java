package app.network.api;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

import java.util.HashMap;

import l0.g0_2;
import l0.n0.i;
import l0.n0.m;
import l0.n0.v;

import kotlin.coroutines.Continuation;

/**
 * The caller supplies the whole URL, a ready-made JSON string and the header map on every call.
 */
public interface StandardApi {
    @m
    Object sendRequest(@v String url, @l0.n0.a String json, @i HashMap<String, String> headers, Continuation<? super g0_2<StandardResponse>> continuation);
}
