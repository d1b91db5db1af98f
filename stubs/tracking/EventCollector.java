// Stand-in for a media player engine internal: holds only the members the app's code calls.
package tracking;

import player.Player;

public class EventCollector {
    public PeriodTracker tracker;
    public Player player;
}
