// Stand-in for a media player engine internal: holds only the members the app's code calls.
package playback;

import player.Player;

public class ExoPlayerImpl implements Player {
    public int getCurrentIndex() {
        return 0;
    }
}
