// Stands in for the native SDK libennor.so (not to be had): the account's OTT settings that it keeps
// for the signed-in account (parental PIN, its wrong attempts, ratings, parental and purchase flags).
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettingsAccount;
import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsDevice;
import com.valsatec.ennor.djinni.OttSettingsPinAttempts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowSystem;

/**
 * The account's settings, one per process (forgotten with {@link EnnorSdk#reset()}). No PIN at
 * first, and then parental and purchase controls are off. The account's ratings are those that
 * need the PIN while parental controls are on. A wrong PIN is counted; once the wrong PINs reach
 * the allowed number, no PIN is accepted for the configuration's enable_pin_entry_after_sec, or
 * until a forgot-PIN sets a new one. The
 * operations answer null when they succeed, else the error code the SDK reports.
 */
public final class OttAccountSettings {
    public static final int PIN_ATTEMPTS_ALLOWED = 5;
    public static final String PIN_INVALID = "PIN_INVALID";
    public static final String PIN_LOCKED = "PIN_LOCKED";
    public static final String NO_PIN = "NO_PIN";
    public static final String PIN_EXISTS = "PIN_EXISTS";

    private static OttAccountSettings current = new OttAccountSettings();

    private String pin;
    private int incorrect;
    private long lockedAt;
    private boolean parentalEnabled;
    private boolean purchaseEnabled;
    private ArrayList<String> ratings = new ArrayList<>();
    private String ratingsGroup = "";

    public static synchronized OttAccountSettings get() {
        return current;
    }

    static synchronized void reset() {
        current = new OttAccountSettings();
    }

    public synchronized OttSettingsAll all() {
        return new OttSettingsAll(
                new OttSettingsAccount(new ArrayList<>(ratings), parentalEnabled, pin != null, purchaseEnabled, ratingsGroup),
                new OttSettingsDevice(new ArrayList<>()),
                new OttSettingsPinAttempts(incorrect, PIN_ATTEMPTS_ALLOWED));
    }

    /** Checks a PIN: a wrong one is counted. */
    public synchronized String validate(String entered) {
        if (pin == null) {
            return NO_PIN;
        }
        if (incorrect >= PIN_ATTEMPTS_ALLOWED) {
            if (ShadowSystem.currentTimeMillis() < lockedAt + lockSeconds() * 1000) {
                return PIN_LOCKED;
            }
            incorrect = 0;
        }
        if (!pin.equals(entered)) {
            incorrect++;
            if (incorrect >= PIN_ATTEMPTS_ALLOWED) {
                lockedAt = ShadowSystem.currentTimeMillis();
                return PIN_LOCKED;
            }
            return PIN_INVALID;
        }
        incorrect = 0;
        return null;
    }

    /** How long a lock-out lasts: the configuration's enable_pin_entry_after_sec, as the app reads it. */
    private static long lockSeconds() {
        Long seconds = ServiceConfigData.getLong(Collections.singletonList("enable_pin_entry_after_sec"));
        return seconds == null ? 0 : seconds;
    }

    public synchronized String configure(String newPin) {
        if (pin != null) {
            return PIN_EXISTS;
        }
        pin = newPin;
        incorrect = 0;
        return null;
    }

    public synchronized String change(String oldPin, String newPin) {
        String error = validate(oldPin);
        if (error == null) {
            pin = newPin;
        }
        return error;
    }

    /** After the user signed in again: the new PIN replaces the old one and ends a lock-out. */
    public synchronized String forgot(String newPin) {
        pin = newPin;
        incorrect = 0;
        return null;
    }

    /**
     * One set request: a current PIN that is given must be right; then each part that is given
     * (null for a part left out) is kept.
     */
    public synchronized String set(String currentPin, String newPin, Boolean parental, Boolean purchase,
                                   List<String> newRatings, String newRatingsGroup) {
        if (currentPin != null && !currentPin.isEmpty()) {
            String error = validate(currentPin);
            if (error != null) {
                return error;
            }
        }
        if ((parental != null || purchase != null || newRatings != null) && pin == null) {
            return NO_PIN;
        }
        if (newPin != null) {
            pin = newPin;
        }
        if (parental != null) {
            parentalEnabled = parental;
        }
        if (purchase != null) {
            purchaseEnabled = purchase;
        }
        if (newRatings != null) {
            ratings = new ArrayList<>(newRatings);
            ratingsGroup = newRatingsGroup == null ? "" : newRatingsGroup;
        }
        return null;
    }

    /** Whether a title of these ratings needs the PIN: parental controls on, and a rating the account limits. */
    public synchronized boolean blocks(List<String> titleRatings) {
        if (pin == null || !parentalEnabled || titleRatings == null) {
            return false;
        }
        for (String rating : titleRatings) {
            if (ratings.contains(rating)) {
                return true;
            }
        }
        return false;
    }
}
