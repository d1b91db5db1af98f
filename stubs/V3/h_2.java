// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package V3;

public class h_2 {
    public boolean a;
    public boolean b;

    public void f() {
    }
}
