// Stands in for the service's image server (not to be had): answers the image paths of the
// ServiceConfig image keys with the catalogue's plain placeholder art, one small PNG per poster id
// in standin/images/.
package standin.backend;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;
import okio.Okio;

/**
 * An image URL is the image key's folder followed by the poster id, perhaps with a size query
 * ({@code /images/16X9_branded/poster-0001?s=190x106&q=80&f=webp}): the answer is the poster's PNG
 * whatever size or format is asked, or 404 for a poster id the catalogue has no art for.
 */
final class PosterImages {
    static final String FOLDER = "standin/images/";

    MockResponse answer(RecordedRequest request, HttpUrl url) throws IOException {
        if (!"GET".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(405);
        }
        String posterId = url.pathSegments().get(url.pathSize() - 1);
        if (posterId.isEmpty() || posterId.contains("..")) {
            return new MockResponse().setResponseCode(404);
        }
        try (InputStream in = PosterImages.class.getClassLoader().getResourceAsStream(FOLDER + posterId + ".png")) {
            if (in == null) {
                return new MockResponse().setResponseCode(404);
            }
            Buffer body = new Buffer();
            body.writeAll(Okio.source(in));
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(body);
        }
    }
}
