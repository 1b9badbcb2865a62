/*
 * Defines the events a download platform reports: start with total size, completion and pause with
 * a destination path, resume, progress with percent and byte count, cancellation, a license token,
 * and errors with a short code and operation id. Its CppProxy lets a native listener receive these
 * from Java: each override passes its arguments plus the proxy's native handle to a matching
 * private native method, and the native object is freed at most once.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the download platform listener.
 */
public abstract class VodDownloadPlatformListener {
    public abstract void onDownloadStarted(String assetId, long totalFileSize);

    public abstract void onDownloadComplete(String destinationPath, String assetId);

    public abstract void onDownloadPaused(String destinationPath, String assetId);

    public abstract void onDownloadResumed(String assetId);

    public abstract void onDownloadProgress(String assetId, short percentComplete, long bytesDownloaded);

    public abstract void onDownloadCancelled(String assetId);

    public abstract void onLicenseAcquired(String assetId, String licenseToken);

    public abstract void onError(String assetId, short error, String opId);

    public static final class CppProxy extends VodDownloadPlatformListener
    {
        /**
         * Handle of the native listener; non-zero by construction and sent with every event.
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
            // The first caller wins the flag, so the native listener is freed once even if destroy
            // and finalize both run.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void onDownloadStarted(String assetId, long totalFileSize)
        {
            // The Java side adds no queuing or filtering; each event goes straight to native code
            // on the caller's thread.
            native_onDownloadStarted(this.nativeRef, assetId, totalFileSize);
        }
        private native void native_onDownloadStarted(long _nativeRef, String assetId, long totalFileSize);

        @Override
        public void onDownloadComplete(String destinationPath, String assetId)
        {
            // Complete and paused pass the destination path first and the asset id second, the
            // reverse of the other events, which lead with the asset id.
            native_onDownloadComplete(this.nativeRef, destinationPath, assetId);
        }
        private native void native_onDownloadComplete(long _nativeRef, String destinationPath, String assetId);

        @Override
        public void onDownloadPaused(String destinationPath, String assetId)
        {
            native_onDownloadPaused(this.nativeRef, destinationPath, assetId);
        }
        private native void native_onDownloadPaused (long _nativeRef, String destinationPath, String assetId);

        @Override
        public void onDownloadResumed(String assetId)
        {
            native_onDownloadResumed(this.nativeRef, assetId);
        }
        private native void native_onDownloadResumed (long _nativeRef, String assetId);

        @Override
        public void onDownloadProgress(String assetId, short percentComplete, long bytesDownloaded)
        {
            // percentComplete is a short and is not range-checked, so values outside 0 to 100 pass
            // through; bytesDownloaded is a long, so sizes beyond 2 GB fit.
            native_onDownloadProgress(this.nativeRef, assetId, percentComplete, bytesDownloaded);
        }
        private native void native_onDownloadProgress(long _nativeRef, String assetId, short percentComplete, long bytesDownloaded);

        @Override
        public void onDownloadCancelled(String assetId)
        {
            native_onDownloadCancelled(this.nativeRef, assetId);
        }
        private native void native_onDownloadCancelled (long _nativeRef, String assetId);

        @Override
        public void onLicenseAcquired(String assetId, String licenseToken)
        {
            native_onLicenseAcquired(this.nativeRef, assetId, licenseToken);
        }
        private native void native_onLicenseAcquired (long _nativeRef, String assetId, String licenseToken);

        @Override
        public void onError(String assetId, short error, String opId)
        {
            // The short error code and opId are forwarded unchanged; their meaning is not defined
            // here.
            native_onError(this.nativeRef, assetId, error, opId);
        }
        private native void native_onError (long _nativeRef, String assetId, short error, String opId);

    }
}
