// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

public class f0_2 {
    public T.Q_2 a;
    public q0.B_2 b;
    public long d;
}
