/*
 * Front end to the OttSettings singleton: starts get-all-settings requests, reads the settings
 * cache, and reports set-request outcomes. Pending requests sit in public fields that the response
 * handlers clear once a reply arrives. fetchAccount pairs a request with AccountHandler, while the
 * set handlers route back through notifySetResult for callback and logging.
 */
package app.quatebex;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsAccount;
import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsGetAllAsyncRequest;
import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;

import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;
import app.network.RequestRunner;
import app.network.api.StandardApi;
import app.util2.StringHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class QuateBexDataSource {
    /**
     * Pending get-all request; AccountHandler and DeviceListHandler reset it to null after
     * handling their reply, and each fetchAccount call replaces it.
     */
    public OttSettingsGetAllAsyncRequest accountRequest;
    public final StandardApi unlinkDeviceApi;
    public RequestRunner authenticator;
    public OttSettingsSetAsyncRequest setRequest;
    /** The pending set request, held under the names the view models store it by. */
    public OttSettingsSetAsyncRequest currentRequest;
    public OttSettingsSetAsyncRequest settingsRequest;
    public final OttSettings ottSettings;
    /**
     * Prefix for the failure log lines written here and in AccountHandler.
     */
    public final String tag = "QuateBexDataSource";

    /**
     * Both dependencies must be non-null; a null argument makes the Kotlin null check throw before
     * any field is set.
     */
    public QuateBexDataSource(StandardApi source, RequestRunner authenticator) {
        if (source == null) {
            Intrinsics.checkNotNullParameter(source, "unlinkDeviceApi");
            throw null;
        } else if (authenticator == null) {
            Intrinsics.checkNotNullParameter(authenticator, "networkApiAuthenticator");
            throw null;
        } else {
            this.unlinkDeviceApi = source;
            this.authenticator = authenticator;
            // Fetched once; fetchAccount and getCachedAccount both go through this same instance.
            ottSettings = OttSettings.getInstance();
        }
    }

    public final void fetchAccount(Function3<? super OttSettingsAccount, ? super String,
        ? super String, Unit> callback) {
        AccountCallbackAdapter adapter = new AccountCallbackAdapter(callback);
        OttSettings ottSettings = this.ottSettings;
        Intrinsics.checkExpressionValueIsNotNull(ottSettings, "ottSettingsInstance");
        this.accountRequest = ottSettings.getAllSettings();
        OttSettingsGetAllAsyncRequest ottSettingsGetAllAsyncRequest = this.accountRequest;
        // A null request means no handler is attached and the callback is never called.
        if (ottSettingsGetAllAsyncRequest != null) {
            ottSettingsGetAllAsyncRequest.setHandler(new AccountHandler(this, adapter));
        }
    }

    public final void notifySetResult(boolean z, String str, String str2,
        Function3<? super Boolean, ? super String, ? super String, Unit> qVar) {
        // The callback is required; a null one makes the Kotlin check throw before anything is
        // reported.
        if (qVar == null) {
            Intrinsics.checkNotNullParameter(qVar, "callback");
            throw null;
        }
        qVar.invoke(Boolean.valueOf(z), str, str2);
        // Only a non-empty code is logged; for example (false, "E1", msg) calls back and then logs
        // a SET_SETTINGS error for "E1", while (true, null, null) only calls back.
        if (!(str == null || str.length() == 0)) {
            StvError stvError = new StvError(EventCode.SET_SETTINGS.getValue(), str);
            stvError.resolveEumData();
            Logger.Companion.logApiFailure$default(Logger.companion, null, StringHelper.appendTwoStrings(
                new StringBuilder(), this.tag,
                " Set Setting API failed "), stvError.displayCode, 1);
        }
    }

    public final OttSettingsAccount getCachedAccount() {
        // Fallback returned when reading the cache fails at any step.
        OttSettingsAccount ottSettingsAccount = new OttSettingsAccount(new ArrayList(), false, false,
            false, "");
        try {
            OttSettings ottSettings = this.ottSettings;
            Intrinsics.checkExpressionValueIsNotNull(ottSettings, "ottSettingsInstance");
            OttSettingsAll allSettingsFromCache = ottSettings.getAllSettingsFromCache();
            // Each checkExpressionValueIsNotNull throws on a null value, so a missing cache or
            // account also lands in the catch and returns the fallback.
            Intrinsics.checkExpressionValueIsNotNull(allSettingsFromCache, "ottSettingsInstance.allSettingsFromCache");
            OttSettingsAccount account = allSettingsFromCache.getAccount();
            Intrinsics.checkExpressionValueIsNotNull(account, "ottSettingsInstance.allSettingsFromCache.account");
            return account;
        } catch (Exception e) {
            // The exception's message is logged at assert level and not rethrown.
            Logger.Companion.logAssert$default(Logger.companion, null, e.getMessage(), 1);
            return ottSettingsAccount;
        }
    }

    /**
     * The cached account settings under the name the view models read them by.
     */
    public final OttSettingsAccount getQuateBexSettingsCached() {
        return getCachedAccount();
    }
}
