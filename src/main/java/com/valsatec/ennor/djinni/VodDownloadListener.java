package com.valsatec.ennor.djinni;

/** listener to main Download manager*/
public abstract class VodDownloadListener {
    /**
     * on download started
     * @param assetName
     * @param assetId
     * @param productId
     * @param purchaseTxnId
     */
    public abstract void onDownloadStarted(String assetName, String assetId, String productId, long purchaseTxnId);

    /**
     * on download complete
     * @param assetId asset iD
     * @param hlsUrl url
     */
    public abstract void onDownloadCompleted(String assetId, String hlsUrl);

    /**
     * on license acquired
     * @param assetId asset ID
     * @param providerId provider ID
     * @param expiryTime expiry time
     * @param rentalDuration rental duration
     */
    public abstract void onLicenseAcquired(String assetId, String providerId, long expiryTime, long rentalDuration);

    /**
     * on download progress
     * @param assetName asset name
     * @param assetId asset id
     * @param productId product id
     * @param progress progress
     */
    public abstract void onDownloadProgress(String assetName, String assetId, long productId, short progress);

    /**
     * on success or failure
     * @param requestType request type
     * @param statusInfo statusinfo
     */
    public abstract void onSuccessOrFailure(VodDownloadRequestType requestType, VodDownloadStatusInfo statusInfo);
}
