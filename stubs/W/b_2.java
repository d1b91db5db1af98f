// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

public class b_2 {
    public b_2(H1.J_2 holder, Object value, int kind) {
    }
}
