// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package g0;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    public Holder m;

    public static class Holder {
        public final Map<Uri, Object> o = new HashMap<>();
    }
}
