// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

import android.os.Handler;

public class E_2 {
    public Handler a;

    public void c(b_2 update) {
    }
}
