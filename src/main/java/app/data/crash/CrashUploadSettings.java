/*
 * Holds the dependencies that crash uploading needs and reads its tuning values. Context,
 * repository, file storage and preferences are plain public fields filled from outside, as
 * CrashUploadConfig does. The getters throw UninitializedPropertyAccessException while a field is
 * still null, so they must not run before that setup. The two range getters look up integer keys
 * in ServiceConfig and fall back to fixed defaults when a key has no value. hasCrashKeys checks
 * one stored preference string.
 */
package app.data.crash;

import android.content.Context;

import app.data.clapt.CrashUploadDataRepository;
import app.error2.Logger;
import app.prefs.Preferences;
import app.util2.StringHelper;

import com.valsatec.ennor.djinni.ServiceConfig;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public abstract class CrashUploadSettings {

    public Context context;

    /**
     * Filled from outside; read through getCrashUploadDataRepository, which rejects null.
     */
    public CrashUploadDataRepository crashUploadDataRepository;

    public FileStorage fileStorage;

    /**
     * Returns the repository set from outside; a null field throws instead of returning null.
     */
    public final CrashUploadDataRepository getCrashUploadDataRepository() {
        CrashUploadDataRepository repository = this.crashUploadDataRepository;
        if (repository != null) {
            return repository;
        }
        // Throws an exception naming the property, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("crashUploadDataRepository");
        throw null;
    }

    // Reads "crash_upload_random_lower_range_min" from the service config; defaults to 0.
    public final int getRandomLowerRangeMin() {
        // Both locals start at 0: intValue serves the int branch, and number is the fallback
        // returned when the key has no value.
        int intValue = 0;
        Number number = 0;
        // The requested type is fixed to Integer, and Kotlin maps Integer and int to the same
        // class, so the int branch below is the one that runs.
        KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            // The key is passed as a one-element list; a null result means no value is configured.
            Integer value = ServiceConfig.getInstance()
                    .getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_lower_range_min"}));
            if (value != null) {
                value.intValue();
                intValue = value;
            }
            if (value != null) {
                // Only a configured value replaces the default, so a stored 7 returns 7 while an
                // absent key returns 0.
                number = intValue;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long value = ServiceConfig.getInstance()
                    .getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_lower_range_min"}));
            long longValue = 0L;
            if (value != null) {
                value.longValue();
                longValue = value;
            }
            if (value != null) {
                Object boxed = longValue;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float value = ServiceConfig.getInstance()
                    .getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_lower_range_min"}));
            float floatValue = 0.0F;
            if (value != null) {
                value.floatValue();
                floatValue = value;
            }
            if (value != null) {
                Object boxed = floatValue;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            Double value = ServiceConfig.getInstance()
                    .getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_lower_range_min"}));
            double doubleValue = 0.0;
            if (value != null) {
                value.doubleValue();
                doubleValue = value;
            }
            if (value != null) {
                Object boxed = doubleValue;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean value = ServiceConfig.getInstance()
                    .getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_lower_range_min"}));
            if (value != null) {
                value.booleanValue();
                intValue = value.booleanValue() ? 1 : 0;
            }
            if (value != null) {
                Object boxed = intValue != 0;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            String value = ServiceConfig.getInstance()
                    .getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_lower_range_min"}));
            String text = StringsKt.replace(value != null ? value : "", "%x", "%s", false);
            if (value != null && text.length() != 0) {
                number = (Integer) (Object) text;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
            ArrayList<String> value = ServiceConfig.getInstance()
                    .getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_lower_range_min"}));
            ArrayList<String> list = new ArrayList<>();
            if (value != null) {
                list = value;
            }
            if (value != null) {
                number = (Integer) (Object) list;
            }
        } else {
            // No branch matched: an assertion is logged and number keeps its default.
            String message = StringHelper.appendClassName(Integer.class,
                    StringHelper.newBuilderWithString("Unsupported data type "), " is requested.");
            Logger.Companion.logAssert$default(Logger.companion, null, message, 1);
        }
        // Narrows the held Number to an int; on the int path this is the configured value or 0.
        return number.intValue();
    }

    // Reads "crash_upload_random_upper_range_min" from the service config; defaults to 30.
    public final int getRandomUpperRangeMin() {
        // The default when nothing is configured is 30, so with neither key set the two range
        // getters give 0 and 30.
        Number number = 30;
        KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
        int intValue = 0;
        // Same lookup as getRandomLowerRangeMin, under the upper key; the int branch applies here
        // too.
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            Integer value = ServiceConfig.getInstance()
                    .getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_upper_range_min"}));
            if (value != null) {
                value.intValue();
                intValue = value;
            }
            if (value != null) {
                // A configured 45 gives 45; a missing key keeps 30.
                number = intValue;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            Long value = ServiceConfig.getInstance()
                    .getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_upper_range_min"}));
            long longValue = 0L;
            if (value != null) {
                value.longValue();
                longValue = value;
            }
            if (value != null) {
                Object boxed = longValue;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            Float value = ServiceConfig.getInstance()
                    .getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_upper_range_min"}));
            float floatValue = 0.0F;
            if (value != null) {
                value.floatValue();
                floatValue = value;
            }
            if (value != null) {
                Object boxed = floatValue;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            Double value = ServiceConfig.getInstance()
                    .getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_upper_range_min"}));
            double doubleValue = 0.0;
            if (value != null) {
                value.doubleValue();
                doubleValue = value;
            }
            if (value != null) {
                Object boxed = doubleValue;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean value = ServiceConfig.getInstance()
                    .getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_upper_range_min"}));
            if (value != null) {
                value.booleanValue();
                intValue = value.booleanValue() ? 1 : 0;
            }
            if (value != null) {
                Object boxed = intValue != 0;
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            String value = ServiceConfig.getInstance()
                    .getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_upper_range_min"}));
            String text = StringsKt.replace(value != null ? value : "", "%x", "%s", false);
            Object boxed = text;
            if (value != null && text.length() != 0) {
                number = (Integer) boxed;
            }
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
            ArrayList<String> value = ServiceConfig.getInstance()
                    .getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"crash_upload_random_upper_range_min"}));
            Object list = new ArrayList<>();
            if (value != null) {
                list = value;
            }
            if (value != null) {
                number = (Integer) list;
            }
        } else {
            // Unsupported type: logs an assertion and leaves the default of 30.
            String message = StringHelper.appendClassName(Integer.class,
                    StringHelper.newBuilderWithString("Unsupported data type "), " is requested.");
            Logger.Companion.logAssert$default(Logger.companion, null, message, 1);
        }
        // Returns the configured int, or 30 when none is set.
        return number.intValue();
    }

    /**
     * Throws rather than returning null when preference was never assigned.
     */
    public final Preferences getPreference() {
        Preferences preferences = this.preference;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preference");
        throw null;
    }

    /**
     * True only when the CRASH_KEYS preference holds a non-empty string; with nothing stored, the
     * empty-string default gives false.
     */
    public final boolean hasCrashKeys() {
        Preferences preferences = this.preference;
        if (preferences != null) {
            // The stored value is read with an empty-string default and treated as text, so a
            // stored "abc" has length 3 and returns true.
            if (((CharSequence) preferences.getOrDefault("CRASH_KEYS", "")).length() > 0) {
                return true;
            }
            return false;
        }
        // Reached only while preference is still unset.
        Intrinsics.throwUninitializedPropertyAccessException("preference");
        throw null;
    }

    /**
     * Assigned from outside along with the other fields; both hasCrashKeys and getPreference
     * require it.
     */
    public Preferences preference;

}
