// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package h0;

import android.net.Uri;

public class c_2 {
    public boolean t;

    public void c(boolean force) {
    }

    public void d(Uri uri) {
    }
}
