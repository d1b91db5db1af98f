// Stand-in for a media player engine internal: holds only the members the app's code calls.
package engine;

import player.Period;

public class PlayerEngine {
    public PlaybackState playbackState;

    public static class PlaybackState {
        public Period period;
    }
}
