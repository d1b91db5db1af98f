// Stand-in for a media player engine internal: holds only the members the app's code calls.
package tracking;

import collect.PeriodList;
import player.Player;
import player.Window;
import source.Period;

public class PeriodTracker {
    public PeriodList downloadManager;
    public Period firstEntry;
    public Period handler;
    public Period executor;
    public Object context;

    public static Period resolveCurrentPeriod(Player player, PeriodList periods, Period first, Window window) {
        return null;
    }

    public void updateSelection(int index) {
    }
}
