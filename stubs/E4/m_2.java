// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package E4;

public class m_2 {
    public g_2 e_2;
    public boolean n;

    public void d() {
    }
}
