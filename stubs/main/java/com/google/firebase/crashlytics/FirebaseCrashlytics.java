// Stand-in for Firebase Crashlytics (not served here): it keeps the custom keys and the user id in memory.
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The members of Crashlytics' entry point that the app calls; nothing is sent anywhere. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** A later value for the same key replaces the earlier one. */
    public void setCustomKey(String key, String value) {
        // Only kept here; Crashlytics attaches keys to crash reports.
        customKeys.put(key, value);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
