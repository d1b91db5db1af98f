// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package c0;

public class K {
    public boolean d1;
}
