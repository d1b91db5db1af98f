// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package f3;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final List<d_2> t = new ArrayList<>();
    public int w;

    public void f() {
    }
}
