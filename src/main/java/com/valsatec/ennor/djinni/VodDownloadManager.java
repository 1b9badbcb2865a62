/*
 * Exposes a download manager whose work happens in native code. getInstance obtains a CppProxy
 * from a native static method; each instance method then forwards its arguments, with the proxy's
 * native handle, to a matching private native method and returns nothing. Pausing names a download
 * by asset name and id, while start, resume, delete, slot deletion and license requests take a
 * whole VodDownloadMetadata, and listeners are registered with addDownloadListener.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** VodDownloadManager */
public abstract class VodDownloadManager {
    /**
     * Returns download manager instance
     * @return download manager instance
     */
    public static VodDownloadManager getInstance()
    {
        return CppProxy.getInstance();
    }

    /**
     * start download 
     * @param metadata vod download metadata
     */
    public abstract void startDownload(VodDownloadMetadata metadata);

    /**
     * Pause download by assetId.
     * @param assetName
     * @param assetId
     */
    public abstract void pauseDownload(String assetName, String assetId);

    /**
     * Resume download by metadata.
     * @param metadata
     */
    public abstract void resumeDownload(VodDownloadMetadata metadata);

    /**
     * Delete download by metadata.
     * @param metadata
     */
    public abstract void deleteDownload(VodDownloadMetadata metadata);

    /**
     * Delete a download slot.
     * @param metadata
     */
    public abstract void deleteDownloadSlot(VodDownloadMetadata metadata);

    /**
     * Delete multiple downloads.
     */
    public abstract void deleteMultipleDownloads(ArrayList<VodDownloadMetadata> metadata);
    /**
     * get license
     * @param metadata metadata
     */
    public abstract void getLicense(VodDownloadMetadata metadata);

    /**
     * add download listener
     * @param listener listener
     */
    public abstract void addDownloadListener(VodDownloadListener listener);

    /**
     * remove download listener
     * @param listener listener
     */
    public abstract void removeDownloadListener(VodDownloadListener listener);

    public static final class CppProxy extends VodDownloadManager
    {
        /**
         * Non-zero handle to the native manager, passed as the first argument of every native call
         * below.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The flag flips only once, so an explicit destroy followed by finalize, or two
            // threads racing, free the native object a single time.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Releases the native side if no explicit destroy did; it runs only when the garbage
            // collector reclaims the proxy, so its timing is not fixed.
            _djinni_private_destroy();
            super.finalize();
        }

        public static native VodDownloadManager getInstance();

        @Override
        public void startDownload(VodDownloadMetadata metadata)
        {
            // The metadata is forwarded unchanged; no field is checked on the Java side.
            native_startDownload(this.nativeRef, metadata);
        }
        private native void native_startDownload(long _nativeRef, VodDownloadMetadata metadata);

        @Override
        public void pauseDownload(String assetName, String assetId)
        {
            // Unlike the other operations, pause sends only the asset name and id, not the full
            // metadata.
            native_pauseDownload(this.nativeRef, assetName, assetId);
        }
        private native void native_pauseDownload(long _nativeRef, String assetName, String assetId);

        @Override
        public void resumeDownload(VodDownloadMetadata metadata)
        {
            native_resumeDownload(this.nativeRef, metadata);
        }
        private native void native_resumeDownload(long _nativeRef, VodDownloadMetadata metadata);

        @Override
        public void deleteDownload(VodDownloadMetadata metadata)
        {
            native_deleteDownload(this.nativeRef, metadata);
        }
        private native void native_deleteDownload(long _nativeRef, VodDownloadMetadata metadata);

        @Override
        public void deleteDownloadSlot(VodDownloadMetadata metadata)
        {
            native_deleteDownloadSlot(this.nativeRef, metadata);
        }
        private native void native_deleteDownloadSlot(long _nativeRef, VodDownloadMetadata metadata);

        @Override
        public void deleteMultipleDownloads(ArrayList<VodDownloadMetadata> metadata)
        {
            // The whole list goes over in one native call; an empty list or null is forwarded as
            // is.
            native_deleteMultipleDownloads(this.nativeRef, metadata);
        }
        private native void native_deleteMultipleDownloads(long _nativeRef, ArrayList<VodDownloadMetadata> metadata);

        @Override
        public void getLicense(VodDownloadMetadata metadata)
        {
            // Like every operation here it returns void, so nothing comes back from the call
            // itself.
            native_getLicense(this.nativeRef, metadata);
        }
        private native void native_getLicense(long _nativeRef, VodDownloadMetadata metadata);

        @Override
        public void addDownloadListener(VodDownloadListener listener)
        {
            // Hands the Java listener object to native code with the handle; its callbacks cover
            // start, progress, completion, license and request status.
            native_addDownloadListener(this.nativeRef, listener);
        }
        private native void native_addDownloadListener(long _nativeRef, VodDownloadListener listener);

        @Override
        public void removeDownloadListener(VodDownloadListener listener)
        {
            native_removeDownloadListener(this.nativeRef, listener);
        }
        private native void native_removeDownloadListener(long _nativeRef, VodDownloadListener listener);
    }
}
