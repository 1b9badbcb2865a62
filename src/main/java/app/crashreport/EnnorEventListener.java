/*
 * Handles Ennor request callbacks and turns them into app actions. onSuccess and onFailure first
 * pause the tracked lifecycle if its last event was ON_CREATE, then post work to the main thread.
 * There, a SERVICE_CONFIG result rebuilds the crash-upload settings through storeAtsConfigs, and
 * every non-null category is forwarded to the static requestListener. Only when no listener is set
 * does onFailure act itself, opening the upgrade screen for APP_RETIRED or reporting and signing
 * out on a 401 for ACCESS_TOKEN or BOOTUP. The static lifecycleTracker and requestListener are
 * shared by all callbacks and are read at call time.
 */
package app.crashreport;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.pelvatix.streamtv.mobile.startup.appupgrade.StaticUpgradeActivity;
import com.valsatec.ennor.djinni.AppLifecycleState;
import com.valsatec.ennor.djinni.EnnorData;
import com.valsatec.ennor.djinni.EnnorListener;
import com.valsatec.ennor.djinni.RequestCategory;
import com.valsatec.ennor.djinni.ServiceConfig;

import app.analytics.AnalyticsTags2;
import app.analytics.ErrorTags;
import app.crash.schedule.AnalyticsTracker;
import app.data.ats.AtsConfig;
import app.data.crash.CrashUploadConfig;
import app.core.ui.ViewReferences;
import app.error2.Logger;
import app.settings.SignOutController;
import app.system.ProfileRegistry;
import app.util2.StringHelper;

import app.extensions.ThreadExtensionsKt;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

/**
 * One shared instance is used; the posted blocks call storeAtsConfigs and reportLoginFailure
 * through the static instance rather than through the receiver.
 */
public final class EnnorEventListener extends EnnorListener {
    /**
     * Read by pauseLifecycleIfCreated on each callback; while it is null, no PAUSE is ever sent
     * from here.
     */
    public static AppLifecycleTracker lifecycleTracker;
    /**
     * When non-null, it receives every result and turns off the built-in APP_RETIRED and 401
     * handling in onFailure. It is read again on the main thread, so a change made between the
     * callback and the posted block takes effect.
     */
    public static ResultListener requestListener;
    public static final EnnorEventListener instance = new EnnorEventListener();

    public static EnnorEventListener getInstance() {
        return instance;
    }

