// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package a0;

import android.content.Context;

import java.util.List;

public class E_2 {
    public int J;
    public Object K_2;
    public boolean L;
    public Info g0;
    public int h0;
    public long i0;
    public List<Object> q;
    public T.O_2 p;
    public H1.J_2 D;
    public Context f;

    public int r() {
        return 0;
    }

    public void O(f0_2 info, int reason, boolean positionChanged, Object discontinuity, long positionUs, int index) {
    }

    public static class Info {
        public T.Q_2 a;
        public Object b;
        public long s;
    }
}
