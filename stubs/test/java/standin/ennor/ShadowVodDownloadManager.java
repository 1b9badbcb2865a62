// Stands in for the native SDK libennor.so (not to be had): the natives of VodDownloadManager's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.VodDownloadListener;
import com.valsatec.ennor.djinni.VodDownloadManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * VodDownloadManager: one per SDK (a new one after each {@link EnnorSdk#reset}); it keeps the
 * download listeners the app registers, which the SDK tells of each download's events.
 */
@Implements(className = "com.valsatec.ennor.djinni.VodDownloadManager$CppProxy", isInAndroidSdk = false)
public class ShadowVodDownloadManager {
    private final List<VodDownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Implementation
    protected static VodDownloadManager getInstance() {
        return (VodDownloadManager) EnnorSdk.get().proxy("VodDownloadManager$CppProxy");
    }

    @Implementation
    protected void native_addDownloadListener(long nativeRef, VodDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeDownloadListener(long nativeRef, VodDownloadListener listener) {
        listeners.remove(listener);
    }

    /** The listeners the app has registered, in their order. */
    public List<VodDownloadListener> listeners() {
        return listeners;
    }
}
