// Stands in for the service's backend (not to be had): its catalogue of titles, rails, pages, the
// top-level menu and the test account, kept as JSON in standin/catalogue/ on the test class path.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The catalogue, read once; its JSON objects are handed out as copies. */
public final class Catalogue {
    public static final String FOLDER = "standin/catalogue/";

    private final Map<String, JSONObject> titles = new LinkedHashMap<>();
    private final Map<String, JSONObject> rails = new LinkedHashMap<>();
    private final Map<String, JSONObject> pages = new LinkedHashMap<>();
    private final JSONObject tlm;
    private final JSONObject wallet;
    private final JSONObject signIn;
    private final JSONObject programInfo;
    private final JSONArray filters;

    public Catalogue() {
        try {
            for (JSONObject title : objects(read("titles.json").getJSONArray("titles"))) {
                titles.put(title.getString("id"), title);
            }
            JSONArray families = read("titles.json").optJSONArray("families");
            for (JSONObject family : objects(families == null ? new JSONArray() : families)) {
                for (JSONObject title : expand(family)) {
                    titles.put(title.getString("id"), title);
                }
            }
            for (JSONObject rail : objects(read("rails.json").getJSONArray("rails"))) {
                rails.put(rail.getString("componentId"), rail);
            }
            for (JSONObject page : objects(read("pages.json").getJSONArray("pages"))) {
                pages.put(page.getString("pageId"), page);
            }
            tlm = read("tlm.json").getJSONObject("tlm");
            wallet = read("account.json").getJSONObject("wallet");
            signIn = read("account.json").getJSONObject("signIn");
            programInfo = read("programinfo.json").getJSONObject("programInfo");
            filters = read("filters.json").getJSONArray("filters");
        } catch (JSONException e) {
            throw new IllegalStateException(FOLDER + ": " + e, e);
        }
    }

    private static JSONObject read(String name) throws JSONException {
        String resource = FOLDER + name;
        try (InputStream in = Catalogue.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException(resource + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(resource + ": " + e, e);
        }
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    /**
     * A family of titles: count titles with ids idPrefix + 001 ..., titles "title 1" ..., the
     * family's fields, and the ratings taken in turn.
     */
    private static List<JSONObject> expand(JSONObject family) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ratings = family.getJSONArray("ratings");
        for (int i = 1; i <= family.getInt("count"); i++) {
            String id = family.getString("idPrefix") + String.format("%03d", i);
            JSONObject title = new JSONObject();
            title.put("id", id);
            title.put("title", family.getString("title") + " " + i);
            title.put("objectType", family.getString("objectType"));
            title.put("posterId", "poster-" + id);
            title.put("offerType", family.getString("offerType"));
            title.put("price", family.getDouble("price"));
            title.put("data", new JSONObject().put("title", title.getString("title"))
                    .put("rating", ratings.getString((i - 1) % ratings.length()))
                    .put("contentId", id).put("tmsId", id).put("watch", new JSONObject().put("assetId", id)));
            title.put("api", new JSONObject().put("webServiceUrl", "/programinfo/content?id=" + id));
            out.add(title);
        }
        return out;
    }

    static JSONObject copy(JSONObject object) {
        try {
            return object == null ? null : new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top-level menu as the backend answers it. */
    public JSONObject tlm() {
        return copy(tlm);
    }

    public JSONObject title(String id) {
        return copy(titles.get(id));
    }

    public List<String> titleIds() {
        return Collections.unmodifiableList(new ArrayList<>(titles.keySet()));
    }

    public JSONObject rail(String componentId) {
        return copy(rails.get(componentId));
    }

    /** The filters the backend offers for a component that shows filters (filters.json). */
    public JSONArray filters() {
        try {
            return new JSONArray(filters.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject page(String pageId) {
        return copy(pages.get(pageId));
    }

    public List<String> pageIds() {
        return Collections.unmodifiableList(new ArrayList<>(pages.keySet()));
    }

    /** The test account's credentials on the sign-in page: userId, password. */
    public JSONObject signIn() {
        return signIn;
    }

    /** The test account's wallet at the start: accountId, currency, balance. */
    public JSONObject wallet() {
        return copy(wallet);
    }

    /** The series, season and episode of an episode id (a series' seasons in programinfo.json), or null. */
    public JSONObject[] episode(String id) {
        for (String seriesId : titles.keySet()) {
            JSONArray seasons = programInfo(seriesId).optJSONArray("seasons");
            for (int i = 0; seasons != null && i < seasons.length(); i++) {
                JSONArray episodes = seasons.optJSONObject(i).optJSONArray("episodes");
                for (int j = 0; episodes != null && j < episodes.length(); j++) {
                    if (episodes.optJSONObject(j).optString("id").equals(id)) {
                        return new JSONObject[]{title(seriesId), seasons.optJSONObject(i), episodes.optJSONObject(j)};
                    }
                }
            }
        }
        return null;
    }

    /**
     * A title, or an episode as the services that stream, download and sell it see one: its own
     * offer and price, its length as a title's first line gives it ("48 min"), its series' rating,
     * and the series' id ("seriesId"). Null for neither.
     */
    public JSONObject titleOrEpisode(String id) {
        JSONObject[] episode = titles.containsKey(id) || id == null ? null : episode(id);
        if (episode == null) {
            return title(id);
        }
        try {
            return new JSONObject().put("id", id).put("title", episode[2].optString("title")).put("objectType", "EPISODE")
                    .put("offerType", episode[2].optString("offerType")).put("price", episode[2].optDouble("price", 0))
                    .put("seriesId", episode[0].optString("id"))
                    .put("data", new JSONObject().put("firstLine", episode[2].optInt("runTimeInSeconds") / 60 + " min")
                            .put("rating", episode[0].getJSONObject("data").optString("rating")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The length in seconds of a title's stream, read from its "firstLine" ("1 h 37 min"); 30 min when it gives none. */
    static long lengthSeconds(JSONObject title) {
        JSONObject data = title.optJSONObject("data");
        Matcher length = Pattern.compile("(?:(\\d+) h)? ?(?:(\\d+) min)").matcher(data == null ? "" : data.optString("firstLine"));
        if (!length.find()) {
            return 30 * 60;
        }
        return (length.group(1) == null ? 0 : Long.parseLong(length.group(1)) * 3600) + Long.parseLong(length.group(2)) * 60;
    }

    /** A title's program info details (programinfo.json); empty for a title with none. */
    public JSONObject programInfo(String id) {
        JSONObject details = programInfo.optJSONObject(id);
        return details == null ? new JSONObject() : copy(details);
    }
}
