// Stand-in for a media player engine internal: holds only the members the app's code calls.
package subtitle;

import java.util.List;

public class CueBatch {
    public long startTimeUs;
    public long durationUs;
    public long endTimeUs;
    public List cues;
}
