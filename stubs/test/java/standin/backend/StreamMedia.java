// Stands in for the streaming service's media (not to be had): a title's video as a small clear
// fragmented MP4, computed per request, that the player's extractors read.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One H.264 video track of {@link #WIDTH} x {@link #HEIGHT} at one frame a second, every frame a
 * key frame of a few placeholder bytes: {@link #init()} is the initialization segment (ftyp, moov),
 * {@link #segment(int)} media segment n (moof, mdat) of {@link #SEGMENT_SECONDS} seconds from
 * (n - 1) * SEGMENT_SECONDS. Times are in milliseconds.
 */
final class StreamMedia {
    static final int WIDTH = 320;
    static final int HEIGHT = 240;
    static final int SEGMENT_SECONDS = 10;
    private static final int TIMESCALE = 1000;

    private StreamMedia() {
    }

    static byte[] init() {
        byte[] avc1 = concat(new byte[6], u16(1), new byte[16], u16(WIDTH), u16(HEIGHT),
                u32(0x00480000), u32(0x00480000), u32(0), u16(1), new byte[32], u16(0x18), u16(0xFFFF),
                box("avcC", concat(new byte[] {1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1},
                        u16(sps().length), sps(), new byte[] {1}, u16(pps().length), pps())));
        byte[] stbl = box("stbl", concat(
                fullBox("stsd", 0, concat(u32(1), box("avc1", avc1))),
                fullBox("stts", 0, u32(0)), fullBox("stsc", 0, u32(0)),
                fullBox("stsz", 0, concat(u32(0), u32(0))), fullBox("stco", 0, u32(0))));
        byte[] minf = box("minf", concat(fullBox("vmhd", 1, new byte[8]),
                box("dinf", fullBox("dref", 0, concat(u32(1), fullBox("url ", 1, new byte[0])))), stbl));
        byte[] mdia = box("mdia", concat(
                fullBox("mdhd", 0, concat(u32(0), u32(0), u32(TIMESCALE), u32(0), u16(0x55C4), u16(0))),
                fullBox("hdlr", 0, concat(u32(0), ascii("vide"), new byte[12], new byte[1])), minf));
        byte[] tkhd = fullBox("tkhd", 3, concat(u32(0), u32(0), u32(1), u32(0), u32(0), new byte[8],
                u16(0), u16(0), u16(0), u16(0), matrix(), u32(WIDTH << 16), u32(HEIGHT << 16)));
        byte[] mvhd = fullBox("mvhd", 0, concat(u32(0), u32(0), u32(TIMESCALE), u32(0), u32(0x00010000),
                u16(0x0100), new byte[10], matrix(), new byte[24], u32(2)));
        byte[] mvex = box("mvex", fullBox("trex", 0, concat(u32(1), u32(1), u32(0), u32(0), u32(0))));
        return concat(box("ftyp", concat(ascii("isom"), u32(0x200), ascii("isom"), ascii("iso6"), ascii("dash"))),
                box("moov", concat(mvhd, box("trak", concat(tkhd, mdia)), mvex)));
    }

    /** Media segment n (from 1): its frames, one a second. */
    static byte[] segment(int n) {
        int frames = SEGMENT_SECONDS;
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            // An IDR slice NAL unit, its length first: placeholder bytes after the header.
            byte[] nal = {0x65, (byte) 0x88, (byte) 0x84, (byte) n, (byte) i};
            write(samples, concat(u32(nal.length), nal));
            write(entries, concat(u32(TIMESCALE), u32(nal.length + 4), u32(0x02000000)));
        }
        long decodeTime = (long) (n - 1) * SEGMENT_SECONDS * TIMESCALE;
        byte[] tfhd = fullBox("tfhd", 0x020000, u32(1));
        byte[] tfdt = fullBox("tfdt", 0, u32((int) decodeTime));
        // trun: data offset, and each sample's duration, size and flags.
        int trunSize = 12 + 8 + entries.size();
        int moofSize = 8 + 16 + 8 + tfhd.length + tfdt.length + trunSize;
        byte[] trun = fullBox("trun", 0x000701, concat(u32(frames), u32(moofSize + 8), entries.toByteArray()));
        byte[] moof = box("moof", concat(fullBox("mfhd", 0, u32(n)), box("traf", concat(tfhd, tfdt, trun))));
        return concat(moof, box("mdat", samples.toByteArray()));
    }

    /** The sequence parameter set: baseline profile, level 3.0, WIDTH x HEIGHT, no VUI. */
    private static byte[] sps() {
        Bits bits = new Bits();
        bits.u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(WIDTH / 16 - 1).ue(HEIGHT / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        return concat(new byte[] {0x67}, bits.rbsp());
    }

    /** The picture parameter set: CAVLC, one slice group, no weighted prediction. */
    private static byte[] pps() {
        Bits bits = new Bits();
        bits.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se0().se0().se0()
                .u(1, 1).u(1, 0).u(1, 0);
        return concat(new byte[] {0x68}, bits.rbsp());
    }

    /** A bit writer for the parameter sets. */
    private static final class Bits {
        private final StringBuilder bits = new StringBuilder();

        Bits u(int count, int value) {
            for (int i = count - 1; i >= 0; i--) {
                bits.append((value >> i) & 1);
            }
            return this;
        }

        /** Exp-Golomb code of an unsigned value. */
        Bits ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            return u(length - 1, 0).u(length, code);
        }

        Bits se0() {
            return ue(0);
        }

        /** The bits with the stop bit, byte-aligned, with emulation prevention bytes. */
        byte[] rbsp() {
            bits.append('1');
            while (bits.length() % 8 != 0) {
                bits.append('0');
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int zeros = 0;
            for (int i = 0; i < bits.length(); i += 8) {
                int b = Integer.parseInt(bits.substring(i, i + 8), 2);
                if (zeros >= 2 && b <= 3) {
                    out.write(3);
                    zeros = 0;
                }
                out.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return out.toByteArray();
        }
    }

    private static byte[] matrix() {
        return concat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0),
                u32(0x40000000));
    }

    private static byte[] box(String type, byte[] payload) {
        return concat(u32(8 + payload.length), ascii(type), payload);
    }

    private static byte[] fullBox(String type, int flags, byte[] payload) {
        return box(type, concat(u32(flags & 0xFFFFFF), payload));
    }

    private static byte[] u32(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static byte[] u16(int value) {
        return new byte[] {(byte) (value >>> 8), (byte) value};
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            write(out, part);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
