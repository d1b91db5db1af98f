// Stand-in for the compiler's shared helpers: the error for an unexpected session listener, and a
// log line with a number.
package D;

import android.util.Log;

import java.util.Iterator;

public final class h_2 {
    public static RuntimeException g(Iterator<?> it) {
        return new IllegalStateException("unexpected listener: " + it.next());
    }

    public static void q(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}
