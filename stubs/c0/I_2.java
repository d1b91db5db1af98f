// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package c0;

public class I_2 {
    public long a0;
    public Holder n;

    public static class Holder {
        public Object m;
    }
}
