// Stands in for the service's backend (not to be had): answers the app's HTTP calls on loopback,
// each answer computed from the request over the catalogue and the state kept in memory.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.ennor.EnnorSdk;

/**
 * Every URL the app calls is a {@code ServiceConfig} key whose value, in
 * {@code standin/service_config.json}, is a path on this backend (the native SDK stand-in puts the
 * backend's base URL before it). The dispatcher reads the same file, so a path is served under
 * the key it stands for; a path with no handler here, or no key, is answered 404.
 *
 * <p>Served now (what the start reaches): {@code tlm_url} (the top-level menu),
 * {@code component_by_page_url} (a page's components), {@code content_by_component_url} (rail
 * contents, paged and filtered), {@code filters_url} (a rail's filters), {@code playnext_url} and {@code purchase_rental_rail_url} (the rails kept
 * from the state), {@code sso_login_url} (the sign-in page, {@link SignInService}),
 * {@code clapt_upload_url} (crash reports, to {@link CrashCollector}), and the help pages that the
 * app's web views show: {@code report_a_problem_url} and {@code view_tickets_url} (the service
 * desk's pages, over the tickets that the native SDK stand-in's service desk opened) and the pages
 * under {@code baseResourcePath}, and the image keys' folders (placeholder posters,
 * {@link PosterImages}).
 */
public final class BackendDispatcher extends Dispatcher {
    public static final String SERVICE_CONFIG = "standin/service_config.json";
    /** Where a title's stream manifest is: STREAM_PATH + asset id + ".mpd". */
    public static final String STREAM_PATH = "/stream/";
    private static final String STREAM_KEY = "stream";

    interface Handler {
        MockResponse answer(RecordedRequest request, HttpUrl url) throws JSONException, IOException;
    }

    private final Catalogue catalogue;
    private final BackendState state;
    /** Path on this backend to the ServiceConfig key that names it (the first key, where several share a path). */
    private final Map<String, String> keyByPath = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    final CrashCollector crashes = new CrashCollector();
    /** Paths that the catalogue itself names (a title's api.webServiceUrl), with no ServiceConfig key. */
    private final Map<String, Handler> pathHandlers = new LinkedHashMap<>();

    public BackendDispatcher(Catalogue catalogue, BackendState state) {
        this.catalogue = catalogue;
        this.state = state;
        readServiceConfigPaths();
        handlers.put("tlm_url", (request, url) -> tlm(request));
        handlers.put("component_by_page_url", (request, url) -> pageComponents(request, url));
        handlers.put("content_by_component_url", (request, url) -> componentContents(request, url));
        handlers.put("filters_url", (request, url) -> componentFilters(request, url));
        handlers.put("playnext_url", (request, url) -> stateRail(request, url, "playnext"));
        handlers.put("purchase_rental_rail_url", (request, url) -> stateRail(request, url, "purchases"));
        SignInService signIn = new SignInService(catalogue);
        handlers.put("sso_login_url", signIn::answer);
        handlers.put("report_a_problem_url", (request, url) -> reportPage(request, url));
        handlers.put("view_tickets_url", (request, url) -> ticketsPage(request, url));
        handlers.put("baseResourcePath", (request, url) -> resourcePage(request, url));
        handlers.put("clapt_upload_url", (request, url) -> crashes.upload(request));
        PosterImages images = new PosterImages();
        for (Map.Entry<String, String> folder : keyByPath.entrySet()) {
            if (folder.getKey().startsWith("/images/")) {
                handlers.put(folder.getValue(), (request, url) -> images.answer(request, url));
            }
        }
        handlers.put("devices_unlink_url", (request, url) -> unlinkDevice(request));
        handlers.put("tvod_playnext_get_set_url", (request, url) -> playNext(request, url, "PUT"));
        handlers.put("tvod_playnext_delete_url", (request, url) -> playNext(request, url, "DELETE"));
        ProgramInfoService programInfo = new ProgramInfoService(catalogue, state);
        pathHandlers.put(ProgramInfoService.CONTENT_PATH, programInfo::content);
        pathHandlers.put(ProgramInfoService.SERIES_PATH, programInfo::series);
        pathHandlers.put(ProgramInfoService.SEASON_PATH, programInfo::season);
        BillingService billing = new BillingService(catalogue, state);
        handlers.put("get_wallet_info_url", billing::wallet);
        handlers.put("tvod_transaction_url", billing::transaction);
        SearchService search = new SearchService(catalogue, this);
        handlers.put("search_url", search::search);
        handlers.put("search_filter_url", search::filters);
        handlers.put("content_card_info_url", search::cards);
        // The streaming service that the SDK asks for a title's manifest: no ServiceConfig key
        // names it, the app never calls it.
        keyByPath.put(STREAM_PATH, STREAM_KEY);
        handlers.put(STREAM_KEY, (request, url) -> streamManifest(request, url));
        DownloadService downloads = new DownloadService(catalogue, state);
        handlers.put("drm_verify", downloads::rights);
        pathHandlers.put(DownloadService.MANIFEST_PATH, downloads::manifest);
        pathHandlers.put(DownloadService.SEGMENT_PATH, downloads::segment);
        handlers.put("program_info_season_bundle_url", billing::seasonBundles);
    }

