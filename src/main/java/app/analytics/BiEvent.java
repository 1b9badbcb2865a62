/*
 * Builds analytics events from a name, a module and an ordered map of argument values, and hands
 * them to the BIEvents singleton along with a log line under the BI_EVENT tag. Callers fill
 * evtArgsMap, then call send() for an event with empty arguments, or track, report or sendWithKeys
 * to pack chosen values into one semicolon-separated string. Each path clears the map when it
 * finishes without throwing, so values do not carry over to the next event.
 */
package app.analytics;

import com.valsatec.ennor.djinni.BIEvents;

import app.error2.Logger;
import app.util2.StringHelper;

import kotlin.collections.ArraysKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

/**
 * The BiEvent Logger implementation
 */
public class BiEvent {
    public final String evtModule;
    /**
     * Insertion-ordered map that sendWithKeys reads by key; a key mapped to null contributes an
     * empty string.
     */
    public Map<String, Object> evtArgsMap = new LinkedHashMap<>();
    public final String evtName;
    
    public BiEvent(String str, String str2) {
        this.evtName = str;
        this.evtModule = str2;
    }
    
    /**
     * Logs first, then sends the event with an empty argument string; a null name or module makes
     * the Intrinsics check throw before anything is sent.
     */
    public final void send() {
        final String evtName = this.evtName;
        if (evtName == null) {
            Intrinsics.checkNotNullParameter(evtName, "evtName");
            throw null;
        } else {
            final String evtModule = this.evtModule;
            if (evtModule != null) {
                Logger.companion.printLog("BI_EVENT", 7, StringHelper.concatThreeStrings(evtName, " :: ", evtModule));
                BIEvents.getInstance().logBIEvent(evtName, "", evtModule);
                evtArgsMap.clear();
                return;
            }
            Intrinsics.checkNotNullParameter(evtModule, "evtModule");
            throw null;
        }
    }
    
    /**
     * Sends the event with the keys, as the trackers name it.
     */
    public final void track(String... keys) {
        sendWithKeys(keys);
    }

    /**
     * Sends the event with the keys, as the reporters name it.
     */
    public final void report(String... keys) {
        sendWithKeys(keys);
    }

    /**
     * Send the event with the keys
     *
     * @param str1 the keys
     */
    public final void sendWithKeys(String... str1) {
        // Joins the values of the given keys, in argument order, with ';'. Each key before the
        // last adds its value and a separator, or only the separator when absent, and the last
        // key's value is appended after the loop. Example: keys (a, b, c) with map {a=1, c=3} give
        // "1;", then "1;;", then "1;;3". At least one key is needed, since ArraysKt.last throws on
        // an empty array.
        final Map evtArgsMap = this.evtArgsMap;
        if (evtArgsMap == null) {
            Intrinsics.checkNotNullParameter(evtArgsMap, "evtArgsMap");
            throw null;
        } else {
            String concatStrings = "";
    
            for (final String s : str1) {
                StringBuilder builder;
    
                if (evtArgsMap.containsKey(s)) {
                    final Object nullableObject2 = MapsKt.getValue(evtArgsMap, s) != null ? MapsKt.getValue(evtArgsMap, s) : "";
        
                    // the value of the last key is appended after the loop, without a separator
                    if (Intrinsics.areEqual(s, ArraysKt.last(str1))) {
                        // The test compares strings, so an earlier repeat of the last key that is
                        // in the map is skipped too and leaves no separator.
                        continue;
                    }
        
                    builder = new StringBuilder();
                    builder.append(concatStrings);
                    builder.append(nullableObject2);
                    builder.append(';');
                } else {
                    builder = StringHelper.concatTwo(concatStrings, ";");
                }
                concatStrings = builder.toString();
            }
                
            final String evtArgs;
            // A single key that is missing or null therefore yields an empty string.
            if (evtArgsMap.containsKey(ArraysKt.last(str1)) && MapsKt.getValue(evtArgsMap, ArraysKt.last(str1)) != null) {
                evtArgs = StringHelper.newBuilderWithString(concatStrings)
                        .append(MapsKt.getValue(evtArgsMap, ArraysKt.last(str1))).toString();
            } else {
                evtArgs = StringHelper.concatStrings(concatStrings, "");
            }
    
            final String evtName = this.evtName;
            final String evtModule = this.evtModule;
            if (evtName == null) {
                Intrinsics.checkNotNullParameter(evtName, "evtName");
                throw null;
            } else if (evtArgs == null) {
                Intrinsics.checkNotNullParameter(evtArgs, "evtArgs");
                throw null;
            } else if (evtModule != null) {
                // An empty result is only logged, not sent, and the map is cleared in both cases.
                if (evtArgs.length() > 0) {
                    BIEvents.getInstance().logBIEvent(evtName, evtArgs, evtModule);
                    Logger.companion.printLog("BI_EVENT", 7, evtName + " :: " + evtArgs + " :: " + evtModule);
                } else {
                    Logger.companion.printLog("BI_EVENT", 7, "Metric parameters is empty.Skipping Metric Logging");
                }
                this.evtArgsMap.clear();
            } else {
                Intrinsics.checkNotNullParameter(evtModule, "evtModule");
                throw null;
            }
        }
    }
}
