package app.data.crash;

import android.content.Context;

import app.data.clapt.CrashUploadDataRepository;
import app.error2.Logger;
import app.prefs.Preferences;
import app.util2.StringHelper;

import com.valsatec.ennor.djinni.ServiceConfig;

import j.d.b.c.i.a.aj;

import java.util.ArrayList;

import x.a.d;
import x.a0.c.h;
import x.a0.c.x_2;
import x.f0.j_2;

public abstract class CrashUploadSettings {

    public Context context;

    public CrashUploadDataRepository crashUploadDataRepository;

    public FileStorage fileStorage;

    public final CrashUploadDataRepository getCrashUploadDataRepository() {
        CrashUploadDataRepository repository = this.crashUploadDataRepository;
        if (repository != null) {
            return repository;
        }
        h.n("crashUploadDataRepository");
        throw null;
    }

    // Reads "crash_upload_random_lower_range_min" from the service config; defaults to 0.
    public final int getRandomLowerRangeMin() {
        // The default 0 is kept when the key is missing, so a missing key and an explicit 0 are
        // indistinguishable.
        int intValue = 0;
        Number number = 0;
        d type = x_2.a(Integer.class);
        if (h.a(type, x_2.a(int.class))) {
            Integer value = ServiceConfig.getInstance()
                    .getIntValueForKey(aj.q(new String[]{"crash_upload_random_lower_range_min"}));
            if (value != null) {
                value.intValue();
                intValue = value;
            }
            if (value != null) {
                number = intValue;
            }
        } else if (h.a(type, x_2.a(long.class))) {
            Long value = ServiceConfig.getInstance()
                    .getLongValueForKey(aj.q(new String[]{"crash_upload_random_lower_range_min"}));
            long longValue = 0L;
            if (value != null) {
                value.longValue();
                longValue = value;
            }
            if (value != null) {
                Object boxed = longValue;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(float.class))) {
            Float value = ServiceConfig.getInstance()
                    .getFloatValueForKey(aj.q(new String[]{"crash_upload_random_lower_range_min"}));
            float floatValue = 0.0F;
            if (value != null) {
                value.floatValue();
                floatValue = value;
            }
            if (value != null) {
                Object boxed = floatValue;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(double.class))) {
            Double value = ServiceConfig.getInstance()
                    .getDoubleValueForKey(aj.q(new String[]{"crash_upload_random_lower_range_min"}));
            double doubleValue = 0.0;
            if (value != null) {
                value.doubleValue();
                doubleValue = value;
            }
            if (value != null) {
                Object boxed = doubleValue;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(boolean.class))) {
            Boolean value = ServiceConfig.getInstance()
                    .getBoolValueForKey(aj.q(new String[]{"crash_upload_random_lower_range_min"}));
            if (value != null) {
                value.booleanValue();
                intValue = value.booleanValue() ? 1 : 0;
            }
            if (value != null) {
                Object boxed = intValue != 0;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(String.class))) {
            String value = ServiceConfig.getInstance()
                    .getStringValueForKey(aj.q(new String[]{"crash_upload_random_lower_range_min"}));
            // Before the check below, a null value becomes "" and "%x" is replaced with "%s".
            String text = j_2.y(value != null ? value : "", "%x", "%s", false, 4);
            if (value != null && text.length() != 0) {
                number = (Integer) (Object) text;
            }
        } else if (h.a(type, x_2.a(ArrayList.class))) {
            ArrayList<String> value = ServiceConfig.getInstance()
                    .getStringArrayValueForKey(aj.q(new String[]{"crash_upload_random_lower_range_min"}));
            ArrayList<String> list = new ArrayList<>();
            if (value != null) {
                list = value;
            }
            if (value != null) {
                number = (Integer) (Object) list;
            }
        } else {
            String message = StringHelper.appendClassName(Integer.class,
                    StringHelper.newBuilderWithString("Unsupported data type "), " is requested.");
            Logger.Companion.logAssert$default(Logger.companion, null, message, 1);
        }
        return number.intValue();
    }

    // Reads "crash_upload_random_upper_range_min" from the service config; defaults to 30.
    public final int getRandomUpperRangeMin() {
        Number number = 30;
        d type = x_2.a(Integer.class);
        int intValue = 0;
        if (h.a(type, x_2.a(int.class))) {
            Integer value = ServiceConfig.getInstance()
                    .getIntValueForKey(aj.q(new String[]{"crash_upload_random_upper_range_min"}));
            if (value != null) {
                value.intValue();
                intValue = value;
            }
            if (value != null) {
                number = intValue;
            }
        } else if (h.a(type, x_2.a(long.class))) {
            Long value = ServiceConfig.getInstance()
                    .getLongValueForKey(aj.q(new String[]{"crash_upload_random_upper_range_min"}));
            long longValue = 0L;
            if (value != null) {
                value.longValue();
                longValue = value;
            }
            if (value != null) {
                Object boxed = longValue;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(float.class))) {
            Float value = ServiceConfig.getInstance()
                    .getFloatValueForKey(aj.q(new String[]{"crash_upload_random_upper_range_min"}));
            float floatValue = 0.0F;
            if (value != null) {
                value.floatValue();
                floatValue = value;
            }
            if (value != null) {
                Object boxed = floatValue;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(double.class))) {
            Double value = ServiceConfig.getInstance()
                    .getDoubleValueForKey(aj.q(new String[]{"crash_upload_random_upper_range_min"}));
            double doubleValue = 0.0;
            if (value != null) {
                value.doubleValue();
                doubleValue = value;
            }
            if (value != null) {
                Object boxed = doubleValue;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(boolean.class))) {
            Boolean value = ServiceConfig.getInstance()
                    .getBoolValueForKey(aj.q(new String[]{"crash_upload_random_upper_range_min"}));
            if (value != null) {
                value.booleanValue();
                intValue = value.booleanValue() ? 1 : 0;
            }
            if (value != null) {
                Object boxed = intValue != 0;
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(String.class))) {
            String value = ServiceConfig.getInstance()
                    .getStringValueForKey(aj.q(new String[]{"crash_upload_random_upper_range_min"}));
            String text = j_2.y(value != null ? value : "", "%x", "%s", false, 4);
            Object boxed = text;
            if (value != null && text.length() != 0) {
                number = (Integer) boxed;
            }
        } else if (h.a(type, x_2.a(ArrayList.class))) {
            ArrayList<String> value = ServiceConfig.getInstance()
                    .getStringArrayValueForKey(aj.q(new String[]{"crash_upload_random_upper_range_min"}));
            Object list = new ArrayList<>();
            if (value != null) {
                list = value;
            }
            if (value != null) {
                number = (Integer) list;
            }
        } else {
            String message = StringHelper.appendClassName(Integer.class,
                    StringHelper.newBuilderWithString("Unsupported data type "), " is requested.");
            Logger.Companion.logAssert$default(Logger.companion, null, message, 1);
        }
        // For example, a config value of 45 returns 45; a missing key returns 30.
        return number.intValue();
    }

    public final Preferences getPreference() {
        Preferences preferences = this.preference;
        if (preferences != null) {
            return preferences;
        }
        h.n("preference");
        throw null;
    }

    public final boolean hasCrashKeys() {
        Preferences preferences = this.preference;
        if (preferences != null) {
            // Only an empty stored string, or the "" default, counts as having no crash keys.
            if (((CharSequence) preferences.getOrDefault("CRASH_KEYS", "")).length() > 0) {
                return true;
            }
            return false;
        }
        h.n("preference");
        throw null;
    }

    public Preferences preference;

}
