// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package T;

public class E_2 {
    public static boolean k(String mimeType) {
        return false;
    }
}
