// Stand-in for the shrunk null checks that the app's code calls.
package checks;

import java.util.Objects;

public class NullChecks {
    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void requireParameter(Object value, String name) {
        Objects.requireNonNull(value, name);
    }
}
