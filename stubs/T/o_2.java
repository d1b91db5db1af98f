// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package T;

public class o_2 {
    public String n;
}
