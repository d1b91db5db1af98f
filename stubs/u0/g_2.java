// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package u0;

import android.content.Context;

public class g_2 {
    public Context a;
    public Object d;
    public boolean e;
    public s_2 f;
    public int g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public int n;
    public String o;

    public long a(int networkType) {
        return 0L;
    }

    public void b(int elapsedMs, long bytes, long bitrate) {
    }
}
