// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

public class I_2 {
    public int a;
    public boolean c;
    public Object d;
    public Object e;
}
