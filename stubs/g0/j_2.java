// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package g0;

import android.net.Uri;

public class j_2 {
    public Uri x;
}
