// Stands in for the phone's hardware video decoder (a device, not to be had under Robolectric):
// an H.264 decoder in the platform's codec list, through Robolectric's MediaCodec shadows.
package standin.device;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * {@link #install()} lists one H.264 decoder (baseline and high profiles, up to level 5.2) that hands each
 * frame on as it came: the player finds it through MediaCodecList and decodes through MediaCodec
 * as on a phone. Robolectric forgets codecs after each test, so it is installed for each playback.
 */
public final class VideoDecoder {
    static final String NAME = "standin.video.avc";

    private VideoDecoder() {
    }

    public static void install() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.CodecProfileLevel baseline = new MediaCodecInfo.CodecProfileLevel();
        baseline.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        MediaCodecInfo.CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format)
                .setIsEncoder(false)
                .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {baseline, high})
                .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                .build();
        ShadowMediaCodecList.reset();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(NAME).setCapabilities(capabilities).build());
        // Output is the input bytes copied, not the YUV frames a real H.264 decoder gives.
        ShadowMediaCodec.addDecoder(NAME, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }
}
