// Stand-in for an image library internal (shrunk name): holds only the members the app's code calls.
package C4;

import android.net.Uri;

public class c_2 {
    public static Uri o;
}
