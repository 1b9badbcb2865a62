// Stand-in for Firebase Crashlytics (not served here): this logger keeps its log lines in memory.
package com.google.firebase.crashlytics.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Crashlytics' internal logger, with the one member the app calls. */
public class Logger {
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    /** Keeps a debug line. */
    public void d(String text) {
        // Kept, never written to Logcat.
        lines.add(text);
    }
}
