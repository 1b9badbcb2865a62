// Stands in for the crash-report (CLAPT) collection service (not to be had): takes the reports that
// the app uploads to clapt_upload_url and keeps them in memory.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report is a JSON trace (its {@code crashlog} and the profiles around it) posted with the ATS
 * id and key that the SDK issued in the {@code atsid} and {@code atskey} headers. Each accepted
 * post is kept as it came, so a report sent twice is kept twice.
 */
public final class CrashCollector {
    private final List<JSONObject> reports = new ArrayList<>();

    /** clapt_upload_url: POST of one report. */
    MockResponse upload(RecordedRequest request) throws JSONException {
        if (!"POST".equals(request.getMethod())) {
            return answer(405, "clapt_upload_url takes POST");
        }
        String id = request.getHeader("atsid");
        String key = request.getHeader("atskey");
        if (id == null || id.isEmpty() || key == null || key.isEmpty()) {
            return answer(401, "no ATS credentials");
        }
        JSONObject report;
        try {
            report = new JSONObject(request.getBody().readString(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return answer(400, "the report is not JSON");
        }
        if (report.optString("crashlog").isEmpty() || report.optString("appName").isEmpty()) {
            return answer(400, "the report has no crash log or app name");
        }
        synchronized (this) {
            reports.add(report);
        }
        return answer(200, "accepted");
    }

    /** The reports taken so far, in order. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    private static MockResponse answer(int code, String status) throws JSONException {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new JSONObject().put("status", status).toString());
    }
}
