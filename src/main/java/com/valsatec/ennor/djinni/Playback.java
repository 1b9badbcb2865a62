package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Native playback controller; getInstance returns the shared native-backed instance.
 */
public abstract class Playback {

    /*
     * Get an instance of Playback
     *
     * @return A singleton instance of Playback
     */
    public static Playback getInstance() {
        // The instance comes from native code, so the first use needs the native library already
        // loaded.
        return CppProxy.getInstance();
    }

    /**
     * @brief Call to start playback session with the given
     *        playback information and playback type.
     *        This will post back events playbackStarted,
     *        playbackBuffering and playbackEnded or
     *        playbackErrored to play back listener.
     *        Check Error Enum supported by the SDK
     */
    public abstract void play(/*nonnull*/ PlaybackInfo playbackInfo);

    /**
     *  @brief Call to set playback listener.
     *
     */
    public abstract void setPlaybackListener(/*nonnull*/ PlaybackListener playbackListener);

    /**
     *  @brief Call to remove playback listener.
     *
     */
    public abstract void removePlaybackListener(/*nonnull*/ PlaybackListener playbackListener);

    /**
     * @brief Call to seek playback session for offsetInMillis amount of milliseconds.
     */
    public abstract void seekRelative(long offsetInMillis);

    /**
     * @brief Get the playback current URL.
     *
     * @return A String value for current URL
     */
    public abstract String getPlaybackUrl();

    /**
     * @brief Get the playback stream token.
     *
     * @return A String value for the token
     */
    public abstract String getPlaybackStreamToken();

    /**
     * @brief Get the playback type.
     *
     * @return A enum value for the Playback  type
     */
    public abstract PlaybackType getPlaybackType();

    /**
     * @brief Get the playback state type.
     *
     * @return A enum value for the playback state
     */
    public abstract PlaybackState getPlaybackState();

    /**
     * @brief Get the current program information.
     *
     * @return A ProgramInfo object for the current program
     */
    public abstract ProgramInfo getCurrentProgramInfo();

    /**
     * @brief Get the current play head position information.
     *
     * @return A PlayheadPositionInfo object with current position
     */
    public abstract PlayHeadPositionInfo getCurrentHeadPosition();

    /**
     * @brief Set SAP stream/audio index to play. Index to be set from Sap info
     * obtained using getSapInfo API
     */

    public abstract void setSap(short sap);

    /**
     * @brief Get SAP info for the current playing url.
     * @return A SapInfo object with audio stream and codec info.
     */
    public abstract SapInfo getSapInfo();

    /**
     * @brief To display closed captioning (if supported) on the native player
     *
     * @param ccTrack Closed captioning track index
     */
    public abstract void setCc(short ccTrack, boolean enabled);

    /**
     * @brief To get the list of supported subtitle languages for a video stream
     *
     * @return ArrayList<string>
     */
    public abstract ArrayList<String> getCcList();

    /**
     * @brief Requests a cast token.
     *
     * @param appId Application id value.
     * @param mediaId Stream token value.
     * @param userToken User token obtained during authentication.
     * @return CastTokenAsyncRequest with the result.
     */
    public abstract CastTokenAsyncRequest getCastToken(/*nonnull*/ String appId,
                                              /*nonnull*/ String mediaId,
                                              /*nonnull*/ String userToken);

    /**
     * @brief  Get the player retry error code
     */
    public abstract long getPlayerRetryErrorCode();

    /*
     * @brief  playback controller to detect the retry from the player based on the error.
     *
     * @usage  String errorCode and setErrorEumInfo.
     *
     */
    public abstract void setErrorEumInfo(/*nonnull*/ String errorEumCode,
                                        /*nonnull*/ String errorEumMessage);

    /*
     * @brief Set the geo location Data for ads targeting
     *
     * @usage geoLocation Data
     *
     */
    public abstract void setGeoLocationData(/*nonnull*/ String geoLongitude,
                                            /*nonnull*/ String geoLatitude,
                                            /*nonnull*/ String geoZipcode);

    /*
     * @brief To get the ads slot info.
     *
     */
    public abstract ArrayList<AdsSlotInfo> getAdSlotInfo();

    /*
     * @brief To pause the playback session.
     *
     */
    public abstract void pause();

    /*
     * @brief To resume the playback session from pause.
     *
     */
    public abstract void resume();

