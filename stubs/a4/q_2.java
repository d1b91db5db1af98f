// Stand-in for Kotlin's empty map under its shrunk name.
package a4;

import java.util.Collections;
import java.util.Map;

public final class q_2 {
    public static final Map<Object, Object> g = Collections.emptyMap();
}
