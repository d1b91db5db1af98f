// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package b0;

public class d_2 {
    public Listeners f;
    public Period d;

    public Object G() {
        return null;
    }

    public Object I(q0.B_2 period) {
        return null;
    }

    public void L(Object time, int event, Object listener) {
    }

    public static class Listeners {
        public void d() {
        }
    }

    public static class Period {
        public Object e;
    }
}
