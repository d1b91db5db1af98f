// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

public class B_2 {
    public T.Q_2 b;
}
