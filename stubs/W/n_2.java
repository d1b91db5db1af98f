// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

public class n_2 {
    public void e(int index, b0.c_2 event) {
    }
}
