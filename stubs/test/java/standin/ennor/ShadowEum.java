// Stands in for the native SDK libennor.so (not to be had): the natives of Eum's djinni proxy, the
// end-user messages kept as data in standin/eum.json.
package standin.ennor;

import com.valsatec.ennor.djinni.Eum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Eum: the message of an event code and error code (msgCode, title, message), or of the event's
 * other codes; null where the messages have none, as the SDK answers a message it does not have.
 */
@Implements(className = "com.valsatec.ennor.djinni.Eum$CppProxy", isInAndroidSdk = false)
public class ShadowEum {
    public static final String RESOURCE = "standin/eum.json";

    private static JSONObject messages;

    @Implementation
    protected static Eum getInstance() {
        return (Eum) EnnorSdk.get().proxy("Eum$CppProxy");
    }

    @Implementation
    protected HashMap<String, String> native_getEumDataStringContext(long nativeRef, String context, String errorCode) {
        JSONObject message = messages().optJSONObject(context + "-" + errorCode);
        if (message == null) {
            message = messages().optJSONObject(context + "-*");
        }
        if (message == null) {
            return null;
        }
        HashMap<String, String> data = new HashMap<>();
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, message.optString(key));
        }
        return data;
    }

    @Implementation
    protected HashMap<String, String> native_getEumDataIntContext(long nativeRef, int context, String code) {
        return native_getEumDataStringContext(nativeRef, String.format("%02d", context), code);
    }

    private static synchronized JSONObject messages() {
        if (messages == null) {
            try (InputStream in = ShadowEum.class.getClassLoader().getResourceAsStream(RESOURCE)) {
                if (in == null) {
                    throw new IllegalStateException(RESOURCE + " is not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                messages = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONObject("messages");
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(RESOURCE + ": " + e, e);
            }
        }
        return messages;
    }
}
