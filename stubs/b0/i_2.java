// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package b0;

import android.media.metrics.PlaybackSession;

public class i_2 {
    public PlaybackSession d;
}
