package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import java.io.IOException;

/**
 * This class implemets {@linkplain app.prefs.Preferences}
 */
public final class PreferencesImpl implements Preferences {

    /**
     * Converts stored values to and from strings; a(type) gives the adapter for one class, whose b
     * parses and e writes.
     */
    public final Moshi serializer;

    /**
     * Backing store for the `st.pref` file, used by get, put, getOrDefault and remove.
     */
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;

    /**
     * Backing store for the `st_user.pref` file, used by the *User methods, contains and clear.
     */
    public final SharedPreferences userPrefs;
    public final SharedPreferences.Editor userPrefsEditor;

    public final String prefFileName = "st.pref";
    public final String userPrefFileName = "st_user.pref";

    /**
     * The constructor takes the context and serializer.
     * From context it gets the `st.pref` and `st_user.pref` files.
     * @param context
     * @param serializer
     */
    public PreferencesImpl(Context context, Moshi serializer) {
        super();
        this.serializer = serializer;

        this.prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        // Preference file for user values
        this.userPrefs = context.getSharedPreferences(userPrefFileName, Context.MODE_PRIVATE);

        // Each editor is made once and reused, so every write below goes through the same editor
        // and is flushed by commit().
        this.prefsEditor = prefs.edit();
        this.userPrefsEditor = userPrefs.edit();
    }

    /**
     * This method gets the shared-preference for the preference-name `st.pref`
     * @param key: String type data for key
     * @param resultType: Type of class to be returned
     * @param <T>: Generic type of the value to be returned
     * @return: T type data
     */
    @Override
    public <T extends Object> T get(String key, Class<T> resultType) {
        T value = null;
        try {
            // A missing key gives null here, so get returns null rather than throwing.
            String str = this.prefs.getString(key, null);
            if (str != null) {
                value = this.serializer.adapter(resultType).fromJson(str);
            } else {
                value = null;
            }
        } catch (IOException | JsonDataException exception) {
            // A value that fails to parse as resultType is dropped from the file, so later reads
            // of this key return null instead of failing again; this call still returns null.
            this.prefsEditor.remove(key);
            this.prefsEditor.commit();
        }
        return value;
    }

    /**
     * This method gets the shared-preference for the preference-name `st_user.pref`
     * @param key: String type data for key
     * @param resultType: Type of class to be returned
     * @param <T>: Generic type of the value to be returned
     * @return: T type data
     */
    @Override
    public <T extends Object> T getUser(String key, Class<T> resultType) {
        T value = null;
        try {
            String str = this.userPrefs.getString(key, null);
            if (str != null) {
                value = this.serializer.adapter(resultType).fromJson(str);
            } else {
                value = null;
            }
        } catch (IOException | JsonDataException exception) {
            // Same rule as get: an unparsable user value is removed and null is returned.
            this.userPrefsEditor.remove(key);
            this.userPrefsEditor.commit();
        }
        return value;
    }

    /**
     * This method put the value to the shared-preference for the preference-name `st.pref`
     * @param key: String type data for key
     * @param value: T type of data for the value
     * @param <T>: Generic type of data
     */
    @Override
    public <T extends Object> void put(String key, T value) {
        // The adapter is picked from the runtime class of value, so a null value throws here and
        // nothing is written.
        String str = this.serializer.adapter((Class<T>) value.getClass()).toJson(value);
        this.prefsEditor.putString(key, str);
        // commit() writes synchronously, so the value is on disk when put returns.
        this.prefsEditor.commit();
    }

    /**
     * This method put the value to the shared-preference for the preference-name `st_user.pref`
     * @param key: String type data for key
     * @param value: T type of data
     * @param <T>: Generic type of data
     */
    @Override
    public <T extends Object> void putUser(String key, T value) {
        String str = this.serializer.adapter((Class<T>) value.getClass()).toJson(value);
        this.userPrefsEditor.putString(key, str);
        this.userPrefsEditor.commit();
    }

    /**
     * This method gets the shared-preference for the preference-name `st.pref`
     * If shared preference doesn't have the value it returns defaultValue
     * @param key: String type data for key
     * @param defaultValue: T type of data to be returned by default
     * @param <T>: Generic type of data
     * @return: the stored value, or defaultValue
     */
    @Override
    public <T extends Object> T getOrDefault(String key, T defaultValue) {
        // The type comes from defaultValue, so defaultValue must not be null; a stored value that
        // fails to parse as that type is removed and defaultValue is returned.
        T value = this.get(key, (Class<T>) defaultValue.getClass());
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    /**
     * This method gets the shared-preference for the preference-name `st_user.pref`
     * If shared preference doesn't have the value it returns defaultValue
     * @param key: String type data for key
     * @param defaultValue: T type of data to be returned by default
     * @param <T>: Generic type of data
     * @return: T type of data
     */
    @Override
    public <T extends Object> T getUserOrDefault(String key, T defaultValue) {
        // As in getOrDefault, but read from `st_user.pref`; defaultValue must not be null.
        T value = this.getUser(key, (Class<T>) defaultValue.getClass());
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    /**
     * This method checks the preferences for the passed key and return bolean value
     * @param key: String type data for key
     * @return: return true or false
     */
    @Override
    public boolean contains(String key) {
        // Only `st_user.pref` is checked, so a key written with put is not seen here.
        return this.userPrefs.contains(key);
    }

    /**
     * This method remove the key from the shared-preference for the preference-name `st.pref`
     * @param key: String type data for key
     */
    @Override
    public void remove(String key) {
        this.prefsEditor.remove(key);
        this.prefsEditor.commit();
    }

    /**
     * This method clears the shared-preference
     */
    @Override
    public void clear() {
        // Only `st_user.pref` is emptied; values in `st.pref` stay.
        this.userPrefsEditor.clear();
        this.userPrefsEditor.commit();
    }

    /**
     * This method removes the passed key from shared-preference
     * @param key: String type data for key
     */
    @Override
    public void removeUser(String key) {
        this.userPrefsEditor.remove(key);
        this.userPrefsEditor.commit();
    }
}
