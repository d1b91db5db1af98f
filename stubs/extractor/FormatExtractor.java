// Stand-in for the media player's extractor interface.
package extractor;

import player.ReadPosition;

public interface FormatExtractor {
    boolean sniff(InputSource input);

    int read(InputSource input, ReadPosition position);

    void seek(long position, long timeUs);

    void init(OutputSink output);

    void release();
}
