package page.api.remote;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList;
import com.pelvatix.streamtv.sdk.page.model.FilterData;
import com.pelvatix.streamtv.sdk.page.model.PageResponse;

import java.util.HashMap;

import l0.g0_2;
import l0.n0.e;
import l0.n0.i;
import l0.n0.s;
import l0.n0.v;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a full url plus separate query and header maps, so callers build the endpoint
 * themselves.
 */
public interface RemotePageApi {

    /**
     * Every method takes the same url, query map and header map; only the response model differs.
     */
    @e
    public Object fetchComponentGroup(@v String url,
                                      @s HashMap<String, String> queryMap,
                                      @i HashMap<String, String> headerMap,
                                      Continuation<? super g0_2<ComponentResponseList>> continuation);

    @e
    public Object fetchComponentList(@v String url,
                                     @s HashMap<String, String> queryMap,
                                     @i HashMap<String, String> headerMap,
                                     Continuation<? super g0_2<ComponentResponseList>> continuation);

    @e
    public Object fetchComponents(@v String url,
                                  @s HashMap<String, String> queryMap,
                                  @i HashMap<String, String> headerMap,
                                  Continuation<? super g0_2<ComponentResponseList>> continuation);

    @e
    public Object fetchFilters(@v String url,
                               @s HashMap<String, String> queryMap,
                               @i HashMap<String, String> headerMap,
                               Continuation<? super g0_2<FilterData>> continuation);

    @e
    public Object fetchPageResponse(@v String url,
                                    @s HashMap<String, String> queryMap,
                                    @i HashMap<String, String> headerMap,
                                    Continuation<? super g0_2<PageResponse>> continuation);
}
