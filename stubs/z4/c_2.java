// Stand-in for a Kotlin runtime internal (shrunk name): holds only the members the app's code calls.
package z4;

public class c_2 {
    public void e(Object value) {
    }
}
