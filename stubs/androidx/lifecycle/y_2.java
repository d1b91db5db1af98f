// Stand-in for the lifecycle library's process owner (shrunk name): holds only the members the app's code calls.
package androidx.lifecycle;

public class y_2 {
    public s_2 q;
    public int m;
    public int g;
    public boolean n;
    public boolean o;
}
