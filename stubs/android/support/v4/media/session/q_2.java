// Stand-in for the support library's MediaSessionCompat: a framework MediaSession and its active
// listeners.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

import java.util.ArrayList;

public final class q_2 {
    public final Object m;
    public final Object n = new ArrayList<Object>();

    public q_2(Context context) {
        m = new m_2(new MediaSession(context, "caiyou"));
    }

    public static void o0(Object lock, Object event) {
    }
}
