// Stands in for the service's download rights and download store (not to be had): whether the
// account may download a title, and the title's small downloadable DASH asset.
package standin.backend;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code drm_verify?id=…&idType=…&mediaFormat=…} answers whether the title may be downloaded and
 * played (the account is entitled to it: free, or bought through billing) and, when it may, the
 * URL of its DASH manifest. {@code /download/dash/manifest.mpd?id=…} is a clear (unprotected) DASH
 * manifest of one video track in {@link #SEGMENTS} segments; {@code /download/dash/segment?id=…&n=…}
 * is its initialization segment (n=0) or media segment n, the stream's ({@link StreamMedia}); media segments after
 * the first wait while a test holds downloads ({@link BackendState#holdDownloads}).
 */
final class DownloadService {
    static final String MANIFEST_PATH = "/download/dash/manifest.mpd";
    static final String SEGMENT_PATH = "/download/dash/segment";
    static final int SEGMENTS = 4;
    static final int SEGMENT_SECONDS = StreamMedia.SEGMENT_SECONDS;

    private final Catalogue catalogue;
    private final BackendState state;

    DownloadService(Catalogue catalogue, BackendState state) {
        this.catalogue = catalogue;
        this.state = state;
    }

    /** drm_verify: the download rights of a title. */
    MockResponse rights(RecordedRequest request, HttpUrl url) throws JSONException {
        String id = url.queryParameter("id");
        JSONObject title = id == null ? null : catalogue.titleOrEpisode(id);
        if (!"GET".equals(request.getMethod()) || title == null) {
            return BackendDispatcher.error(title == null ? 404 : 405, "no title " + id);
        }
        boolean allowed = "FREE".equals(title.optString("offerType")) || state.isEntitled(id);
        JSONObject rights = new JSONObject().put("responseStatus", "SUCCESS").put("responseCode", "200")
                .put("isPlaybackAllowed", allowed);
        if (allowed) {
            rights.put("manifestUrl", BackendStandIn.baseUrl() + MANIFEST_PATH + "?id=" + id);
        }
        return BackendDispatcher.json(200, rights);
    }

    /** The DASH manifest of a title that may be downloaded. */
    MockResponse manifest(RecordedRequest request, HttpUrl url) {
        String id = url.queryParameter("id");
        if (id == null || catalogue.titleOrEpisode(id) == null) {
            return BackendDispatcher.error(404, "no asset " + id);
        }
        String segment = BackendStandIn.baseUrl() + SEGMENT_PATH + "?id=" + id + "&amp;n=";
        String seconds = "PT" + (SEGMENTS * SEGMENT_SECONDS) + "S";
        String mpd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\""
                + " minBufferTime=\"PT2S\" mediaPresentationDuration=\"" + seconds + "\">\n"
                + " <Period id=\"0\" start=\"PT0S\" duration=\"" + seconds + "\">\n"
                + "  <AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\">\n"
                + "   <Representation id=\"v0\" codecs=\"avc1.42c01e\" width=\"" + StreamMedia.WIDTH
                + "\" height=\"" + StreamMedia.HEIGHT + "\" bandwidth=\"500000\">\n"
                + "    <SegmentTemplate timescale=\"1\" duration=\"" + SEGMENT_SECONDS + "\" startNumber=\"1\""
                + " initialization=\"" + segment + "0\" media=\"" + segment + "$Number$\"/>\n"
                + "   </Representation>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n"
                + "</MPD>\n";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/dash+xml").setBody(mpd);
    }

    /** A segment of a title's asset: the stream's own media. */
    MockResponse segment(RecordedRequest request, HttpUrl url) {
        String id = url.queryParameter("id");
        String n = url.queryParameter("n");
        int number = n == null || !n.matches("\\d+") ? -1 : Integer.parseInt(n);
        if (id == null || catalogue.titleOrEpisode(id) == null || number < 0 || number > SEGMENTS) {
            return BackendDispatcher.error(404, "no segment " + n + " of " + id);
        }
        if (number > 1) {
            try {
                state.awaitDownloadRelease();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] bytes = number == 0 ? StreamMedia.init() : StreamMedia.segment(number);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "video/mp4")
                .setBody(new Buffer().write(bytes));
    }
}
