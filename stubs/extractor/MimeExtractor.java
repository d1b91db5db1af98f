// Stand-in for the media player's single-sample extractor of one MIME type: it extracts nothing here.
package extractor;

import player.ReadPosition;

public final class MimeExtractor {
    public final String mimeType;

    public MimeExtractor(int fileSignature, int signatureLength, String mimeType) {
        this.mimeType = mimeType;
    }

    public int read(InputSource input, ReadPosition position) {
        return -1;
    }

    public void seek(long position, long timeUs) {
    }

    public void init(OutputSink output) {
    }
}
