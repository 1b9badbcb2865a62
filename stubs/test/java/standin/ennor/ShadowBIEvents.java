// Stands in for the native SDK libennor.so (not to be had): the natives of BIEvents' djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.BIEvents;

import java.util.HashMap;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * BIEvents: the SDK's queue of analytics events. It keeps the events the app logs in the process's
 * {@link EnnorSdk}, in order, as "type/name: module" lines, and sends them nowhere.
 */
@Implements(className = "com.valsatec.ennor.djinni.BIEvents$CppProxy", isInAndroidSdk = false)
public class ShadowBIEvents {
    @Implementation
    protected static BIEvents getInstance() {
        return (BIEvents) EnnorSdk.get().proxy("BIEvents$CppProxy");
    }

    @Implementation
    protected void native_logBIEvent(long nativeRef, String sbid, String eventType, String eventName) {
        EnnorSdk.get().logBIEvent(sbid + "/" + eventType + ": " + eventName);
    }

    @Implementation
    protected void native_logBIEventWithExtraParams(long nativeRef, String sbid, String eventType, String eventName,
            HashMap<String, String> extra) {
        EnnorSdk.get().logBIEvent(sbid + "/" + eventType + ": " + eventName + " " + extra);
    }

    /** The events logged so far in this process. */
    public static List<String> events() {
        return EnnorSdk.get().biEvents();
    }
}
