// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

public class L_2 {
    public Object f;
}
