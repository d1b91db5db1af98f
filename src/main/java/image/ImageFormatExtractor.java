/*
 * Recognises an image container by peeking fixed 4-byte words and comparing them with constants,
 * then hands reading, seeking and output setup to a MimeExtractor built for a fixed MIME type. The
 * type chosen at construction selects both the sniff pattern and that MIME type. One 4-byte
 * ScanBuffer is reused for every peeked word. Once sniffing succeeds, every call simply delegates
 * to the stored extractor.
 */
package image;

import extractor.BufferedInputSource;
import extractor.FormatExtractor;
import extractor.InputSource;
import extractor.MimeExtractor;
import extractor.OutputSink;

import media.ScanBuffer;

import player.ReadPosition;

public final class ImageFormatExtractor implements FormatExtractor {

    /**
     * In the constructor, 1 selects the webp extractor and any other value the avif one; in sniff,
     * 0 selects the first pattern and any other value the second.
     */
    public final int type;

    public final ScanBuffer buffer;
    public final MimeExtractor format;

    public ImageFormatExtractor(int type) {
        this.type = type;

        switch (type) {
            case 1:
                // Four bytes is exactly one peeked word, the unit every sniff comparison reads.
                buffer = new ScanBuffer(4);
                format = new MimeExtractor(-1, -1, "image/webp");
                break;
            default:
                buffer = new ScanBuffer(4);
                format = new MimeExtractor(-1, -1, "image/avif");
                break;
        }
    }

    @Override
    public final boolean sniff(InputSource input) {
        switch (type) {
            case 0: {
                BufferedInputSource source = (BufferedInputSource) input;
                // The first pattern skips 4 bytes, then checks two consecutive words against
                // constants.
                source.advancePeekPosition(4, false);
                ScanBuffer scan = buffer;
                // The buffer is reset to 4 bytes before each peek so that it is refilled and read
                // again from its start.
                scan.reset(4);
                byte[] data = scan.data;
                source.peekFully(data, 0, 4, false);
                // readUnsignedInt yields a long, so the word is compared with long constants; a
                // mismatch returns false right away without peeking further.
                if (scan.readUnsignedInt() != 1718909296L) {
                    return false;
                }
                scan.reset(4);
                source.peekFully(scan.data, 0, 4, false);
                return scan.readUnsignedInt() == 1635150182L;
            }
            default: {
                ScanBuffer scan = buffer;
                scan.reset(4);
                BufferedInputSource source = (BufferedInputSource) input;
                source.peekFully(scan.data, 0, 4, false);
                // The second pattern checks the first word, skips 4 bytes, and then checks the
                // following word.
                if (scan.readUnsignedInt() != 1380533830L) {
                    return false;
                }
                source.advancePeekPosition(4, false);
                scan.reset(4);
                source.peekFully(scan.data, 0, 4, false);
                return scan.readUnsignedInt() == 1464156752L;
            }
        }
    }

    @Override
    public final int read(InputSource input, ReadPosition position) {
        switch (type) {
            case 0:
                // Both branches delegate in the same way, so reading does not depend on the type.
                return format.read(input, position);
            default:
                return format.read(input, position);
        }
    }


    @Override
    public final void seek(long position, long timeUs) {
        switch (type) {
            case 0:
                format.seek(position, timeUs);
                break;
            default:
                format.seek(position, timeUs);
                break;
        }
    }

    @Override
    public final void init(OutputSink output) {
        switch (type) {
            case 0:
                format.init(output);
                break;
            default:
                format.init(output);
                break;
        }
    }

    @Override
    public final void release() {
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    private final void resetInternal() {
    }

    private final void releaseInternal() {
    }
}
