// Stands in for the native SDK libennor.so (not to be had): JNIAssetManagerSetter.setAssetManager.
package standin.ennor;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** JNIAssetManagerSetter: the library keeps the app's AssetManager. */
@Implements(className = "com.valsatec.ennor.JNIAssetManagerSetter", isInAndroidSdk = false)
public class ShadowJniAssetManagerSetter {

    @Implementation
    protected static void setAssetManager(AssetManager assetManager) {
        EnnorSdk.get().setAssetManager(assetManager);
    }
}
