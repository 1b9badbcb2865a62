// Stands in for the service backend's program info service (not to be had): a title's details,
// its entitlement and ways to watch, computed from the catalogue and the account's state.
package standin.backend;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paths that a title's {@code api.webServiceUrl} names in the catalogue:
 * {@code /programinfo/content?id=…} (a movie or episode), {@code /programinfo/series?id=…} (a
 * series, with its episodes component: a tab per season and the first season's episodes) and
 * {@code /programinfo/season?id=…&season=…} (a season's episodes, the URL the episodes component
 * names with the season as "{0}").
 * A title the account is entitled to (free, or bought through billing) is watchable ("BM" and
 * "DL" in its entitlement, a WATCH way to watch; a rental's names the end of its window, 48 hours
 * after the rental); any other offers its catalogue offer (RENT or
 * BUY at its price; a title pre-ordered is held, its entitlement type "PRE", with no way to
 * watch yet). Partner apps add a LINK way each; a title in Play Next carries the flag
 * "PLN". A movie's related rails (its 'related' rail ids) make its page's components.
 */
final class ProgramInfoService {
    static final String CONTENT_PATH = "/programinfo/content";
    static final String SERIES_PATH = "/programinfo/series";
    static final String SEASON_PATH = "/programinfo/season";

    private final Catalogue catalogue;
    private final BackendState state;

    ProgramInfoService(Catalogue catalogue, BackendState state) {
        this.catalogue = catalogue;
        this.state = state;
    }

    /** GET /programinfo/content?id=…: the program info of a movie. */
    MockResponse content(RecordedRequest request, HttpUrl url) throws JSONException {
        String id = url.queryParameter("id");
        JSONObject title = id == null ? null : catalogue.title(id);
        JSONObject details = id == null ? null : catalogue.programInfo(id);
        JSONObject[] episode = id == null || title != null ? null : catalogue.episode(id);
        if (episode != null) {
            title = episodeContent(episode[0], episode[1], episode[2]);
            details = episode[2];
            title.put("offerType", details.optString("offerType")).put("price", details.optDouble("price", 0));
        }
        if (!"GET".equals(request.getMethod()) || title == null) {
            return BackendDispatcher.error(title == null ? 404 : 405, "no program info " + id);
        }
        JSONObject info = new JSONObject();
        for (String name : new String[]{"id", "title", "description", "bgPosterId", "objectType"}) {
            info.put(name, title.opt(name));
        }
        info.put("tmsid", id);
        info.put("idType", "TMS");
        info.put("qualifiedId", id);
        info.put("rating", title.getJSONObject("data").optString("rating"));
        if (episode != null) {
            // An episode names its series, season and number.
            info.put("seriesDetails", new JSONObject().put("seriesTmsId", episode[0].optString("id"))
                    .put("seriesTitle", episode[0].optString("title")).put("seriesPosterId", episode[0].optString("posterId"))
                    .put("seasonNumber", episode[1].optString("seasonNumber"))
                    .put("episodeNumber", Integer.parseInt(episode[2].optString("episodeNumber"))));
        }
        for (String name : new String[]{"genre", "releaseYear", "runTimeInSeconds", "castCrew"}) {
            if (details.has(name)) {
                info.put(name, details.get(name));
            }
        }
        // A title with no details of its length has the length its stream has.
        if (!info.has("runTimeInSeconds")) {
            info.put("runTimeInSeconds", Catalogue.lengthSeconds(title));
        }
        addOffer(info, id, title.optString("offerType"), title.optDouble("price", 0), details);
        // A movie's page holds the rails named by its 'related' details.
        JSONArray related = details.optJSONArray("related");
        if (episode == null && related != null) {
            JSONArray components = new JSONArray();
            for (int i = 0; i < related.length(); i++) {
                components.put(BackendDispatcher.component(catalogue.rail(related.getString(i))));
            }
            info.put("pageId", "page-pi-" + id).put("componentsInfo", components);
        }
        return BackendDispatcher.json(200, info);
    }

    /**
     * The entitlement and ways to watch of a title sold under offerType at price: watchable when
     * free or bought, else the offer; then each partner app's link.
     */
    private void addOffer(JSONObject info, String id, String offerType, double price, JSONObject details)
            throws JSONException {
        // A title pre-ordered is held (entitlement type PRE) but not yet watchable.
        boolean preOrdered = "PREORDER".equals(state.offerTypeOf(id));
        boolean entitled = !preOrdered && ("FREE".equals(offerType) || state.isEntitled(id));
        JSONArray ways = new JSONArray();
        JSONObject way = new JSONObject().put("id", id).put("idType", "TMS").put("providerName", "StreamTV");
        if (preOrdered) {
            way = null;
        } else if (entitled) {
            way.put("type", "WATCH").put("watchInfo", new JSONObject().put("contentId", id).put("assetId", id).put("resolution", "HD")
                    .put("sku", id).put("rentalWindowEnd", state.rentalWindowEnd(id)));
        } else {
            way.put("type", offerType).put("priceInfos", new JSONArray()
                    .put(new JSONObject().put("priceId", id + "-" + offerType).put("label", offerType).put("price", price)));
        }
        if (way != null) {
            ways.put(way);
        }
        JSONArray partners = details.optJSONArray("partners");
        for (int i = 0; partners != null && i < partners.length(); i++) {
            JSONObject partner = partners.getJSONObject(i);
            ways.put(new JSONObject().put("type", "LINK").put("providerName", partner.optString("providerName"))
                    .put("platforms", partner.getJSONArray("platforms")));
        }
        info.put("waysToWatch", ways);
        info.put("entitlement", new JSONObject().put("types", preOrdered ? new JSONArray().put("PRE") : new JSONArray())
                .put("entitlements", entitled ? new JSONArray().put("BM").put("DL") : new JSONArray()));
        List<String> playNext = state.playNext();
        info.put("flags", playNext.contains(id) ? new JSONArray().put("PLN") : new JSONArray());
    }

    /** GET /programinfo/series?id=…: the program info of a series, with its episodes component. */
    MockResponse series(RecordedRequest request, HttpUrl url) throws JSONException {
        String id = url.queryParameter("id");
        JSONObject title = id == null ? null : catalogue.title(id);
        JSONObject details = id == null ? null : catalogue.programInfo(id);
        JSONArray seasons = details == null ? null : details.optJSONArray("seasons");
        if (!"GET".equals(request.getMethod()) || seasons == null || seasons.length() == 0) {
            return BackendDispatcher.error(seasons == null ? 404 : 405, "no series " + id);
        }
        JSONObject info = new JSONObject();
        for (String name : new String[]{"id", "title", "description", "bgPosterId", "objectType"}) {
            info.put(name, title.opt(name));
        }
        info.put("tmsid", id).put("idType", "TMS").put("qualifiedId", id).put("seriesTitle", title.opt("title"));
        info.put("rating", title.getJSONObject("data").optString("rating")).put("totalSeasons", seasons.length());
        for (String name : new String[]{"genre", "releaseYear", "castCrew"}) {
            if (details.has(name)) {
                info.put(name, details.get(name));
            }
        }
        addOffer(info, id, title.optString("offerType"), title.optDouble("price", 0), details);
        // A series on sale is sold by the season or whole (billing's season bundles): its offer
        // says how many seasons there are.
        JSONObject offer = info.getJSONArray("waysToWatch").getJSONObject(0);
        if (offer.has("priceInfos")) {
            offer.put("secondaryMetaData", seasons.length() == 1 ? "1 Season" : seasons.length() + " Seasons");
        }
        JSONArray tabs = new JSONArray();
        for (int i = 0; i < seasons.length(); i++) {
            tabs.put(seasons.getJSONObject(i).getString("seasonNumber"));
        }
        JSONObject episodes = new JSONObject().put("componentId", "cmp-episodes-" + id).put("title", "Episodes")
                .put("componentType", "EPISODES").put("clientTag", "episodes").put("tabs", tabs)
                .put("api", new JSONObject().put("url", BackendStandIn.baseUrl() + SEASON_PATH + "?id=" + id + "&season={0}"))
                .put("episodes", episodesOf(title, seasons.getJSONObject(0)));
        info.put("componentsInfo", new JSONArray().put(episodes));
        return BackendDispatcher.json(200, info);
    }

    /** GET /programinfo/season?id=…&season=…: the episodes of one season of a series. */
    MockResponse season(RecordedRequest request, HttpUrl url) throws JSONException {
        String id = url.queryParameter("id");
        JSONObject title = id == null ? null : catalogue.title(id);
        JSONArray seasons = title == null ? null : catalogue.programInfo(id).optJSONArray("seasons");
        for (int i = 0; seasons != null && i < seasons.length(); i++) {
            if (seasons.getJSONObject(i).getString("seasonNumber").equals(url.queryParameter("season"))) {
                return BackendDispatcher.json(200, new JSONObject().put("contents", episodesOf(title, seasons.getJSONObject(i))));
            }
        }
        return BackendDispatcher.error(404, "no season " + url.queryParameter("season") + " of " + id);
    }

    private JSONArray episodesOf(JSONObject series, JSONObject season) throws JSONException {
        JSONArray contents = new JSONArray();
        JSONArray episodes = season.getJSONArray("episodes");
        for (int i = 0; i < episodes.length(); i++) {
            contents.put(episodeContent(series, season, episodes.getJSONObject(i)));
        }
        return contents;
    }

    /** An episode as a rail carries it (Content's JSON names), its program info on this server. */
    private static JSONObject episodeContent(JSONObject series, JSONObject season, JSONObject episode) throws JSONException {
        String id = episode.getString("id");
        JSONObject data = new JSONObject().put("title", episode.getString("title")).put("episodeTitle", episode.getString("title"))
                .put("seriesTitle", series.getString("title")).put("contentId", id).put("tmsId", id)
                .put("seasonNumber", Integer.parseInt(season.getString("seasonNumber")))
                .put("episodeNumber", Integer.parseInt(episode.getString("episodeNumber")))
                .put("rating", series.getJSONObject("data").optString("rating"));
        return new JSONObject().put("id", id).put("title", episode.getString("title")).put("objectType", "EPISODE")
                .put("posterId", series.optString("posterId")).put("bgPosterId", series.optString("bgPosterId"))
                .put("description", series.optString("description")).put("data", data)
                .put("api", new JSONObject().put("webServiceUrl", BackendStandIn.baseUrl() + CONTENT_PATH + "?id=" + id));
    }
}
