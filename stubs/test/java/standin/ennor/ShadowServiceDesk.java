// Stands in for the native SDK libennor.so (not to be had): the natives of ServiceDesk's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.ServiceDesk;
import com.valsatec.ennor.djinni.ServiceDeskTicketParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ServiceDesk: a ticket token for the signed-in account, from {@link EnnorSdk}'s service desk. */
@Implements(className = "com.valsatec.ennor.djinni.ServiceDesk$CppProxy", isInAndroidSdk = false)
public class ShadowServiceDesk {

    @Implementation
    protected static ServiceDesk getInstance() {
        return (ServiceDesk) EnnorSdk.get().proxy("ServiceDesk$CppProxy");
    }

    @Implementation
    protected String native_getServiceDeskTicketToken(long nativeRef, ServiceDeskTicketParams params) {
        return EnnorSdk.get().serviceDeskTicketToken(
                params == null ? null : params.getLogFilename(), params == null ? null : params.getErrorCode());
    }
}
