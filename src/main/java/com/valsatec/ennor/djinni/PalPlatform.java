package com.valsatec.ennor.djinni;

/**
 * Platform services the core calls into: player, storage, config and logging. An app-side class
 * supplies the implementations.
 */
public abstract class PalPlatform {

    /*
     * Returns the FiOS player.
     */
    public abstract FiosPlayer getFiosPlayer();

    /*
     *  Returns the DeviceInfo interface to get more information about the device.
     */
    public abstract DeviceInfoPlatform getDeviceInfo();

    /*
     * Initializes the SDK.
     */
    public abstract void initializeSdk();

    /*
     * Uninitializes the SDK.
     */
    public abstract void unInitializeSdk();

    /*
     * @brief  Returns the playerName
     */
    public abstract String getPlayerName();

    /*
     * @brief  Requests the master config data from the resource folder
     */
    public abstract void getMasterConfigDataFromResourceFolder(String bootConfig);

    /*
     * @brief  Used to get individual config data based on the config name, like playerConfig, loggingconfig etc,,
     *
     * @usage mPalPlatform.getConfigDataFromResourceFolder(masterConfig);
     */
    public abstract void getConfigDataFromResourceFolder(String bootConfig);

    /*
     * @brief Informal protocol for the callback after config is available
     */
    public abstract void setPalPlatformListener(/*nonnull*/ PalPlatformListener listener);

    /*
     * @brief Callback for the platform to whether it is for production or non production
     *
     */
    public abstract void setUatBuild(boolean uatBuild);

    /*
     * @brief Downloads the FPS public certificate from the given URL.
     */
    public abstract void downloadFpsPublicCert(/*nonnull*/ String certUrl);

    /*
     * @brief Sets the master config data.
     */
    public abstract void setMasterConfig(/*nonnull*/ String masterConfig);

    /*
     * @brief   To get master config data in JSON format
     *
     * @return {@link string}  Master config data
     * @usage string Str_MasterConfig = getMasterConfigFromCache()
     *
     */

    public abstract String getMasterConfigFromCache();

    /*
     * @brief This api is used to track the airPlay.
     */
    public abstract void setAirplayAllowed(boolean value);

    /*
     * @brief This api is used to track the screen capture for Digitalplayer.
     */
    public abstract ScreenCaptureType getScreenCaptureType();

    /*
     * @brief Returns the stored value for the key.
     */
    public abstract String getValueForKey(/*nonnull*/ String key);

    /*
     * @brief To clear the stored key-value pair for the Key
     */
    public abstract void clearValueForKey(/*nonnull*/ String key);

    /*
     * @brief Persists the value for the key.
     */
    public abstract void persistData(/*nonnull*/ String key, /*nonnull*/ String value);

    /*
     * Returns the VOD download platform handle.
     */
    public abstract VodDownloadPlatform getDownloadPlatformHandle();

    /*
     * Returns the network monitor.
     */
    public abstract NetworkMonitorPlatform getNetworkMonitor();

    public abstract NativePlayerCallback getNativePlayerCallbackHandle();

    /**
     * Both names must be non-null; the String result comes from the implementation.
     */
    public abstract String startLogging(/*nonnull*/ String filename,
                               /*nonnull*/ String rootFolderName);
}
