package app.prefs;

/**
 * This interface defined the contract of sharedpreference
 */
public interface Preferences {
    /**
     * This method gets the shared-preference for the preference-name `st.pref`
     * @param key: String type data for key
     * @param resultType: Type of class to be returned
     * @param <T>: Generic type of the value to be returned
     * @return: T type data
     */
    <T> T get(String key, Class<T> resultType);

    /**
     * This method put the value to the shared-preference for the preference-name `st.pref`
     * @param key: String type data for key
     * @param value: T type of data for the value
     * @param <T>: Generic type of data
     */
    <T> void put(String key, T value);

    /**
     * This method gets the shared-preference for the preference-name `st_user.pref`
     * @param key: String type data for key
     * @param defaultValue: T type of data to be returned by default
     * @param <T>: Generic type of data
     * @return: T type of data
     */
    <T> T getUserOrDefault(String key, T defaultValue);

    /**
     * This method checks the preferences for the passed key and return bolean value
     * @param key: String type data for key
     * @return: return true or false
     */
    boolean contains(String key);

    /**
     * This method remove the key from the shared-preference for the preference-name `st.pref`
     * @param key: String type data for key
     */
    void remove(String key);

    /**
     * This method put the value to the shared-preference for the preference-name `st_user.pref`
     * @param key: String type data for key
     * @param value: T type of data
     * @param <T>: Generic type of data
     */
    <T> void putUser(String key, T value);

    /**
     * This method gets the value from the shared-preference for the preference-name `st.pref`
     * If shared preference doesn't have the value it returns defaultValue
     * @param key: String type data for key
     * @param defaultValue: T type of data to be returned by default
     * @param <T>: Generic type of data
     * @return: the stored value, or defaultValue
     */
    <T> T getOrDefault(String key, T defaultValue);

    /**
     * This method clears the shared-preference
     */
    void clear();

    /**
     * This method removes the passed key from shared-preference
     * @param key: String type data for key
     */
    void removeUser(String key);

    /**
     * This method gets the value from the shared-preference for the preference-name `st_user.pref`
     * @param key: String type data for key
     * @param resultType: Type of class to be returned
     * @param <T>: Generic type of data
     * @return T type of data
     */
    <T> T getUser(String key, Class<T> resultType);
}
