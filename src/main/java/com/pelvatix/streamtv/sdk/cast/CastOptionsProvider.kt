/*
 * Supplies the Cast framework's configuration. getCastOptions sets the receiver application ID
 * from CastPlayUtil and builds media options whose notification and expanded controller both open
 * ExpandedControlsActivity. ImagePickerImpl chooses the artwork. No extra session providers are
 * registered.
 */
package com.pelvatix.streamtv.sdk.cast

import android.content.Context
import app.cast.CastPlayUtil
import app.error2.Logger
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.pelvatix.streamtv.mobile.player.cast.ExpandedControlsActivity

class CastOptionsProvider : OptionsProvider {

    companion object {}

    override fun getCastOptions(context: Context): CastOptions {

        val notificationOptions: NotificationOptions = NotificationOptions.Builder().run{
            setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            build()
        }

        val mediaOptions =  CastMediaOptions.Builder()
            .setImagePicker(ImagePickerImpl()).
                setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name).
                setNotificationOptions(notificationOptions).
                        build()

        // The ID is logged just before it is passed to the builder, so the receiver in use can be
        // read from the log.
        Logger.log("CHROMECAST", 7, "CCOP castAppId :: ${CastPlayUtil.getCastAppId()}")
        return CastOptions.Builder().setReceiverApplicationId(CastPlayUtil.getCastAppId())
                .setCastMediaOptions(mediaOptions)
                        .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null registers no additional session providers.
        return null
    }

    class ImagePickerImpl : ImagePicker() {

        // Uses the second image only for type 0 when more than one image is available.
        override fun onPickImage(mediaMetadata: MediaMetadata?, type: Int): WebImage? {
            // Metadata that is absent or has no images yields null instead of an index error.
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null
            }
            val images = mediaMetadata.images
            // Example: three images with type 0 give images[1]. The same list with type 1, or a
            // single image with type 0, gives images[0].
            return if (images.size == 1 || type != 0) {
                images[0]
            } else images[1]
        }
    }
}
