// Stands in for the service's billing (not to be had): the wallet of the signed-in account and the
// rent, buy and pre-order transactions, answered from the stand-in's state.
package standin.backend;

import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * {@code get_wallet_info_url} lists the account's wallet; {@code tvod_transaction_url} takes a
 * PurchaseRequestModel and pays through {@link BackendState#pay}, which refuses unless a test's
 * own call has set billing to accept. The answer is a StandardResponse: statusCode 0 for a payment
 * accepted, else the refusal's code and message.
 */
final class BillingService {
    private final BackendState state;

    BillingService(BackendState state) {
        this.state = state;
    }

    /** get_wallet_info_url: the account's wallet, its only account the default one. */
    MockResponse wallet(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!"GET".equals(request.getMethod())) {
            return BackendDispatcher.error(405, "get_wallet_info_url takes GET");
        }
        JSONObject account = new JSONObject().put("accountId", state.walletAccountId())
                .put("title", String.format(java.util.Locale.US, "Wallet (%.2f %s)", state.walletBalance(), state.currency()))
                .put("isDefault", true);
        return BackendDispatcher.json(200, new JSONObject().put("responseStatus", "SUCCESS").put("responseCode", "200")
                .put("walletAccounts", new JSONArray().put(account)));
    }

    /** tvod_transaction_url: a rent, buy or pre-order of the title the request names. */
    MockResponse transaction(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!"POST".equals(request.getMethod())) {
            return BackendDispatcher.error(405, "tvod_transaction_url takes POST");
        }
        Object body = new JSONTokener(request.getBody().readString(StandardCharsets.UTF_8)).nextValue();
        if (body instanceof String) {
            body = new JSONTokener((String) body).nextValue();
        }
        if (!(body instanceof JSONObject)) {
            return BackendDispatcher.error(400, "no purchase request");
        }
        JSONObject purchase = (JSONObject) body;
        JSONObject paymentInfo = purchase.optJSONObject("paymentInfo");
        boolean fromWallet = paymentInfo != null && state.walletAccountId().equals(paymentInfo.optString("accountId"));
        BackendState.PaymentResult result = state.pay(purchase.optString("id"), purchase.optString("offerType"), fromWallet);
        JSONObject answer = new JSONObject();
        switch (result) {
            case ACCEPTED:
                answer.put("statusCode", 0).put("statusMessage", "OK");
                break;
            case UNKNOWN_TITLE:
                answer.put("statusCode", 404).put("statusMessage", "This title is not for sale.");
                break;
            case INSUFFICIENT_FUNDS:
                answer.put("statusCode", 402).put("statusMessage", "Your wallet does not cover this purchase.");
                break;
            default:
                answer.put("statusCode", 403).put("statusMessage", "Your payment was refused.");
                break;
        }
        return BackendDispatcher.json(200, answer);
    }
}
