// Stand-in for a media player engine internal: holds only the members the app's code calls.
package playback;

import tracking.EventCollector;

public class PlayerEventRelay {
    public EventCollector collector;
}
