// Stand-in for a media player engine internal: holds only the members the app's code calls.
package subtitle;

import java.util.List;

public class SubtitleWriter {
    public List<EncodedSample> samples;
    public long seekTimeUs;

    public void writeSample(EncodedSample sample) {
    }
}
