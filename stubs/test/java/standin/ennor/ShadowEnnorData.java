// Stands in for the native SDK libennor.so (not to be had): the natives of EnnorData's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.CustomerType;
import com.valsatec.ennor.djinni.EnnorData;
import com.valsatec.ennor.djinni.OutageData;
import com.valsatec.ennor.djinni.UpgradeInfo;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** EnnorData: the signed-in user, the made-up tokens and the start-up results, from {@link EnnorSdk}. */
@Implements(className = "com.valsatec.ennor.djinni.EnnorData$CppProxy", isInAndroidSdk = false)
public class ShadowEnnorData {

    @Implementation
    protected static EnnorData getInstance() {
        return (EnnorData) EnnorSdk.get().proxy("EnnorData$CppProxy");
    }

    @Implementation
    protected boolean native_isUserLoggedIn(long nativeRef) {
        return EnnorSdk.get().isUserLoggedIn();
    }

    @Implementation
    protected String native_getUserName(long nativeRef) {
        return EnnorSdk.get().userName();
    }

    @Implementation
    protected String native_getPrimaryUserId(long nativeRef) {
        return EnnorSdk.get().userName();
    }

    @Implementation
    protected String native_getAccountName(long nativeRef) {
        return EnnorSdk.get().userName();
    }

    @Implementation
    protected String native_getAccessToken(long nativeRef) {
        return EnnorSdk.get().accessToken();
    }

    @Implementation
    protected String native_getServiceToken(long nativeRef) {
        return EnnorSdk.get().serviceToken();
    }

    @Implementation
    protected String native_getRefreshToken(long nativeRef) {
        return EnnorSdk.get().refreshToken();
    }

    @Implementation
    protected String native_getAccountIdHash(long nativeRef) {
        return EnnorSdk.get().accountIdHash();
    }

    @Implementation
    protected String native_getDeviceIdHash(long nativeRef) {
        return EnnorSdk.get().deviceIdHash();
    }

    @Implementation
    protected CustomerType native_getCustomerType(long nativeRef) {
        return EnnorSdk.get().customerType();
    }

    @Implementation
    protected String native_getAccountEmail(long nativeRef) {
        return EnnorSdk.get().accountEmail();
    }

    @Implementation
    protected OutageData native_getOutageData(long nativeRef) {
        return EnnorSdk.get().outageData();
    }

    @Implementation
    protected ArrayList<UpgradeInfo> native_getUpgradeData(long nativeRef) {
        return EnnorSdk.get().upgradeData();
    }

    @Implementation
    protected int native_getBootupErrorCode(long nativeRef) {
        return EnnorSdk.get().bootupErrorCode();
    }
}
