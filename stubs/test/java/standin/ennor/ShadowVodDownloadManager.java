// Stands in for the native SDK libennor.so (not to be had): the natives of VodDownloadManager's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.ErrorCode;
import com.valsatec.ennor.djinni.PalPlatform;
import com.valsatec.ennor.djinni.VodDownloadListener;
import com.valsatec.ennor.djinni.VodDownloadManager;
import com.valsatec.ennor.djinni.VodDownloadMetadata;
import com.valsatec.ennor.djinni.VodDownloadPlatform;
import com.valsatec.ennor.djinni.VodDownloadPlatformListener;
import com.valsatec.ennor.djinni.VodDownloadRequestType;
import com.valsatec.ennor.djinni.VodDownloadStatusInfo;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * VodDownloadManager: one per SDK (a new one after each {@link EnnorSdk#reset}); it keeps the
 * download listeners the app registers, which the SDK tells of each download's events.
 *
 * <p>A download starts with the title's download rights, asked of the service ({@code drm_verify},
 * by the metadata's media id): refused rights fail the start. Allowed rights name the asset's
 * manifest, which the app's platform downloader ({@code PalPlatform.getDownloadPlatformHandle()})
 * downloads; the SDK listens to it and tells the app's listeners, on the SDK thread, of the start,
 * progress, completion (with the manifest URL the download plays from) and errors, each under the
 * metadata's asset id. Pause, resume and delete go to the platform downloader likewise; a delete
 * also releases the download's slot with the service, which it reports.
 */
@Implements(className = "com.valsatec.ennor.djinni.VodDownloadManager$CppProxy", isInAndroidSdk = false)
public class ShadowVodDownloadManager {
    private final List<VodDownloadListener> listeners = new CopyOnWriteArrayList<>();
    /** The manifest URL of each asset the rights allowed, by asset id. */
    private final Map<String, String> manifests = new ConcurrentHashMap<>();
    private final PlatformRelay relay = new PlatformRelay();
    private VodDownloadPlatform platform;

    @Implementation
    protected static VodDownloadManager getInstance() {
        return (VodDownloadManager) EnnorSdk.get().proxy("VodDownloadManager$CppProxy");
    }

    @Implementation
    protected void native_addDownloadListener(long nativeRef, VodDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        platform();
    }

    @Implementation
    protected void native_removeDownloadListener(long nativeRef, VodDownloadListener listener) {
        listeners.remove(listener);
    }

    @Implementation
    protected void native_startDownload(long nativeRef, VodDownloadMetadata metadata) {
        EnnorSdk.get().answer(() -> {
            String manifest = rights(metadata);
            if (manifest == null) {
                report(VodDownloadRequestType.START_DOWNLOAD, metadata.mAssetId, ErrorCode.FAILURE, 403);
                return;
            }
            manifests.put(metadata.mAssetId, manifest);
            platform().start(metadata.mAssetId, metadata.mMediaId, manifest);
        });
    }

    @Implementation
    protected void native_resumeDownload(long nativeRef, VodDownloadMetadata metadata) {
        EnnorSdk.get().answer(() -> {
            String manifest = manifests.containsKey(metadata.mAssetId) ? manifests.get(metadata.mAssetId) : rights(metadata);
            if (manifest == null) {
                report(VodDownloadRequestType.RESUME_DOWNLOAD, metadata.mAssetId, ErrorCode.FAILURE, 403);
                return;
            }
            manifests.put(metadata.mAssetId, manifest);
            platform().resume(metadata.mAssetId, metadata.mMediaId, manifest);
        });
    }

    @Implementation
    protected void native_pauseDownload(long nativeRef, String assetName, String assetId) {
        EnnorSdk.get().answer(() -> platform().pause(assetId, ""));
    }

    @Implementation
    protected void native_deleteDownload(long nativeRef, VodDownloadMetadata metadata) {
        EnnorSdk.get().answer(() -> {
            manifests.remove(metadata.mAssetId);
            platform().cancel(metadata.mAssetId, metadata.mMediaId);
            report(VodDownloadRequestType.DELETE_SLOT, metadata.mAssetId, ErrorCode.SUCCESS, 0);
        });
    }

    /** The listeners the app has registered, in their order. */
    public List<VodDownloadListener> listeners() {
        return listeners;
    }

    private synchronized VodDownloadPlatform platform() {
        if (platform == null) {
            PalPlatform pal = EnnorSdk.get().palPlatform();
            if (pal == null) {
                throw new IllegalStateException("VodDownloadManager used before Ennor.initialize");
            }
            platform = pal.getDownloadPlatformHandle();
            platform.setDownloadListener(relay);
        }
        return platform;
    }

    /** The manifest URL that the title's download rights allow, or null where they refuse. */
    private static String rights(VodDownloadMetadata metadata) {
        String verify = ServiceConfigData.getString(List.of("drm_verify"));
        HttpUrl url = verify == null ? null : HttpUrl.parse(verify);
        if (url == null) {
            return null;
        }
        url = url.newBuilder().addQueryParameter("id", metadata.mMediaId).addQueryParameter("idType", "TMS")
                .addQueryParameter("mediaFormat", "HD").build();
        Request request = new Request.Builder().url(url)
                .header("Authorization", "Bearer " + EnnorSdk.get().accessToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject rights = new JSONObject(response.body().string());
            return rights.optBoolean("isPlaybackAllowed") ? rights.optString("manifestUrl", null) : null;
        } catch (IOException | org.json.JSONException e) {
            return null;
        }
    }

    private void report(VodDownloadRequestType type, String assetId, ErrorCode code, int errorCode) {
        VodDownloadStatusInfo status = new VodDownloadStatusInfo(code, assetId, assetId, "", "", "", "",
                code == ErrorCode.SUCCESS ? 0 : 1, errorCode, false);
        for (VodDownloadListener listener : listeners) {
            listener.onSuccessOrFailure(type, status);
        }
    }

    /** What the platform downloader reports, passed on to the app's listeners on the SDK thread. */
    private final class PlatformRelay extends VodDownloadPlatformListener {
        @Override
        public void onDownloadStarted(String assetId, long totalFileSize) {
            EnnorSdk.get().answer(() -> {
                for (VodDownloadListener listener : listeners) {
                    listener.onDownloadStarted(assetId, assetId, assetId, 0);
                }
            });
        }

        @Override
        public void onDownloadProgress(String assetId, short percentComplete, long bytesDownloaded) {
            EnnorSdk.get().answer(() -> {
                for (VodDownloadListener listener : listeners) {
                    listener.onDownloadProgress(assetId, assetId, bytesDownloaded, percentComplete);
                }
            });
        }

        @Override
        public void onDownloadComplete(String destinationPath, String assetId) {
            EnnorSdk.get().answer(() -> {
                for (VodDownloadListener listener : listeners) {
                    listener.onDownloadCompleted(assetId, manifests.get(assetId));
                }
            });
        }

        @Override
        public void onDownloadPaused(String destinationPath, String assetId) {
        }

        @Override
        public void onDownloadResumed(String assetId) {
        }

        @Override
        public void onDownloadCancelled(String assetId) {
            EnnorSdk.get().answer(() -> report(VodDownloadRequestType.DELETE_DOWNLOAD, assetId, ErrorCode.SUCCESS, 0));
        }

        @Override
        public void onLicenseAcquired(String assetId, String licenseToken) {
            EnnorSdk.get().answer(() -> {
                for (VodDownloadListener listener : listeners) {
                    listener.onLicenseAcquired(assetId, "", 0, 0);
                }
            });
        }

        @Override
        public void onError(String assetId, short error, String opId) {
            EnnorSdk.get().answer(() -> report(VodDownloadRequestType.START_DOWNLOAD, assetId, ErrorCode.FAILURE, error));
        }
    }
}
