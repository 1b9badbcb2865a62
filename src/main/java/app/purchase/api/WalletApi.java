package app.purchase.api;

import com.pelvatix.streamtv.sdk.transaction.model.WalletInfoResponseModel;

import app.network.Result;

/**
 * The call takes no arguments, so any caller context must come from the implementation.
 */
public interface WalletApi {
    Object getWalletInfo(kotlin.coroutines.Continuation<? super Result<WalletInfoResponseModel>> continuation);
}
