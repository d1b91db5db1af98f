// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package b0;

public class b_2 {
    public b_2(int kind) {
    }
}
