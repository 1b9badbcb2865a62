// Stands in for the native SDK libennor.so (not to be had): the end-user messages (EUM) it would
// download, kept as data in standin/eum.json.
package standin.ennor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** The messages behind {@code Eum}: by event code and message code. */
public final class EumData {
    public static final String RESOURCE = "standin/eum.json";

    private static JSONObject messages;

    private EumData() {
    }

    private static synchronized JSONObject messages() {
        if (messages == null) {
            try (InputStream in = EumData.class.getClassLoader().getResourceAsStream(RESOURCE)) {
                if (in == null) {
                    throw new IllegalStateException(RESOURCE + " is not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                messages = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8))
                        .getJSONObject("messages");
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(RESOURCE + ": " + e, e);
            }
        }
        return messages;
    }

    /** The message's fields (title, message, msgCode), or null when the code has none. */
    public static HashMap<String, String> message(String eventCode, String code) {
        JSONObject event = eventCode == null ? null : messages().optJSONObject(eventCode);
        JSONObject entry = event == null || code == null ? null : event.optJSONObject(code);
        if (entry == null) {
            return null;
        }
        HashMap<String, String> fields = new HashMap<>();
        for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.put(key, entry.optString(key));
        }
        return fields;
    }
}
