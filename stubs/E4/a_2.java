// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package E4;

public class a_2 {
    public void l(int focusChange) {
    }
}
