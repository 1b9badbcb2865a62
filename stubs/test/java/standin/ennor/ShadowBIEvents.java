// Stands in for the native SDK libennor.so (not to be had): the natives of BIEvents' djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.BIEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * BIEvents: the SDK's queue of analytics events. It keeps the events the app logs, in order, as
 * "type/name: module" lines, and sends them nowhere.
 */
@Implements(className = "com.valsatec.ennor.djinni.BIEvents$CppProxy", isInAndroidSdk = false)
public class ShadowBIEvents {
    private static final List<String> logged = new ArrayList<>();

    @Implementation
    protected static BIEvents getInstance() {
        return (BIEvents) EnnorSdk.get().proxy("BIEvents$CppProxy");
    }

    @Implementation
    protected void native_logBIEvent(long nativeRef, String sbid, String eventType, String eventName) {
        synchronized (logged) {
            logged.add(sbid + "/" + eventType + ": " + eventName);
        }
    }

    @Implementation
    protected void native_logBIEventWithExtraParams(long nativeRef, String sbid, String eventType, String eventName,
            HashMap<String, String> extra) {
        synchronized (logged) {
            logged.add(sbid + "/" + eventType + ": " + eventName + " " + extra);
        }
    }

    /** The events logged so far. */
    public static List<String> events() {
        synchronized (logged) {
            return new ArrayList<>(logged);
        }
    }
}
