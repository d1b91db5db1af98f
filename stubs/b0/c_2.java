// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package b0;

public class c_2 {
    public c_2(int kind) {
    }
}
