// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package H1;

public class J_2 {
    public Object f;
    public Object c;
}
