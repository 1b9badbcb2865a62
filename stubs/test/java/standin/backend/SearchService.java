// Stands in for the service's search (not to be had): finds the catalogue's titles by the query,
// the category and the filters sent, offers the filters of what a query finds, and gives the cards
// of the titles that the app keeps as recent searches.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code search_url?query=…}: the titles whose title holds the query (any case), of the category
 * sent ("Movies", "Shows" or "All"), narrowed by the filters sent (named by their paramName, as for
 * a rail), from index pi, ps of them, with their totalCount; the app sends categories, pi, ps and
 * the filters as request headers.
 * {@code search_filter_url?query=…}: the catalogue's filters when the query finds any title, none
 * else. {@code content_card_info_url} (POST, a JSON list of {id, …}): the cards of those titles, in
 * the order sent, those the catalogue holds.
 */
final class SearchService {
    private final Catalogue catalogue;
    private final BackendDispatcher dispatcher;

    SearchService(Catalogue catalogue, BackendDispatcher dispatcher) {
        this.catalogue = catalogue;
        this.dispatcher = dispatcher;
    }

    MockResponse search(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!"GET".equals(request.getMethod())) {
            return BackendDispatcher.error(405, "search_url takes GET");
        }
        List<String> found = dispatcher.filtered(matching(url.queryParameter("query"), sent(request, url, "categories")), request);
        int from = Math.min(found.size(), Math.max(0, intParameter(sent(request, url, "pi"))));
        int pageSize = intParameter(sent(request, url, "ps"));
        int to = pageSize <= 0 ? found.size() : Math.min(found.size(), from + pageSize);
        JSONArray contents = new JSONArray();
        for (String id : found.subList(from, to)) {
            contents.put(dispatcher.content(catalogue.title(id)));
        }
        JSONObject body = new JSONObject();
        body.put("componentId", "search");
        body.put("totalCount", found.size());
        body.put("pageIndex", to < found.size() ? to : -1);
        body.put("contents", contents);
        return BackendDispatcher.json(200, body);
    }

    MockResponse filters(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!"GET".equals(request.getMethod())) {
            return BackendDispatcher.error(405, "search_filter_url takes GET");
        }
        JSONArray filters = new JSONArray();
        JSONArray offered = catalogue.filters();
        boolean found = !matching(url.queryParameter("query"), "All").isEmpty();
        for (int i = 0; found && i < offered.length(); i++) {
            JSONObject filter = offered.getJSONObject(i);
            JSONObject item = new JSONObject();
            for (String name : new String[]{"title", "paramName", "selectorType", "options"}) {
                if (filter.has(name)) {
                    item.put(name, filter.get(name));
                }
            }
            filters.put(item);
        }
        return BackendDispatcher.json(200, new JSONObject().put("filters", filters));
    }

    MockResponse cards(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!"POST".equals(request.getMethod())) {
            return BackendDispatcher.error(405, "content_card_info_url takes POST");
        }
        String sent = request.getBody().readString(StandardCharsets.UTF_8).trim();
        JSONArray asked = sent.isEmpty() ? new JSONArray() : new JSONArray(sent);
        JSONArray contents = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject title = catalogue.title(asked.getJSONObject(i).optString("id"));
            if (title != null) {
                contents.put(dispatcher.content(title));
            }
        }
        JSONObject body = new JSONObject();
        body.put("componentId", "recent");
        body.put("totalCount", contents.length());
        body.put("contents", contents);
        return BackendDispatcher.json(200, body);
    }

    /** The titles whose title holds the query, of the category; none for a blank query. */
    private List<String> matching(String query, String category) {
        List<String> ids = new ArrayList<>();
        String wanted = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        String objectType = "Movies".equals(category) ? "MOVIE" : "Shows".equals(category) ? "SERIES" : null;
        for (String id : wanted.isEmpty() ? new ArrayList<String>() : catalogue.titleIds()) {
            JSONObject title = catalogue.title(id);
            if (title.optString("title").toLowerCase(Locale.ROOT).contains(wanted)
                    && (objectType == null || objectType.equals(title.optString("objectType")))) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** A search parameter: the app sends them as request headers (a query parameter would do too). */
    private static String sent(RecordedRequest request, HttpUrl url, String name) {
        String header = request.getHeader(name);
        return header != null ? header : url.queryParameter(name);
    }

    private static int intParameter(String value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
