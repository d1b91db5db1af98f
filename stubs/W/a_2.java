// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

import android.util.Log;

public class a_2 {
    public static void f(String tag, String message, a0.k_2 error) {
        Log.e(tag, message, error);
    }
}
