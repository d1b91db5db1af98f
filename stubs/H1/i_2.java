// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package H1;

public class i_2 {
    public Object n;
}
