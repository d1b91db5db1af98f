// Stand-in for a Flutter plugin internal (shrunk name): holds only the members the app's code calls.
package a3;

public class n_2 {
    public static void a(c_2 reply, Throwable error) {
    }
}
