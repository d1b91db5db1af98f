// Stand-in for a Flutter plugin internal (shrunk name): holds only the members the app's code calls.
package M3;

public class k_2 {
    public Object m;
    public Object n;

    public void a() {
    }
}
