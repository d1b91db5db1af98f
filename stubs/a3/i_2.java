// Stand-in for a Flutter plugin internal (shrunk name): holds only the members the app's code calls.
package a3;

public class i_2 {
    public void b() {
    }
}