    private void readServiceConfigPaths() {
        try (InputStream in = BackendDispatcher.class.getClassLoader().getResourceAsStream(SERVICE_CONFIG)) {
            if (in == null) {
                throw new IllegalStateException(SERVICE_CONFIG + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject config = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8))
                    .getJSONObject("config");
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = config.opt(key);
                if (value instanceof String && ((String) value).startsWith("/")) {
                    String path = (String) value;
                    int query = path.indexOf('?');
                    if (query >= 0) {
                        path = path.substring(0, query);
                    }
                    if (!keyByPath.containsKey(path)) {
                        keyByPath.put(path, key);
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(SERVICE_CONFIG + ": " + e, e);
        }
    }

    /** The ServiceConfig key a path on this backend stands for, or null. */
    public String keyOf(String path) {
        return keyByPath.get(path);
    }

    /** The calls answered so far: "GET /tlm -> 200" ... */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        String key = keyByPath.get(path);
        for (Map.Entry<String, String> folder : keyByPath.entrySet()) {
            // A path under a folder key (one ending in '/') is served under that key.
            if (key == null && folder.getKey().endsWith("/") && path.startsWith(folder.getKey())) {
                key = folder.getValue();
            }
        }
        Handler handler = key == null ? pathHandlers.get(path) : handlers.get(key);
        MockResponse response;
        try {
            response = handler == null
                    ? error(404, "no such endpoint on the backend stand-in: " + path)
                    : handler.answer(request, url);
        } catch (JSONException | IOException | RuntimeException e) {
            response = error(500, "backend stand-in failed: " + e);
        }
        log.add(request.getMethod() + " " + (url == null ? request.getPath() : url.encodedPath()
                + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery()))
                + (key == null ? "" : " [" + key + "]") + " -> " + response.getStatus().replaceFirst("^HTTP/1.1 ", ""));
        return response;
    }

    // ---------------------------------------------------------------- answers

    static MockResponse json(int code, Object body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse error(int code, String message) {
        JSONObject body = new JSONObject();
        try {
            body.put("responseCode", String.valueOf(code));
            body.put("responseStatus", "FAILURE");
            body.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json(code, body);
    }

    private static boolean isGet(RecordedRequest request) {
        return "GET".equals(request.getMethod());
    }

    /** tlm_url: the top-level menu. */
    private MockResponse tlm(RecordedRequest request) {
        if (!isGet(request)) {
            return error(405, "tlm_url takes GET");
        }
        return json(200, catalogue.tlm());
    }

    /** component_by_page_url?pageID=…: the page and its components in order, without contents. */
    private MockResponse pageComponents(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!isGet(request)) {
            return error(405, "component_by_page_url takes GET");
        }
        String pageId = url.queryParameter("pageID");
        JSONObject page = pageId == null ? null : catalogue.page(pageId);
        if (page == null) {
            return error(404, "no page " + pageId);
        }
        JSONArray components = new JSONArray();
        JSONArray ids = page.getJSONArray("components");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject rail = catalogue.rail(ids.getString(i));
            if (rail != null) {
                components.put(component(rail));
            }
        }
        JSONObject body = new JSONObject();
        body.put("pageId", pageId);
        body.put("title", page.optString("title"));
        body.put("components", components);
        return json(200, body);
    }

