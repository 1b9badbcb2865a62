// Stands in for the service's sign-in (SSO) pages (not to be had): a plain form that signs in the
// test account and refuses other credentials; the tokens it hands over are made-up, not keys.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * {@code sso_login_url}: GET gives the sign-in form (element {@code ottvs-signin}); the form posts
 * {@code username} and {@code password} back to the same URL. The test account's credentials
 * redirect (302) to the app's {@code redirect_uri} with {@code at}, {@code rt}, {@code uid} and
 * {@code expiresin}; other credentials get the form again under an error banner
 * (elements {@code ottvs-error} and {@code bannererror}).
 */
final class SignInService {
    private final JSONObject account;
    private final AtomicInteger signIns = new AtomicInteger();

    SignInService(Catalogue catalogue) {
        this.account = catalogue.signIn();
    }

    MockResponse answer(RecordedRequest request, HttpUrl url) {
        String redirect = url.queryParameter("redirect_uri");
        if (redirect == null || redirect.isEmpty()) {
            return page(400, "<p id=\"bannererror\">The sign-in has no redirect_uri.</p>", url);
        }
        if ("GET".equals(request.getMethod())) {
            return page(200, "", url);
        }
        if (!"POST".equals(request.getMethod())) {
            return page(405, "<p id=\"bannererror\">The sign-in takes GET and POST.</p>", url);
        }
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readString(StandardCharsets.UTF_8));
        String user = form.queryParameter("username");
        String password = form.queryParameter("password");
        if (!account.optString("userId").equals(user) || !account.optString("password").equals(password)) {
            return page(200, "<div id=\"ottvs-error\"><p id=\"bannererror\">The user ID or password is not right.</p></div>", url);
        }
        int n = signIns.incrementAndGet();
        String location = redirect + (redirect.contains("?") ? "&" : "?")
                + "at=" + "standin-access-" + n + "&rt=" + "standin-refresh-" + n
                + "&uid=" + user + "&expiresin=3600";
        return new MockResponse().setResponseCode(302).setHeader("Location", location);
    }

    private static MockResponse page(int code, String banner, HttpUrl url) {
        String action = url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
        String html = "<html><body>" + banner
                + "<form id=\"ottvs-signin\" method=\"post\" action=\"" + action + "\">"
                + "<input name=\"username\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }
}
