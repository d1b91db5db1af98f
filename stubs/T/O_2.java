// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package T;

public class O_2 {
    public long e;
}
