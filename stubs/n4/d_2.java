// Stand-in for a Kotlin runtime internal (shrunk name): holds only the members the app's code calls.
package n4;

public class d_2 {
    public static String u(String text) {
        return text;
    }
}