    /*
    * @brief To stop the playback session.
    *
    */
    public abstract void stop();

    /**
     * @brief PIN entry response from platform.
     * To get the parental pin vaildation from the Client app.
     */
    public abstract void setParentalPinVerificationResponse(boolean parentalPinVerificationResponse);

    /*
    * @brief Inform PAL that validaton error has been handled from native.
    */
    public abstract void validationErrorHandled();

    /*
    * @brief Inform PAL about entering PIP mode.
    */
    public abstract void enteringPipMode();

    /*
    * @brief Inform PAL about exiting PIP mode.
    */
    public abstract void exitingPipMode();

    /*
    * @brief To set the resolution for the stream.
    */
     public abstract void setStreamingResolution(TranscodingInfo /*nonnull*/ TranscodingInfo);

    /*
     * @brief To get the Thumbnail data for the given asset.
     *
     * @param An asset Id for which to fetch the thumbnail data
     * @return An async request for the thumbnail data
     */
    public abstract GetThumbnailAsyncRequest getThumbnailData(/*nonnull*/ String assetId);

    /**
     * Proxy that forwards each Playback call to the native object through the held handle.
     */
    public static final class CppProxy extends Playback {

        public final long nativeRef;
        /**
         * Set once teardown has started, so the native controller is freed only once.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle names no native object, so it is rejected before any playback call can
            // use it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy() {
            // Only the first caller to flip the flag frees the native controller.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void play(/*nonnull*/ PlaybackInfo playbackInfo)
        {
            // Results come later as events to the listener, so set the listener before calling
            // play.
            native_play(this.nativeRef, playbackInfo);
        }
        private native void native_play(long _nativeRef, PlaybackInfo playbackInfo);

        @Override
        public void seekRelative(long offsetInMillis)
        {
            // The offset is a signed count of milliseconds, so a negative value seeks backward.
            native_seekRelative(this.nativeRef, offsetInMillis);
        }
        private native void native_seekRelative(long _nativeRef, long offsetInMillis);

        @Override
        public void setPlaybackListener(/*nonnull*/ PlaybackListener playbackListener)
        {
            native_setPlaybackListener(this.nativeRef, playbackListener);
        }
        private native void native_setPlaybackListener(long _nativeRef, PlaybackListener playbackListener);

        @Override
        public void removePlaybackListener(/*nonnull*/ PlaybackListener playbackListener)
        {
            native_removePlaybackListener(this.nativeRef, playbackListener);
        }
        private native void native_removePlaybackListener(long _nativeRef, PlaybackListener playbackListener);

        @Override
        public String getPlaybackUrl()
        {
            return native_getPlaybackUrl(this.nativeRef);
        }
        private native String native_getPlaybackUrl(long _nativeRef);

        @Override
        public String getPlaybackStreamToken()
        {
            return native_getPlaybackStreamToken(this.nativeRef);
        }
        private native String native_getPlaybackStreamToken(long _nativeRef);

        @Override
        public PlaybackType getPlaybackType()
        {
            return native_getPlaybackType(this.nativeRef);
        }
        private native PlaybackType native_getPlaybackType(long _nativeRef);

        @Override
        public PlaybackState getPlaybackState()
        {
            return native_getPlaybackState(this.nativeRef);
        }
        private native PlaybackState native_getPlaybackState(long _nativeRef);

        @Override
        public ProgramInfo getCurrentProgramInfo()
        {
            return native_getCurrentProgramInfo(this.nativeRef);
        }
        private native ProgramInfo native_getCurrentProgramInfo(long _nativeRef);

        @Override
        public PlayHeadPositionInfo getCurrentHeadPosition()
        {
            return native_getCurrentHeadPosition(this.nativeRef);
        }
        private native PlayHeadPositionInfo native_getCurrentHeadPosition(long _nativeRef);

        @Override
        public void setSap(short sapStreamId)
        {
            // The index must come from the SapInfo that getSapInfo returns for the current stream.
            native_setSap(this.nativeRef, sapStreamId);
        }
        private native void native_setSap(long _nativeRef, short sapStreamId);

        @Override
        public SapInfo getSapInfo()
        {
            return native_getSapInfo(this.nativeRef);
        }
        private native SapInfo native_getSapInfo(long _nativeRef);

