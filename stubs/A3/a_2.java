// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package A3;

public class a_2 {
    public Object p;
    public Object n;
    public Object o;
}
