// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

public class L_2 {
    public b0.d_2 I;
}
