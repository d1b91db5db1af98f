// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

public class j0_2 {
    public Target a;
    public Object c;
    public Object d;

    public void a(boolean processed) {
    }

    public static class Target {
        public void c(Object type, Object payload) {
        }
    }
}
