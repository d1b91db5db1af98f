// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

import java.util.concurrent.Executor;

public class r_2 {
    public Executor a;

    public void c(int networkType) {
    }
}
