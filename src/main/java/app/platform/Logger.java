/*
 * Writes tagged log lines either through LogHolder.platformLog, when it is set, or straight to
 * android.util.Log, choosing again on every call. logLocal and logPerf stay silent when
 * PalPlatformImpl reports a uatBuild, while logMessage and logException always emit. Message lines
 * carry the calling thread and a fixed version name and code.
 */
package app.platform;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.pal.PalPlatformImpl;
import app.logging.LogHolder;

public class Logger {

    /**
     * These levels hold the same numbers as android.util.Log's VERBOSE, DEBUG, ERROR and ASSERT;
     * they reach platformLog only, since the fallback picks Log.d or Log.e itself.
     */
    public static int verboseLevel = 2;
    public static int debugLevel = 3;
    public static int perfLevel = 6;
    public static int assertLevel = 7;

    public static SimpleDateFormat dateFormat =
            new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSS");

    public static void logLocal (Context context, String logTag, String logMessage) {
        // The null check runs first, so a null message returns before PalPlatformImpl is
        // consulted; otherwise a UAT build drops the line.
        if (logMessage != null && !PalPlatformImpl.getInstance (context).uatBuild) {
            if (LogHolder.platformLog != null) {
                LogHolder.platformLog.print (logTag, assertLevel, logMessage
                + " ##LOCAL_LOG## " + "calling thread = " + Thread.currentThread () + " :: Version Name = " + "7" + " :: Version Code = " + 23);
            }
            else {
                android.util.Log.d (logTag, logMessage + " ##LOCAL_LOG## " + "calling thread = " + Thread.currentThread () + " :: Version Name = " + "7" + " :: Version Code = " + 23);
            }
        }
    }

    /** The same local line as logLocal, as its callers name it. */
    public static void logWithContext (Context context, String logTag, String logMessage) {
        logLocal (context, logTag, logMessage);
    }

    public static void logMessage (String logTag, String logMessage) {
        if (logMessage != null) {
            if (LogHolder.platformLog != null) {
                LogHolder.platformLog.print (logTag, verboseLevel, logMessage + " calling thread = " + Thread.currentThread () + " :: Version Name = " + "7" + " :: Version Code = " + 23);
            }
            else {
                android.util.Log.d (logTag, logMessage + " calling thread = " + Thread.currentThread () + " :: Version Name = " + "7" + " :: Version Code = " + 23);
            }
        }
    }

    public static void logException (String logTag, Exception e) {
        if (LogHolder.platformLog != null) {
            // Only e.toString() reaches platformLog, so no stack trace is printed on this path,
            // while Log.e below is given the throwable and prints its trace.
            LogHolder.platformLog.print (logTag + " " + "EXCP", debugLevel, e.toString ());
        }
        else {
            android.util.Log.e (logTag, "EXCP", e);
        }
    }

    public static void logPerf (String perfMarker) {
        // The line reads as the marker, " :: ", then local time to the millisecond, under tag
        // PERF.
        String perfTimeStamp = dateFormat.format (new Date ());

        if (!PalPlatformImpl.getInstance (null).uatBuild) {
            if (LogHolder.platformLog != null) {
                LogHolder.platformLog.print ("PERF", perfLevel, perfMarker + " :: " + perfTimeStamp);
            }
            else {
                android.util.Log.d ("PERF", perfMarker + " :: " + perfTimeStamp);
            }
        }
    }

    public static String ensureString (String string) {
        TextUtils.isEmpty (string);
        return string;
    }

    public static String reportError (Exception e, String message) {
        // e must not be null, since getMessage is called on it; its message is logged under
        // PAL_ERR only when non-empty, and the caller's message is returned either way.
        if (!TextUtils.isEmpty (e.getMessage ())) {
            logMessage ("PAL_ERR", message + " :: " + e.getMessage ());
        }
        return ensureString (message);
    }
}
