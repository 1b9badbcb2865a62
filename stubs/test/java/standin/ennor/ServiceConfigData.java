// Stands in for the native SDK libennor.so (not to be had): the service configuration it would
// download, kept as data in standin/service_config.json, with backend paths put on the backend URL.
package standin.ennor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The key map behind {@code ServiceConfig}: typed look-ups by key path, and the map as JSON. */
public final class ServiceConfigData {
    public static final String RESOURCE = "standin/service_config.json";
    /** System property with the backend stand-in's base URL, e.g. {@code http://127.0.0.1:40123}. */
    public static final String BACKEND_URL_PROPERTY = "streamtv.backend.url";
    /** Used when the property is not set: nothing listens there, so calls fail fast. */
    public static final String NO_BACKEND_URL = "http://127.0.0.1:1";

    private static JSONObject config;
    private static String loadError;

    private ServiceConfigData() {
    }

    /** The backend base URL without a trailing slash. */
    public static String backendUrl() {
        String url = System.getProperty(BACKEND_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = NO_BACKEND_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** Loads the map if not loaded yet; returns null when it is there, else why it is not. */
    public static synchronized String load() {
        if (config == null && loadError == null) {
            try (InputStream in = ServiceConfigData.class.getClassLoader().getResourceAsStream(RESOURCE)) {
                if (in == null) {
                    loadError = RESOURCE + " is not on the class path";
                } else {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    config = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8))
                            .getJSONObject("config");
                }
            } catch (IOException | JSONException e) {
                loadError = RESOURCE + ": " + e;
            }
        }
        return loadError;
    }

    /**
     * Sets a key of the configuration the SDK downloads, as the service would change it (kept
     * until the process ends).
     */
    public static synchronized void put(String key, Object value) {
        String error = load();
        if (error != null) {
            throw new IllegalStateException(error);
        }
        try {
            config.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized void reset() {
        config = null;
        loadError = null;
    }

    /** The raw value at the key path (nested objects for more than one key), or null. */
    private static synchronized Object raw(List<String> keys) {
        if (load() != null || keys == null || keys.isEmpty()) {
            return null;
        }
        Object node = config;
        for (String key : keys) {
            if (!(node instanceof JSONObject) || key == null) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == JSONObject.NULL ? null : node;
    }

    private static Object resolve(Object value) {
        if (value instanceof String) {
            String s = (String) value;
            return s.startsWith("/") ? backendUrl() + s : s;
        }
        if (value instanceof JSONArray) {
            JSONArray in = (JSONArray) value;
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                out.put(resolve(in.opt(i)));
            }
            return out;
        }
        if (value instanceof JSONObject) {
            JSONObject in = (JSONObject) value;
            JSONObject out = new JSONObject();
            for (Iterator<String> it = in.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    out.put(key, resolve(in.opt(key)));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        }
        return value;
    }

    public static String getString(List<String> keys) {
        Object value = resolve(raw(keys));
        if (value == null || value instanceof JSONArray || value instanceof JSONObject) {
            return null;
        }
        return value.toString();
    }

    private static Double number(List<String> keys) {
        Object value = raw(keys);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static Integer getInt(List<String> keys) {
        Double d = number(keys);
        return d == null ? null : d.intValue();
    }

    public static Long getLong(List<String> keys) {
        Double d = number(keys);
        return d == null ? null : d.longValue();
    }

    public static Float getFloat(List<String> keys) {
        Double d = number(keys);
        return d == null ? null : d.floatValue();
    }

    public static Double getDouble(List<String> keys) {
        return number(keys);
    }

    public static Boolean getBool(List<String> keys) {
        Object value = raw(keys);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("true")) {
                return true;
            }
            if (s.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return null;
    }

    public static ArrayList<String> getStringArray(List<String> keys) {
        Object value = resolve(raw(keys));
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            out.add(item == null || item == JSONObject.NULL ? null : item.toString());
        }
        return out;
    }

    /** The whole map, backend paths resolved, as a JSON object string. */
    public static synchronized String getConfigJsonString() {
        if (load() != null) {
            return "{}";
        }
        return resolve(config).toString();
    }
}
