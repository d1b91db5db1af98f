// Stand-in for a media player engine internal: holds only the members the app's code calls.
package collect;

public class PeriodList {
    public static PeriodList copyOf(FixedList list) {
        return new PeriodList();
    }
}
