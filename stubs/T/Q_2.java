// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package T;

public class Q_2 {
    public boolean p() {
        return true;
    }

    public void g(Object uid, O_2 period) {
    }
}
