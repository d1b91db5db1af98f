// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package u0;

public class f_2 {
    public g_2 a;
}
