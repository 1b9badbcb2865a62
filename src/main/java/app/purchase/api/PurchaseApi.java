package app.purchase.api;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;
import com.pelvatix.streamtv.sdk.transaction.model.PurchaseRequestModel;

import app.network.Result;

/**
 * The caller gives the target URL with each purchase request.
 */
public interface PurchaseApi {
    Object purchase(PurchaseRequestModel purchaseRequest, String url, kotlin.coroutines.Continuation<? super Result<StandardResponse>> continuation);
}
