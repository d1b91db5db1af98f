// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package U;

public class c_2 {
    public T.d_2 d;

    public void a() {
    }

    public void b(int state) {
    }

    public void c(int state) {
    }
}
