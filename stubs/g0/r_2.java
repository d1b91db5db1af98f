// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package g0;

public class r_2 {
    public D2.e n;
}
