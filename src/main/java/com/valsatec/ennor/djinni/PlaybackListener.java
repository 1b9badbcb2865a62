package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/**
 * ennor gathers information about the current playback and provides it to clients using this interface
 */
    public abstract class PlaybackListener {
        /**
         * Subclasses must implement every callback, and this class fixes no calling order or
         * thread for them.
         */
        public abstract void onAdChange(AdsDetail adsDetails);

        public abstract void onAdEnd();

        public abstract void onAdStart(AdsDetail adsDetails);

        /**
         * The slot list is passed as an ArrayList, and this class does not say whether the
         * receiver may keep or change it.
         */
        abstract public void onAdsSlotsInfo(ArrayList<AdsSlotInfo> adsSlotsInfo);

        /**
         * Is fired when user has selected/de-selected airplay mode to play.
         * true if user has marked the remote device for airplay or false
         */
        abstract public void onAirplayModeSelected(boolean startAirplay);

        abstract public void onBufferStarted();

        abstract public void onBufferStopped();

        abstract public void onCesdkPlayerStatusPaused();

        abstract public void onCesdkPlayerStatusPlaying();

        /**
         * Called when the device has been removed from VMS
         */
        abstract public void onDeviceRemovedFromVms();

        /**
         * Error details arrive as one immutable info object, so its fields can be read after the
         * callback returns.
         */
        abstract public void onError(PlaybackErrorInfo errorInfo);

        abstract public void onGeoLocationRequired();

        /**
         * Grant info is delivered separately from the grant value held in playback info.
         */
        abstract public void onGrantInfoReceived(GrantInfo grantInfo);

        /**
         * Is fired when the headphone is plugged in or unplugged
         */
        abstract public void onHeadphoneUnplugged(boolean unplugged);

        /**
         * Reports the current playhead position
         */
        abstract public void onPlayHeadChange(long currentTimeSecs);

        /**
         * Called when the content starts playing
         */
        abstract public void onPlaybackStarted(boolean resumed);

        abstract public void onPlaybackStopped();

        /**
         * Called after validating the program against parental lock etc..
         */
        abstract public void onPlaybackValidationComplete();

        /**
         * Provides details about next program on the service
         */
        abstract public void onProgramChanged(ProgramInfo nextProgram);

        abstract public void onProgramParentallyLocked();

        abstract public void onQtoneReceived(QtoneData qToneData);

        /**
         * Ready-to-play is its own callback, separate from playback started.
         */
        abstract public void onReadyToPlay();

        abstract public void onThumbnailAssetIdReceived(String assetId);
    }