    /**
     * Reports a failed login to analytics. errorMessage is wrapped with appFlow Login into a JSON
     * object, URL-encoded, and sent with the user name, error code, step OAuth and loginMethod.
     */
    public final void reportLoginFailure(int errorCode, String errorMessage, String loginMethod) {
        String str;
        // errorMessage is checked before loginMethod, so with both null the error names
        // errorMessage.
        if (errorMessage == null) {
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            throw null;
        }
        if (loginMethod != null) {
            // For errorMessage "bad token" the JSON holds appFlow Login plus webViewFlow "bad
            // token", and URLEncoder's form encoding turns the braces, quotes and the space into
            // %7B and %7D, %22 and + before it is stored.
            Map flowInfo = MapsKt.mapOf(new Pair<>("appFlow", "Login"), new Pair<>("webViewFlow", errorMessage));

            try {
                String json = new JSONObject(flowInfo).toString();
                Intrinsics.checkExpressionValueIsNotNull(json, "jsonObject.toString()");
                str = URLEncoder.encode(json, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                // Any encoding failure is logged and leaves str null, which becomes an empty
                // errorMessage tag below rather than aborting the report.
                Logger.Companion.logAssert$default(Logger.Companion, null, "Exception in converting map to URL encoded stringified JSON. - " + e.getMessage(), 1);
                str = null;
            }
            // These puts overwrite whatever earlier reports left under the same keys in the shared
            // AnalyticsTags2 map; report is given the five keys written here.
            AnalyticsTags2.tags.put("userid", EnnorData.getInstance().getUserName());
            AnalyticsTags2.tags.put("errorCode", errorCode);
            if (str == null) {
                str = "";
            }
            AnalyticsTags2.tags.put("errorMessage", str);
            AnalyticsTags2.tags.put("step", "OAuth");
            AnalyticsTags2.tags.put("loginMethod", loginMethod);
            AnalyticsTags2.reporter.report(new String[]{"userid", "errorCode", "errorMessage", "step", "loginMethod"});
            return;
        }
        // A null loginMethod ends here, after errorMessage has passed, with nothing put into the
        // tag map.
        Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
        throw null;
    }

    /**
     * Rebuilds the crash-upload settings from service config. It picks the upload URL key for the
     * build, reads the URL, store size and batch size, and saves them as one AtsConfig under
     * ATS_CONFIGS. It then schedules an upload after a random delay drawn from the configured
     * range.
     */
    public final void storeAtsConfigs() {
        boolean isUatBuild = ProfileRegistry.getAppProfile2().isUatBuild();
        String environment = ProfileRegistry.getAppProfile2().getEnvironment();
        // Case-sensitive substring test, so an environment such as "qa.dev" matches but ".DEV"
        // does not.
        boolean isDevEnvironment = StringsKt.contains(environment, ".dev", false);
        String key;
        // A UAT build takes the plain key even when the environment also contains .dev; only
        // non-UAT builds reach the dev and staging choices.
        if (isUatBuild) {
            key = "clapt_upload_url";
        } else if (isDevEnvironment) {
            key = "clapt_upload_url_dev";
        } else {
            key = "clapt_upload_url_stg";
        }
        // Typed service config lookups, inlined for each requested type
        KClass urlType = Reflection.getOrCreateKotlinClass(String.class);
        Object value;
        String uploadUrl;
        if (Intrinsics.areEqual(urlType, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer intValueForKey = ServiceConfig.getInstance().getIntValueForKey(CollectionsKt.arrayListOf(new String[]{key}));
            int intValue = intValueForKey != null ? intValueForKey : 0;
            value = intValue;
            uploadUrl = (String) value;
        } else if (Intrinsics.areEqual(urlType, Reflection.getOrCreateKotlinClass(long.class))) {
            Long longValueForKey = ServiceConfig.getInstance().getLongValueForKey(CollectionsKt.arrayListOf(new String[]{key}));
            long longValue = longValueForKey != null ? longValueForKey : 0L;
            value = longValue;
            uploadUrl = (String) value;
        } else if (Intrinsics.areEqual(urlType, Reflection.getOrCreateKotlinClass(float.class))) {
            Float floatValueForKey = ServiceConfig.getInstance().getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{key}));
            float floatValue = floatValueForKey != null ? floatValueForKey : 0.0F;
            value = floatValue;
            uploadUrl = (String) value;
        } else if (Intrinsics.areEqual(urlType, Reflection.getOrCreateKotlinClass(double.class))) {
            Double doubleValueForKey = ServiceConfig.getInstance().getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{key}));
            double doubleValue = doubleValueForKey != null ? doubleValueForKey : 0.0;
            value = doubleValue;
            uploadUrl = (String) value;
        } else if (Intrinsics.areEqual(urlType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean boolValueForKey = ServiceConfig.getInstance().getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{key}));
            boolean booleanValue = boolValueForKey != null && boolValueForKey;
            value = booleanValue;
            uploadUrl = (String) value;
        } else if (Intrinsics.areEqual(urlType, Reflection.getOrCreateKotlinClass(String.class))) {
            String stringValueForKey = ServiceConfig.getInstance().getStringValueForKey(CollectionsKt.arrayListOf(new String[]{key}));
            // A missing value becomes an empty URL, and every %x in it is turned into %s, so a
            // value "a/%x" is stored as "a/%s".
            uploadUrl = StringsKt.replace(stringValueForKey == null ? "" : stringValueForKey, "%x", "%s", false);
        } else if (Intrinsics.areEqual(urlType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
            value = ServiceConfig.getInstance().getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{key}));
            if (value == null) {
                value = new ArrayList<String>();
            }
            uploadUrl = (String) value;
        } else {
            // For this lookup an unsupported type throws, while the two size lookups below only
            // log and keep their defaults.
            String appendClassName = StringHelper.appendClassName(String.class, new StringBuilder("Unsupported data type "), " is requested.");
            throw StringHelper.throwRuntime(Logger.Companion, null, appendClassName, 1, appendClassName);
        }
        // These two range bounds come from CrashUploadConfig, not from service config, and feed
        // both the AtsConfig and the upload delay.
        int randomLowerRangeMin = CrashUploadConfig.instance.getRandomLowerRangeMin();
        int randomUpperRangeMin = CrashUploadConfig.instance.getRandomUpperRangeMin();
        // Default store size of 20, replaced only when the crash_store_max_size lookup returns a
        // non-null value.
        Number maxStoreSize = 20;
        KClass maxStoreSizeType = Reflection.getOrCreateKotlinClass(Integer.class);
        if (Intrinsics.areEqual(maxStoreSizeType, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer intValueForKey = ServiceConfig.getInstance().getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_store_max_size"}));
            if (intValueForKey != null) {
                maxStoreSize = intValueForKey;
            }
        } else if (Intrinsics.areEqual(maxStoreSizeType, Reflection.getOrCreateKotlinClass(long.class))) {
            Long longValueForKey = ServiceConfig.getInstance().getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_store_max_size"}));
            long longValue = longValueForKey != null ? longValueForKey : 0L;
            if (longValueForKey != null) {
                Object boxedValue = longValue;
                maxStoreSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(maxStoreSizeType, Reflection.getOrCreateKotlinClass(float.class))) {
            Float floatValueForKey = ServiceConfig.getInstance().getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_store_max_size"}));
            float floatValue = floatValueForKey != null ? floatValueForKey : 0.0F;
            if (floatValueForKey != null) {
                Object boxedValue = floatValue;
                maxStoreSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(maxStoreSizeType, Reflection.getOrCreateKotlinClass(double.class))) {
            Double doubleValueForKey = ServiceConfig.getInstance().getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_store_max_size"}));
            double doubleValue = doubleValueForKey != null ? doubleValueForKey : 0.0;
            if (doubleValueForKey != null) {
                Object boxedValue = doubleValue;
                maxStoreSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(maxStoreSizeType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean boolValueForKey = ServiceConfig.getInstance().getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_store_max_size"}));
            boolean booleanValue = boolValueForKey != null && boolValueForKey;
            if (boolValueForKey != null) {
                Object boxedValue = booleanValue;
                maxStoreSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(maxStoreSizeType, Reflection.getOrCreateKotlinClass(String.class))) {
            String stringValueForKey = ServiceConfig.getInstance().getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_store_max_size"}));
            String replaced = StringsKt.replace(stringValueForKey != null ? stringValueForKey : "", "%x", "%s", false);
            // A string result counts only when it is present and non-empty after the %x
            // replacement.
            if (stringValueForKey != null && replaced.length() != 0) {
                maxStoreSize = (Integer) (Object) replaced;
            }
        } else if (Intrinsics.areEqual(maxStoreSizeType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
            ArrayList<String> stringArrayValueForKey = ServiceConfig.getInstance().getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_store_max_size"}));
            Object listValue = stringArrayValueForKey != null ? stringArrayValueForKey : new ArrayList<String>();
            if (stringArrayValueForKey != null) {
                maxStoreSize = (Integer) listValue;
            }
        } else {
            // An unsupported type is only logged, so maxStoreSize stays 20.
            Logger.Companion.logAssert$default(Logger.Companion, null, StringHelper.appendClassName(Integer.class, new StringBuilder("Unsupported data type "), " is requested."), 1);
        }
        int maxCrashStorageSize = maxStoreSize.intValue();
        // Default batch size of 5, handled by the same pattern as the store size, with key
        // crash_upload_batch_size.
        Number batchSize = 5;
        KClass batchSizeType = Reflection.getOrCreateKotlinClass(Integer.class);
        if (Intrinsics.areEqual(batchSizeType, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer intValueForKey = ServiceConfig.getInstance().getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_batch_size"}));
            if (intValueForKey != null) {
                batchSize = intValueForKey;
            }
        } else if (Intrinsics.areEqual(batchSizeType, Reflection.getOrCreateKotlinClass(long.class))) {
            Long longValueForKey = ServiceConfig.getInstance().getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_batch_size"}));
            long longValue = longValueForKey != null ? longValueForKey : 0L;
            if (longValueForKey != null) {
                Object boxedValue = longValue;
                batchSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(batchSizeType, Reflection.getOrCreateKotlinClass(float.class))) {
            Float floatValueForKey = ServiceConfig.getInstance().getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_batch_size"}));
            float floatValue = floatValueForKey != null ? floatValueForKey : 0.0F;
            if (floatValueForKey != null) {
                Object boxedValue = floatValue;
                batchSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(batchSizeType, Reflection.getOrCreateKotlinClass(double.class))) {
            Double doubleValueForKey = ServiceConfig.getInstance().getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_batch_size"}));
            double doubleValue = doubleValueForKey != null ? doubleValueForKey : 0.0;
            if (doubleValueForKey != null) {
                Object boxedValue = doubleValue;
                batchSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(batchSizeType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean boolValueForKey = ServiceConfig.getInstance().getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_batch_size"}));
            boolean booleanValue = boolValueForKey != null && boolValueForKey;
            if (boolValueForKey != null) {
                Object boxedValue = booleanValue;
                batchSize = (Integer) boxedValue;
            }
        } else if (Intrinsics.areEqual(batchSizeType, Reflection.getOrCreateKotlinClass(String.class))) {
            String stringValueForKey = ServiceConfig.getInstance().getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_batch_size"}));
            String replaced = StringsKt.replace(stringValueForKey != null ? stringValueForKey : "", "%x", "%s", false);
            if (stringValueForKey != null && replaced.length() != 0) {
                batchSize = (Integer) (Object) replaced;
            }
        } else if (Intrinsics.areEqual(batchSizeType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
            ArrayList<String> stringArrayValueForKey = ServiceConfig.getInstance().getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_batch_size"}));
            ArrayList<String> list = new ArrayList<>();
            if (stringArrayValueForKey != null) {
                list = stringArrayValueForKey;
            }
            if (stringArrayValueForKey != null) {
                batchSize = (Integer) (Object) list;
            }
        } else {
            // Logged only; batchSize keeps its default of 5.
            Logger.Companion.logAssert$default(Logger.Companion, null, StringHelper.appendClassName(Integer.class, new StringBuilder("Unsupported data type "), " is requested."), 1);
        }
        int uploadBatchSize = batchSize.intValue();
        // Argument order is URL, lower and upper range bounds, store size, batch size.
        AtsConfig atsConfig = new AtsConfig(uploadUrl, randomLowerRangeMin, randomUpperRangeMin, maxCrashStorageSize, uploadBatchSize);
        // Each call replaces the earlier AtsConfig under the same preference key, so a later
        // SERVICE_CONFIG result overwrites the stored settings.
        CrashUploadConfig.instance.getPreference().put("ATS_CONFIGS", atsConfig);
        // Crash reports kept from earlier runs go up at a random minute of the configured range.
        AnalyticsTracker.INSTANCE.scheduleUpload(ThreadLocalRandom.current().nextInt(randomLowerRangeMin, Math.max(randomLowerRangeMin, randomUpperRangeMin) + 1));
    }

    /**
     * Sends PAUSE to Ennor through the tracker when the last recorded Lifecycle event is ON_CREATE
     * and the tracker is not already in PAUSE. With no tracker, or with any other last event, it
     * does nothing.
     */
    public final void pauseLifecycleIfCreated() {
        AppLifecycleTracker appLifecycleTracker = lifecycleTracker;
        if (appLifecycleTracker != null) {
            Lifecycle.Event lastEvent = appLifecycleTracker.lastLifecycleEvent;
            if (lastEvent != null && lastEvent == Lifecycle.Event.ON_CREATE) {
                // The static field is read again at each step, so a tracker cleared in between
                // stops the call.
                AppLifecycleTracker appLifecycleTracker2 = lifecycleTracker;
                AppLifecycleState state = appLifecycleTracker2 != null ? appLifecycleTracker2.lastAppLifecycleState : null;
                if (state != AppLifecycleState.PAUSE) {
                    AppLifecycleTracker appLifecycleTracker3 = lifecycleTracker;
                    if (appLifecycleTracker3 != null) {
                        appLifecycleTracker3.updateLifecycleState(AppLifecycleState.PAUSE);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(final RequestCategory requestCategory, String transactionId, final int errorCode, final String errorDescription) {
        // transactionId is checked before errorDescription; a null in either throws before
        // anything is paused, logged or posted.
        if (transactionId == null) {
            Intrinsics.checkNotNullParameter(transactionId, "transactionId");
            throw null;
        } else if (errorDescription != null) {
            // The pause happens on the calling thread, before the main-thread work is queued.
            pauseLifecycleIfCreated();
            Logger.Companion.logVerbose$default(Logger.Companion, null, "EnnorEventListener->onFailure->{requestCategory - " + requestCategory + " transactionId - " + transactionId + "errorCode - " + errorCode + "errorDescription - " + errorDescription + "EnnorListener " + requestListener + "}", null, 5);
            // The result is handled inside the block given to runOnMain rather than directly in this
            // callback.
            ThreadExtensionsKt.runOnMain(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // A null category skips all handling, including the fallbacks.
                    if (requestCategory != null) {
                        if (requestCategory == RequestCategory.SERVICE_CONFIG) {
                            // The settings are rebuilt even when a SERVICE_CONFIG request fails;
                            // lookups that return nothing fall back to the defaults in
                            // storeAtsConfigs.
                            instance.storeAtsConfigs();
                        }
                        // A registered listener takes the error instead of the fallbacks below;
                        // errorCode reaches it boxed as a non-null Integer, unlike on the success
                        // path.
                        if (requestListener != null) {
                            ResultListener listener = EnnorEventListener.requestListener;
                            if (listener != null) {
                                listener.onRequestResult(requestCategory, errorCode, errorDescription);
                            }
                        } else if (requestCategory == RequestCategory.APP_RETIRED) {
                            WeakReference<AppCompatActivity> activityRef = ViewReferences.activityRef;
                            // If the activity reference is unset or its activity has been
                            // collected, no upgrade screen is opened.
                            Activity activity = activityRef != null ? activityRef.get() : null;
                            if (activity != null) {
                                Intent intent = new Intent(activity, StaticUpgradeActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                                intent.setFlags(268468224);
                                // With these flags the existing task is cleared, leaving the
                                // upgrade screen as the only activity.
                                activity.startActivity(intent);
                            }
                        } else if ((requestCategory == RequestCategory.ACCESS_TOKEN || requestCategory == RequestCategory.BOOTUP) && errorCode == 401) {
                            Logger.Companion.logVerbose$default(Logger.Companion, null, "onAuthFailure We DON'T have active listeners to listen to the auth failure, executing logout task\u2026", null, 5);
                            if (requestCategory == RequestCategory.ACCESS_TOKEN) {
                                // Only an ACCESS_TOKEN failure is also reported as a login
                                // failure, with loginMethod Session; a BOOTUP 401 goes straight to
                                // the error report.
                                instance.reportLoginFailure(errorCode, errorDescription, "Session");
                            }
                            // These puts overwrite earlier values under the same keys in the
                            // shared ErrorTags map before report is called.
                            ErrorTags.tags.put("isExplicit", Boolean.FALSE);
                            ErrorTags.tags.put("errorCode", errorCode);
                            ErrorTags.tags.put("errorMessage", errorDescription);
                            ErrorTags.INSTANCE.report();
                            // Sign-out runs last, after both report calls.
                            new SignOutController().signOut();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
            throw null;
        }
    }

    @Override
    public void onSuccess(final RequestCategory requestCategory, boolean isUpgradeAvailable) {
        pauseLifecycleIfCreated();
        Logger.Companion.logVerbose$default(Logger.Companion, null, "EnnorEventListener->onSuccess->{requestCategory - " + requestCategory + " and isUpgradeAvailable - " + isUpgradeAvailable + "} EnnorListener " + requestListener, null, 5);
        // The listener is read inside the posted block, so one set after this callback still gets
        // the result.
        ThreadExtensionsKt.runOnMain(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (requestCategory != null) {
                    if (requestCategory == RequestCategory.SERVICE_CONFIG) {
                        instance.storeAtsConfigs();
                    }
                    ResultListener listener = EnnorEventListener.requestListener;
                    if (listener != null) {
                        // Null errorCode and errorMessage are what tell a listener this result is
                        // a success.
                        listener.onRequestResult(requestCategory, null, null);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void requestLogUpload(String logUploadRequest) {
    }
}
