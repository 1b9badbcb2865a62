/*
 * Declares what a download platform subclass must implement: listener registration plus start,
 * resume, pause, cancel and license calls keyed by url and hlsUrl; only start and resume also take
 * an asset id.
 */
package com.valsatec.ennor.djinni;

/**
 * Download platform interface
 */
public abstract class VodDownloadPlatform {
    public abstract void setDownloadListener(VodDownloadPlatformListener listener);

    public abstract void removeDownloadListener(VodDownloadPlatformListener listener);

    public abstract void start(String url, String hlsUrl, String assetId);

    public abstract void resume(String url, String hlsUrl, String assetId);

    public abstract void pause(String url, String hlsUrl);

    public abstract void cancel(String url, String hlsUrl);

    public abstract void acquireLicense(String url, String hlsUrl, String providerId, String token);
}
