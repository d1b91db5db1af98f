// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

public class a_2 {
    public static int f(int format, int adaptive, int tunneling, int hardware) {
        return format | adaptive | tunneling | hardware;
    }
}
