// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

import java.lang.ref.WeakReference;

public class p_2 {
    public WeakReference<Object> a;
    public Type c;

    public static class Type {
        public int b() {
            return 0;
        }
    }
}
