// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package q0;

public class B_2 {
    public Object a;

    public boolean b() {
        return false;
    }
}