    /** A rail's description, as a page lists it. */
    static JSONObject component(JSONObject rail) throws JSONException {
        JSONObject component = new JSONObject();
        for (String name : new String[]{"componentId", "title", "componentType", "tileType", "startDate", "endDate", "clientTag", "showFilters", "refreshInterval", "isViewMoreEnabled", "pageSize"}) {
            if (rail.has(name)) {
                component.put(name, rail.get(name));
            }
        }
        return component;
    }

    /**
     * content_by_component_url?componentIds=a,b&pi=…&ps=…: each rail's contents from index pi (from
     * 0), ps titles (ps 0: all), with the next start index or -1 at the end. The filters the app
     * chose come as request headers named by the filters' paramName; each one sent narrows the
     * contents (and their totalCount) to the titles it matches.
     */
    private MockResponse componentContents(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!isGet(request)) {
            return error(405, "content_by_component_url takes GET");
        }
        String ids = url.queryParameter("componentIds");
        if (ids == null || ids.trim().isEmpty()) {
            return error(400, "componentIds missing");
        }
        int startIndex = intParameter(url, "pi", 0);
        int pageSize = intParameter(url, "ps", 0);
        JSONArray responses = new JSONArray();
        for (String id : ids.split(",")) {
            if (state.takeOutage(id.trim())) {
                return error(503, "component " + id.trim() + " is out of service");
            }
            JSONObject rail = catalogue.rail(id.trim());
            if (rail != null) {
                responses.put(railResponse(rail, filtered(titlesOf(rail), request), startIndex, pageSize));
            }
        }
        if (responses.length() == 0) {
            return error(404, "no component " + ids);
        }
        JSONObject body = new JSONObject();
        body.put("componentResponses", responses);
        return json(200, body);
    }

    /** playnext_url, purchase_rental_rail_url: the rail whose contents the state keeps. */
    private MockResponse stateRail(RecordedRequest request, HttpUrl url, String source) throws JSONException {
        if (!isGet(request)) {
            return error(405, "this rail takes GET");
        }
        JSONObject rail = null;
        for (String pageId : catalogue.pageIds()) {
            JSONArray ids = catalogue.page(pageId).getJSONArray("components");
            for (int i = 0; i < ids.length() && rail == null; i++) {
                JSONObject candidate = catalogue.rail(ids.getString(i));
                if (candidate != null && source.equals(candidate.optString("source"))) {
                    rail = candidate;
                }
            }
        }
        if (rail == null) {
            return error(404, "no " + source + " rail in the catalogue");
        }
        int startIndex = intParameter(url, "pi", 0);
        int pageSize = intParameter(url, "ps", 0);
        JSONObject body = new JSONObject();
        body.put("componentResponses", new JSONArray().put(railResponse(rail, titlesOf(rail), startIndex, pageSize)));
        return json(200, body);
    }

    /**
     * filters_url?componentId=…: the catalogue's filters for a rail that shows filters, none for
     * another rail.
     */
    private MockResponse componentFilters(RecordedRequest request, HttpUrl url) throws JSONException {
        if (!isGet(request)) {
            return error(405, "filters_url takes GET");
        }
        String componentId = url.queryParameter("componentId");
        JSONObject rail = componentId == null ? null : catalogue.rail(componentId);
        if (rail == null) {
            return error(404, "no component " + componentId);
        }
        JSONArray filters = new JSONArray();
        JSONArray offered = catalogue.filters();
        for (int i = 0; rail.optBoolean("showFilters") && i < offered.length(); i++) {
            JSONObject filter = offered.getJSONObject(i);
            JSONObject item = new JSONObject();
            for (String name : new String[]{"title", "paramName", "selectorType", "options"}) {
                if (filter.has(name)) {
                    item.put(name, filter.get(name));
                }
            }
            filters.put(item);
        }
        return json(200, new JSONObject().put("filters", filters));
    }

    /**
     * The titles that each filter sent matches: a List filter's value is its chosen options joined
     * by commas, matched against the title's field; a Checkbox filter sent as "true" keeps the
     * titles whose field has the filter's value.
     */
    List<String> filtered(List<String> titleIds, RecordedRequest request) throws JSONException {
        List<String> kept = new ArrayList<>(titleIds);
        JSONArray filters = catalogue.filters();
        for (int i = 0; i < filters.length(); i++) {
            JSONObject filter = filters.getJSONObject(i);
            String sent = request.getHeader(filter.getString("paramName"));
            if (sent == null) {
                continue;
            }
            List<String> wanted = new ArrayList<>();
            if ("Checkbox".equals(filter.getString("selectorType"))) {
                if (!"true".equals(sent)) {
                    continue;
                }
                wanted.add(filter.getString("value"));
            } else {
                for (String option : sent.split(",")) {
                    wanted.add(option.trim());
                }
            }
            for (Iterator<String> ids = kept.iterator(); ids.hasNext(); ) {
                JSONObject title = catalogue.title(ids.next());
                if (title == null || !wanted.contains(field(title, filter.getString("field")))) {
                    ids.remove();
                }
            }
        }
        return kept;
    }

    /** A title's field by its path, "data.rating" or "offerType"; null where it has none. */
    private static String field(JSONObject title, String path) {
        JSONObject object = title;
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length - 1 && object != null; i++) {
            object = object.optJSONObject(names[i]);
        }
        return object == null || !object.has(names[names.length - 1]) ? null : object.optString(names[names.length - 1]);
    }

    private List<String> titlesOf(JSONObject rail) throws JSONException {
        String source = rail.optString("source");
        if ("playnext".equals(source)) {
            return state.playNext();
        }
        if ("purchases".equals(source)) {
            return state.purchases();
        }
        List<String> ids = new ArrayList<>();
        String family = rail.optString("titlePrefix");
        for (String id : family.isEmpty() ? new ArrayList<String>() : catalogue.titleIds()) {
            if (id.startsWith(family)) {
                ids.add(id);
            }
        }
        JSONArray titles = rail.optJSONArray("titles");
        for (int i = 0; titles != null && i < titles.length(); i++) {
            ids.add(titles.getString(i));
        }
        return ids;
    }

    private JSONObject railResponse(JSONObject rail, List<String> titleIds, int startIndex, int pageSize) throws JSONException {
        int from = pageSize <= 0 ? 0 : Math.min(titleIds.size(), Math.max(0, startIndex));
        int to = pageSize <= 0 ? titleIds.size() : Math.min(titleIds.size(), from + pageSize);
        JSONArray contents = new JSONArray();
        for (String id : titleIds.subList(from, to)) {
            JSONObject title = catalogue.title(id);
            if (title != null) {
                contents.put(content(title));
            }
        }
        JSONObject response = component(rail);
        response.put("totalCount", titleIds.size());
        response.put("pageIndex", to < titleIds.size() ? to : -1);
        response.put("contents", contents);
        return response;
    }

    /** A title as a rail carries it (Content's JSON names); backend paths made absolute on this server. */
    JSONObject content(JSONObject title) throws JSONException {
        JSONObject content = new JSONObject();
        for (String name : new String[]{"id", "title", "data", "posterId", "bgPosterId", "objectType", "description", "seriesTmsId", "api"}) {
            if (title.has(name)) {
                content.put(name, title.get(name));
            }
        }
        JSONObject api = content.optJSONObject("api");
        if (api != null && api.optString("webServiceUrl").startsWith("/")) {
            api.put("webServiceUrl", BackendStandIn.baseUrl() + api.getString("webServiceUrl"));
        }
        return content;
    }

    // ---------------------------------------------------------------- help pages

    private static MockResponse html(int code, String title, String body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html>\n<html><head><title>" + escape(title) + "</title></head>\n<body><h1>"
                        + escape(title) + "</h1>\n" + body + "</body></html>\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * report_a_problem_url?token=…: the service desk's page for a token its SDK gave: the ticket
     * it opened with the uploaded log, or, with no ticket, the form to describe the problem.
     */
    private MockResponse reportPage(RecordedRequest request, HttpUrl url) {
        if (!isGet(request)) {
            return error(405, "report_a_problem_url takes GET");
        }
        String token = url.queryParameter("token");
        if (EnnorSdk.get().serviceDeskUser(token) == null) {
            return html(401, "Report a problem", "<p>This link is not valid. Sign in to the app and try again.</p>\n");
        }
        EnnorSdk.ServiceDeskTicket ticket = EnnorSdk.get().serviceDeskTicket(token);
        if (ticket == null) {
            return html(200, "Report a problem", "<p>No log is attached. Describe the problem below.</p>\n");
        }
        return html(200, "Report a problem", "<p id=\"" + escape(ticket.id) + "\">Ticket " + escape(ticket.id)
                + " is open, with the log " + escape(ticket.logFileName) + " (" + ticket.log.size() + " lines).</p>\n");
    }

    /**
     * devices_unlink_url: unlinks the device that the "unlinkDid" header names from the account
     * (the SDK's OTT settings then no longer list it): statusCode 0, or 1 for a device not linked.
     */
    private MockResponse unlinkDevice(RecordedRequest request) throws JSONException {
        if (!"POST".equals(request.getMethod())) {
            return error(405, "devices_unlink_url takes POST");
        }
        boolean unlinked = EnnorSdk.get().unlinkDevice(request.getHeader("unlinkDid"));
        return json(200, new JSONObject().put("statusCode", unlinked ? 0 : 1)
                .put("statusMessage", unlinked ? "unlinked" : "not linked"));
    }

    /** view_tickets_url?token=…: the tickets of the account that the token was given to. */
    private MockResponse ticketsPage(RecordedRequest request, HttpUrl url) {
        if (!isGet(request)) {
            return error(405, "view_tickets_url takes GET");
        }
        String user = EnnorSdk.get().serviceDeskUser(url.queryParameter("token"));
        if (user == null) {
            return html(401, "My tickets", "<p>This link is not valid. Sign in to the app and try again.</p>\n");
        }
        StringBuilder list = new StringBuilder("<ul>\n");
        for (EnnorSdk.ServiceDeskTicket ticket : EnnorSdk.get().serviceDeskTickets(user)) {
            list.append("<li id=\"").append(escape(ticket.id)).append("\">").append(escape(ticket.id))
                    .append(": log ").append(escape(ticket.logFileName)).append("</li>\n");
        }
        return html(200, "My tickets", list.append("</ul>\n").toString());
    }

    /** baseResourcePath…: the help pages kept in standin/resources/ (FAQ, terms and policies). */
    private MockResponse resourcePage(RecordedRequest request, HttpUrl url) throws IOException {
        String path = url.encodedPath();
        String name = path.substring(path.indexOf('/', 1) + 1);
        InputStream in = name.contains("..") ? null
                : BackendDispatcher.class.getClassLoader().getResourceAsStream("standin/resources/" + name);
        if (!isGet(request) || in == null) {
            return error(404, "no help page " + name);
        }
        try (InputStream page = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = page.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new MockResponse()
                    .setResponseCode(200)
                    .setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /**
     * tvod_playnext_get_set_url (PUT) adds the title named by id to Play Next,
     * tvod_playnext_delete_url (DELETE) removes it; a StandardResponse, statusCode 0 when done.
     */
    private MockResponse playNext(RecordedRequest request, HttpUrl url, String method) throws JSONException {
        if (!method.equals(request.getMethod())) {
            return error(405, "this Play Next call takes " + method);
        }
        String id = url.queryParameter("id");
        boolean done = id != null && ("PUT".equals(method) ? state.addToPlayNext(id) : state.removeFromPlayNext(id));
        return json(200, new JSONObject().put("statusCode", done ? 0 : 1)
                .put("statusMessage", done ? "OK" : "not in the catalogue or not in Play Next: " + id));
    }

    private static int intParameter(HttpUrl url, String name, int otherwise) {
        String value = url.queryParameter(name);
        if (value == null) {
            return otherwise;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---------------------------------------------------------------- streams

    /**
     * /stream/&lt;asset id&gt;.mpd: a small DASH manifest for a title the account may play (free, or bought
     * or rented through billing), its length read from the title's "firstLine" ("1 h 37 min");
     * 403 for a title not paid for, 404 for none. The manifest carries the title's rating.
     */
    private MockResponse streamManifest(RecordedRequest request, HttpUrl url) {
        String assetId = url.encodedPath().substring(STREAM_PATH.length()).replaceFirst("\\.mpd$", "");
        String media = null;
        if (assetId.contains("/")) {
            media = assetId.substring(assetId.indexOf('/') + 1);
            assetId = assetId.substring(0, assetId.indexOf('/'));
        }
        JSONObject title = catalogue.titleOrEpisode(assetId);
        if (title == null) {
            return error(404, "no stream for " + assetId);
        }
        if (title.optDouble("price", 0) > 0 && !state.isEntitled(assetId)) {
            return error(403, "not entitled to " + assetId);
        }
        JSONObject data = title.optJSONObject("data");
        long seconds = Catalogue.lengthSeconds(title);
        if (media != null) {
            return streamSegment(assetId, media, seconds);
        }
        String rating = data == null ? "" : data.optString("rating");
        String mpd = "<?xml version=\"1.0\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT" + seconds + "S\""
                + " minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n"
                + "  <ProgramInformation><Title>" + title.optString("title") + "</Title><Copyright>" + rating + "</Copyright></ProgramInformation>\n"
                + "  <Period><AdaptationSet mimeType=\"video/mp4\" segmentAlignment=\"true\">"
                + "<SegmentTemplate timescale=\"1\" duration=\"" + StreamMedia.SEGMENT_SECONDS + "\" startNumber=\"1\""
                + " initialization=\"" + assetId + "/init.mp4\" media=\"" + assetId + "/$Number$.m4s\"/>"
                + "<Representation id=\"v\" codecs=\"avc1.42C01E\" bandwidth=\"500000\" width=\"" + StreamMedia.WIDTH
                + "\" height=\"" + StreamMedia.HEIGHT + "\" frameRate=\"1\"/></AdaptationSet></Period>\n"
                + "</MPD>\n";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/dash+xml").setBody(mpd);
    }

    /**
     * A title's initialization segment ({@code <asset id>/init.mp4}) or media segment n
     * ({@code <asset id>/<n>.m4s}) within its length; 404 past it, or for a title whose stream a
     * test's own call has lost ({@link BackendState#loseStream}).
     */
    private MockResponse streamSegment(String assetId, String media, long seconds) {
        Matcher number = Pattern.compile("(\\d+)\\.m4s").matcher(media);
        byte[] bytes = null;
        if (state.streamLost(assetId)) {
            bytes = null;
        } else if ("init.mp4".equals(media)) {
            bytes = StreamMedia.init();
        } else if (number.matches()) {
            int n = Integer.parseInt(number.group(1));
            if (n >= 1 && (n - 1) * (long) StreamMedia.SEGMENT_SECONDS < seconds) {
                bytes = StreamMedia.segment(n);
            }
        }
        if (bytes == null) {
            return error(404, "no " + media + " of " + assetId);
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "video/mp4")
                .setBody(new Buffer().write(bytes));
    }
}
