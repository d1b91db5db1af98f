// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package u0;

import java.util.ArrayList;

public class s_2 {
    public final ArrayList<Object> a = new ArrayList<>();
    public int c;
    public int d;
    public int e;
}
