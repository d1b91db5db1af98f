// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package q1;

public class a_2 {
    public static void z(boolean expression) {
    }
}
