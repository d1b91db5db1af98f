// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

public class z_2 {
    public Owner g;

    public static class Owner {
        public Object G;
        public b0.d_2 t;
    }
}
