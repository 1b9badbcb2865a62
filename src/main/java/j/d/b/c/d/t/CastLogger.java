/*
 * Wraps android.util.Log for one tag: debug output is gated by isLoggable, while warn and error
 * always write, and every message passes through format for argument substitution and an optional
 * prefix. The public prefix and forceLogging fields can be changed after construction and take
 * effect on the next call.
 */
package j.d.b.c.d.t;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import com.google.android.gms.common.internal.Preconditions;

public class CastLogger {
    public boolean forceLogging;
    public String prefix;
    public final String tag;
    public final boolean tagFitsLimit;

    public CastLogger(String tag) {
        Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Log.isLoggable is only consulted for tags of at most 23 characters
        this.tagFitsLimit = tag.length() <= 23;
        this.forceLogging = false;
    }

    public void debug(String message, Object... args) {
        if (isLoggable()) {
            Log.d(this.tag, format(message, args));
        }
    }

    public void debugWithThrowable(Throwable throwable, String message, Object... args) {
        if (isLoggable()) {
            Log.d(this.tag, format(message, args), throwable);
        }
    }

    public void error(String message, Object... args) {
        Log.e(this.tag, format(message, args));
    }

    public final String format(String message, Object... args) {
        if (args.length != 0) {
            // Formatting happens only when arguments are given, so a lone message containing %
            // stays literal; for example prefix "[x] " with ("n=%d", 5) yields "[x] n=5".
            message = String.format(Locale.ROOT, message, args);
        }
        return !TextUtils.isEmpty(this.prefix) ? String.valueOf(this.prefix).concat(String.valueOf(message)) : message;
    }

    public final boolean isLoggable() {
        // Level 3 equals Log.DEBUG; for a tag longer than 23 characters, forceLogging is the only
        // way to enable debug output.
        return this.forceLogging || (this.tagFitsLimit && Log.isLoggable(this.tag, 3));
    }

    public void warn(String message, Object... args) {
        Log.w(this.tag, format(message, args));
    }
}
