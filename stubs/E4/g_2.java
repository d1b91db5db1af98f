// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package E4;

public class g_2 {
    public void a() {
    }

    public void start() {
    }
}
