// Stands in for the service's billing (not to be had): the wallet of the signed-in account and the
// rent, buy and pre-order transactions and the season bundles on offer, answered from the
// stand-in's state.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** The price id of a season pass: the series, its season. */
    private static final Pattern SEASON_PASS = Pattern.compile("(.+)-S([^-]+)-SEASONBUNDLE");
    private final Catalogue catalogue;
    private final BackendState state;

    BillingService(Catalogue catalogue, BackendState state) {
        this.catalogue = catalogue;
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

    /**
     * program_info_season_bundle_url?id=…: the bundles of the series the request names: a season
     * pass (SEASONBUNDLE) for each season whose episodes the account has not all bought, priced at
     * the sum of its episodes, and the whole series as a box set (BOXSET) at its catalogue price
     * while the series is not bought.
     */
    MockResponse seasonBundles(RecordedRequest request, HttpUrl url) throws JSONException {
        String seriesId = url.queryParameter("id");
        JSONObject series = seriesId == null ? null : catalogue.title(seriesId);
        JSONArray seasons = series == null ? null : catalogue.programInfo(seriesId).optJSONArray("seasons");
        if (!"GET".equals(request.getMethod()) || seasons == null) {
            return BackendDispatcher.error(seasons == null ? 404 : 405, "no season bundles of " + seriesId);
        }
        JSONArray passes = new JSONArray();
        for (int i = 0; i < seasons.length(); i++) {
            JSONObject season = seasons.getJSONObject(i);
            JSONArray episodes = season.getJSONArray("episodes");
            boolean bought = true;
            for (int j = 0; j < episodes.length(); j++) {
                bought &= state.isEntitled(episodes.getJSONObject(j).getString("id"));
            }
            if (bought) {
                continue;
            }
            String passId = seriesId + "-S" + season.getString("seasonNumber");
            passes.put(new JSONObject().put("id", passId).put("idType", "TMS").put("type", "BUY")
                    .put("providerName", "StreamTV").put("assetType", "SEASONBUNDLE")
                    .put("seasonNumber", season.getString("seasonNumber")).put("seasonPassAvailable", true)
                    .put("totalEpisodes", String.valueOf(episodes.length()))
                    .put("secondaryMetaData", offerLine(episodes.length(), BackendState.seasonPrice(season)))
                    .put("priceInfos", new JSONArray().put(new JSONObject().put("priceId", passId + "-SEASONBUNDLE")
                            .put("label", "SEASONBUNDLE").put("price", BackendState.seasonPrice(season)))));
        }
        JSONArray bundles = new JSONArray();
        if (passes.length() > 0) {
            bundles.put(new JSONObject().put("offerType", "SEASONBUNDLE").put("waysToWatch", passes));
        }
        if (!state.isEntitled(seriesId)) {
            int allEpisodes = 0;
            for (int i = 0; i < seasons.length(); i++) {
                allEpisodes += seasons.getJSONObject(i).getJSONArray("episodes").length();
            }
            JSONObject boxSet = new JSONObject().put("id", seriesId).put("idType", "TMS").put("type", "BUY")
                    .put("title", series.optString("title")).put("providerName", "StreamTV").put("assetType", "BOXSET")
                    .put("totalSeasons", String.valueOf(seasons.length())).put("posterId", series.optString("posterId"))
                    .put("secondaryMetaData", offerLine(allEpisodes, series.optDouble("price", 0)))
                    .put("priceInfos", new JSONArray().put(new JSONObject().put("priceId", seriesId + "-BOXSET")
                            .put("label", "BOXSET").put("price", series.optDouble("price", 0))));
            bundles.put(new JSONObject().put("offerType", "BOXSET").put("waysToWatch", new JSONArray().put(boxSet)));
        }
        return BackendDispatcher.json(200, new JSONObject().put("responseStatus", "SUCCESS").put("bundles", bundles));
    }

    /** A bundle's line under its name, as the backend words it: "3 Episodes | 5.97 USD". */
    private String offerLine(int episodes, double price) {
        return String.format(java.util.Locale.US, "%d %s | %.2f %s", episodes, episodes == 1 ? "Episode" : "Episodes",
                price, state.currency());
    }

    /** DELETE tvod_transaction_url: cancels the pre-order of the title the body names ({id, idType}). */
    private MockResponse cancelPreOrder(RecordedRequest request) throws JSONException {
        Object body = new JSONTokener(request.getBody().readString(StandardCharsets.UTF_8)).nextValue();
        if (!(body instanceof JSONObject)) {
            return BackendDispatcher.error(400, "no pre-order named");
        }
        boolean cancelled = state.cancelPreOrder(((JSONObject) body).optString("id"));
        return BackendDispatcher.json(200, cancelled ? new JSONObject().put("statusCode", 0).put("statusMessage", "OK")
                : new JSONObject().put("statusCode", 404).put("statusMessage", "There is no pre-order of this title."));
    }

    /** tvod_transaction_url: a rent, buy or pre-order of the title the request names. */
    MockResponse transaction(RecordedRequest request, HttpUrl url) throws JSONException {
        if ("DELETE".equals(request.getMethod())) {
            return cancelPreOrder(request);
        }
        if (!"POST".equals(request.getMethod())) {
            return BackendDispatcher.error(405, "tvod_transaction_url takes POST or DELETE");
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
        // A season pass names its season in the price id it was offered under (seasonBundles).
        Matcher seasonPass = SEASON_PASS.matcher(purchase.optString("mediaFormat"));
        BackendState.PaymentResult result = seasonPass.matches() && seasonPass.group(1).equals(purchase.optString("id"))
                ? state.paySeason(seasonPass.group(1), seasonPass.group(2), purchase.optString("offerType"), fromWallet)
                : state.pay(purchase.optString("id"), purchase.optString("offerType"), fromWallet);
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
