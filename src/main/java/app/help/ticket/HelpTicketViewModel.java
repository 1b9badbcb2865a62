/*
 * Holds the pending log upload request and builds the report-a-problem URL. generateReportUrl
 * launches GenerateReportUrlContinuation. That coroutine starts the upload and writes
 * logUploadRequest. When the upload answers, it calls buildReportUrl and passes the result to the
 * caller's callback. buildReportUrl asks ServiceDesk for a ticket token for the log file name,
 * reads the URL template stored under report_a_problem_url in ServiceConfig, and formats the token
 * into it.
 */
package app.help.ticket;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.error2.Logger;
import app.util2.StringHelper;

import com.valsatec.ennor.djinni.LogUploadAsyncRequest;
import com.valsatec.ennor.djinni.ServiceConfig;
import com.valsatec.ennor.djinni.ServiceDesk;
import com.valsatec.ennor.djinni.ServiceDeskTicketParams;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class HelpTicketViewModel extends ViewModel {
    public final String naLabel = "N/A";
    public final String accountLabel = "Account";
    public final String deviceIdLabel = "Device ID";
    public final String versionLabel = "Version";
    public final String buildNumberLabel = "Build number";
    public final String ipLabel = "IP";
    public final String palVersionLabel = "PAL Version";
    public final String ennorVersionLabel = "Ennor Version";

    /**
     * Set by GenerateReportUrlContinuation when an upload starts and reset to null after the URL
     * is delivered. A second generateReportUrl call made while one is pending overwrites it.
     */
    public LogUploadAsyncRequest logUploadRequest;

    /**
     * The context is only null-checked and not stored; a null context throws from
     * checkNotNullParameter.
     */
    public HelpTicketViewModel(Context context) {
        if (context != null) {
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    /**
     * Uploads the log, then hands onUrlReady the report URL, on the main thread (see
     * GenerateReportUrlContinuation).
     */
    public final void generateReportUrl(Function1<? super String, Unit> onUrlReady) {
        // Work launched in the view model scope is cancelled when the view model is cleared, so a
        // pending upload callback then delivers nothing.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new GenerateReportUrlContinuation(this, onUrlReady, null));
    }

    /**
     * Example: log name "a.log" gives token "abc"; a config template "report?t=%x" becomes
     * "report?t=%s" and then "report?t=abc". With no config value the result is the empty string.
     */
    public final String buildReportUrl(String logFileName) {
        Object value;
        // The second ticket parameter is always empty; only the log file name varies between
        // calls.
        ServiceDeskTicketParams serviceDeskTicketParams = new ServiceDeskTicketParams(logFileName, "");
        String serviceDeskTicketToken = ServiceDesk.getInstance().getServiceDeskTicketToken(serviceDeskTicketParams);
        // A null token throws here, before the config is read.
        Intrinsics.checkExpressionValueIsNotNull(serviceDeskTicketToken, "ServiceDesk.getInstance(…(serviceDeskTicketParams)");
        // Generic typed config lookup, resolved here for a String value.
        kotlin.reflect.KClass requestedType = Reflection.getOrCreateKotlinClass(String.class);
        // Fallback when the key has no string value; it leads to an empty result further down.
        String defaultUrl = "";
        // requestedType is String, so each check up to the String one fails and only that branch
        // runs; the numeric, Boolean and list branches are never taken here.
        if (!Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
            if (!Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                if (!Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                    if (!Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(Double.TYPE))) {
                        if (!Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                            if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(String.class))) {
                                String stringValueForKey = ServiceConfig.getInstance().getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"report_a_problem_url"}));
                                // Placeholders written as %x in the config become %s, so the
                                // format step can insert the token.
                                value = StringsKt.replace(stringValueForKey != null ? stringValueForKey : defaultUrl, "%x", "%s", false);
                            } else if (Intrinsics.areEqual(requestedType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
                                value = ServiceConfig.getInstance().getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"report_a_problem_url"}));
                                if (value == null) {
                                    value = new ArrayList<>();
                                }
                            } else {
                                // Reached only for a type none of the branches handle; it throws
                                // the value from StringHelper.throwRuntime with an "Unsupported
                                // data type ... is requested." message.
                                throw StringHelper.throwRuntime(Logger.companion, null, StringHelper.appendClassName(String.class, StringHelper.newBuilderWithString("Unsupported data type "), " is requested."), 1, StringHelper.appendClassName(String.class, StringHelper.newBuilderWithString("Unsupported data type "), " is requested."));
                            }
                        } else {
                            Boolean boolValueForKey = ServiceConfig.getInstance().getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"report_a_problem_url"}));
                            value = Boolean.valueOf(boolValueForKey != null ? boolValueForKey.booleanValue() : false);
                        }
                    } else {
                        Double doubleValueForKey = ServiceConfig.getInstance().getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"report_a_problem_url"}));
                        value = Double.valueOf(doubleValueForKey != null ? doubleValueForKey.doubleValue() : 0.0d);
                    }
                } else {
                    Float floatValueForKey = ServiceConfig.getInstance().getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"report_a_problem_url"}));
                    value = Float.valueOf(floatValueForKey != null ? floatValueForKey.floatValue() : 0.0f);
                }
            } else {
                Long longValueForKey = ServiceConfig.getInstance().getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"report_a_problem_url"}));
                value = Long.valueOf(longValueForKey != null ? longValueForKey.longValue() : 0);
            }
        } else {
            Integer intValueForKey = ServiceConfig.getInstance().getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"report_a_problem_url"}));
            value = Integer.valueOf(intValueForKey != null ? intValueForKey.intValue() : 0);
        }
        // The cast holds because the String branch is the one taken.
        String urlFormat = (String) value;
        // An empty template is returned as it is, without formatting, so a missing config value
        // gives an empty URL.
        if (urlFormat.length() > 0) {
            // The token is passed as the single format argument, matching the count of 1 and the
            // %s placeholder.
            return StringHelper.formatChecked(new Object[]{serviceDeskTicketToken}, 1, urlFormat, "java.lang.String.format(format, *args)");
        }
        return urlFormat;
    }
}
