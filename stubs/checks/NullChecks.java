// Stand-in for a media player engine internal: holds only the members the app's code calls.
package checks;

public class NullChecks {
    public static void requireNonNull(Object value) {
    }

    public static void requireParameter(Object value, String name) {
    }
}
