// Stand-in for a monitoring library internal (shrunk name): holds only the members the app's code calls.
package com.apm.lite;

import java.util.List;

public class d_2 {
    public static Object h(long durationUs, List cues) {
        return null;
    }
}
