// Stand-in for a media player engine internal: holds only the members the app's code calls.
package media;

public class Util {
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
