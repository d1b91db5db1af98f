// Stand-in for a media player engine internal: holds only the members the app's code calls.
package analytics;

import player.PlaybackError;

public class PlaybackStatsTracker {
    public PlaybackError pendingError;
    public long droppedFrames;
    public long renderedFrames;
    public int loadErrorType;
}