        @Override
        public void setCc(short ccTrack, boolean enabled)
        {
            // The track is a short index; enabled turns that track on or off.
            native_setCc(this.nativeRef, ccTrack, enabled);
        }
        private native void native_setCc(long _nativeRef, short ccTrack, boolean enabled);

        @Override
        public ArrayList<String> getCcList()
        {
            return native_getCcList(this.nativeRef);
        }
        private native ArrayList<String> native_getCcList(long _nativeRef);

        @Override
        public CastTokenAsyncRequest getCastToken(/*nonnull*/ String appId,
                                         /*nonnull*/ String mediaId,
                                         /*nonnull*/ String token)
        {
            // The result arrives asynchronously through the returned request, not from this call.
            return native_getCastToken(this.nativeRef, appId, mediaId, token);
        }
        private native CastTokenAsyncRequest native_getCastToken(long _nativeRef,
                                                                 String appId,
                                                                 String mediaId,
                                                                 String token);

        @Override
        public long getPlayerRetryErrorCode()
        {
            return native_getPlayerRetryErrorCode(this.nativeRef);
        }
        private native long native_getPlayerRetryErrorCode(long _nativeRef);

        @Override
        public void setErrorEumInfo(/*nonnull*/ String errorEumCode,
                                    /*nonnull*/ String errorEumMessage)
        {
            native_setErrorEumInfo(this.nativeRef, errorEumCode, errorEumMessage);
        }
        private native void native_setErrorEumInfo(long _nativeRef,
                                                   String errorEumCode,
                                                   String errorEumMessage);

        @Override
        public void setGeoLocationData(/*nonnull*/ String geoLongitude,
                                   /*nonnull*/ String geoLatitude,
                                   /*nonnull*/ String geoZipcode)
        {
            native_setGeoLocationData(this.nativeRef, geoLongitude, geoLatitude, geoZipcode);
        }
        private native void native_setGeoLocationData(long _nativeRef,
                                                    String geoLongitude,
                                                    String geoLatitude,
                                                    String geoZipcode);

        @Override
        public ArrayList<AdsSlotInfo> getAdSlotInfo()
        {
            return native_getAdSlotInfo(this.nativeRef);
        }
        private native ArrayList<AdsSlotInfo> native_getAdSlotInfo(long _nativeRef);

        @Override
        public void pause()
        {
            native_pause(this.nativeRef);
        }
        private native void native_pause(long _nativeRef);

        @Override
        public void resume()
        {
            native_resume(this.nativeRef);
        }
        private native void native_resume(long _nativeRef);

        @Override
        public void stop()
        {
            native_stop(this.nativeRef);
        }
        private native void native_stop(long _nativeRef);

        @Override
        public void setParentalPinVerificationResponse(boolean parentalPinVerificationResponse)
        {
            // Answers a pending parental PIN prompt: true when the PIN was verified.
            native_setParentalPinVerificationResponse(this.nativeRef, parentalPinVerificationResponse);
        }
        private native void native_setParentalPinVerificationResponse(long _nativeRef,
                                                                      boolean parentalPinVerificationResponse);

        @Override
        public void validationErrorHandled()
        {
            native_validationErrorHandled(this.nativeRef);
        }
        private native void native_validationErrorHandled(long _nativeRef);

        @Override
        public void enteringPipMode()
        {
            native_enteringPipMode(this.nativeRef);
        }
        private native void native_enteringPipMode(long _nativeRef);

        @Override
        public void exitingPipMode()
        {
            native_exitingPipMode(this.nativeRef);
        }
        private native void native_exitingPipMode(long _nativeRef);

        @Override
        public void setStreamingResolution(/*nonnull*/ TranscodingInfo transcodingInfo)
        {
            native_setStreamingResolution(this.nativeRef, transcodingInfo);
        }
        private native void native_setStreamingResolution(long _nativeRef,
                                                          TranscodingInfo transcodingInfo);

        @Override
        public GetThumbnailAsyncRequest getThumbnailData(/*nonnull*/ String assetId)
        {
            return native_getThumbnailData(this.nativeRef, assetId);
        }
        private native GetThumbnailAsyncRequest native_getThumbnailData(long _nativeRef, String assetId);

        /**
         * Bound in native code, which supplies the instance.
         */
        public static native Playback getInstance();
    }
}
