// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package c0;

public class z_2 {
    public e h;
}
