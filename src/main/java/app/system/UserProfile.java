package app.system;

import com.valsatec.ennor.djinni.EnnorData;
import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsAccount;
import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsPinAttempts;

import app.error2.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Answers in yes/no whether the current user is restricted from a given action, based on the
 * account status (bootup error code) from [EnnorData].
 * <p>
 * 9000 -> not restricted
 * 9001, 9002, 9004, 9006, 9008, 9018 -> restricted from Purchase only
 * any other code -> restricted from everything
 * <p>
 * It also reads the PIN attempt settings and the account email.
 */
public final class UserProfile {
    /**
     * The status code is read on each call, so the result follows the current bootup state.
     */
    public final boolean hasRestriction(Restriction restriction) {
        // A null restriction is rejected before the account status is read.
        if (restriction == null) {
            Intrinsics.checkNotNullParameter(restriction, "restriction");
            throw null;
        }
        EnnorData instance = EnnorData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "EnnorData.getInstance()");
        int code = instance.getBootupErrorCode();

        if (code == 9000) {
            return false;
        }
        // These codes block only purchases; for example, code 9004 with Playback returns false.
        if (code == 9001 || code == 9002 || code == 9004 || code == 9006 || code == 9018 || code == 9008) {
            Logger.Companion.logVerbose(Logger.Companion, null,
                    "Account Status " + code + " : User is restricted to do Purchase", null, 5);
            return restriction == Restriction.Purchase;
        }
        // A code not listed above blocks every restriction, which fails closed.
        Logger.Companion.logVerbose(Logger.Companion, null,
                "Account Status: Unknown User status code " + code + ", restricting user from everything", null, 5);
        return true;
    }

    // get the number of pin attempts allowed for an user.
    public final int getPinAttemptsAllowed() {
        // The count is 0 when settings cannot be read, and the caller cannot tell that apart from
        // a real value of 0.
        int totalAllowed;
        try {
            OttSettings instance = OttSettings.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "OttSettings.getInstance()");
            OttSettingsAll allSettingsFromCache = instance.getAllSettingsFromCache();
            Intrinsics.checkExpressionValueIsNotNull(allSettingsFromCache, "OttSettings.getInstance().allSettingsFromCache");
            OttSettingsPinAttempts pinAttempts = allSettingsFromCache.getPinAttempts();
            Intrinsics.checkExpressionValueIsNotNull(pinAttempts, "OttSettings.getInstance(\u2026ingsFromCache.pinAttempts");
            totalAllowed = pinAttempts.getTotalAllowed();
        } catch (Exception e) {
            Logger.Companion.logError(Logger.Companion, null,
                    "Failed to find out wrong pin attempts - " + e.getMessage(), 1);
            totalAllowed = 0;
        }
        return totalAllowed;
    }

    // get the account email id from Ennor
    public final String getAccountEmail() {
        String email;
        // When the email cannot be read, an empty string is returned instead of an exception.
        try {
            EnnorData instance = EnnorData.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "EnnorData.getInstance()");
            email = instance.getAccountEmail();
            Intrinsics.checkExpressionValueIsNotNull(email, "EnnorData.getInstance().accountEmail");
        } catch (Exception e) {
            Logger.Companion.logAssert(Logger.Companion, null,
                    "Exception while getting the email id from Ennor " + e.getMessage(), 1);
            email = "";
        }
        return email;
    }

    // get the number of incorrect pin attempts of an user.
    public final int getIncorrectPinAttempts() {
        // Falls back to 0 on any failure to read the settings, the same as the allowed count does.
        int incorrect;
        try {
            OttSettings instance = OttSettings.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "OttSettings.getInstance()");
            OttSettingsAll allSettingsFromCache = instance.getAllSettingsFromCache();
            Intrinsics.checkExpressionValueIsNotNull(allSettingsFromCache, "OttSettings.getInstance().allSettingsFromCache");
            OttSettingsPinAttempts pinAttempts = allSettingsFromCache.getPinAttempts();
            Intrinsics.checkExpressionValueIsNotNull(pinAttempts, "OttSettings.getInstance(\u2026ingsFromCache.pinAttempts");
            incorrect = pinAttempts.getIncorrect();
        } catch (Exception e) {
            Logger.Companion.logError(Logger.Companion, null,
                    "Failed to find out wrong pin attempts - " + e.getMessage(), 1);
            incorrect = 0;
        }
        return incorrect;
    }

    /** Reads the account's parental settings (PIN, ratings, parental and purchase flags) from the SDK's cache. */
    public final OttSettingsAccount load() {
        return OttSettings.getInstance().getAllSettingsFromCache().getAccount();
    }
}
