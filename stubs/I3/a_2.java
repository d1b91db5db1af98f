// Stand-in for a Flutter engine internal (shrunk name): holds only the members the app's code calls.
package I3;

public class a_2 {
    public Holder b;

    public static class Holder {
        public Object f;
    }
}
