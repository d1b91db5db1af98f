// Stand-in for the support library's MediaSessionCompat implementation over a framework MediaSession.
package android.support.v4.media.session;

import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.media.session.MediaSession;
import android.support.v4.media.MediaMetadataCompat;

import java.util.concurrent.atomic.AtomicReference;

public final class m_2 {
    public final MediaSession a;
    /** The extra session binder's reference back to this session; cleared on release. */
    public final Extra b = new Extra();
    public final MediaSession.Token c;
    public final Object d = new Object();
    public final RemoteCallbackList<IInterface> e = new RemoteCallbackList<>();
    public PlaybackStateCompat f;
    public MediaMetadataCompat g;

    public m_2(MediaSession session) {
        a = session;
        c = session.getSessionToken();
        b.c.set(this);
    }

    public void e(k_2 callback, Handler handler) {
        a.setCallback(callback.a, handler);
    }

    public static final class Extra {
        public final AtomicReference<m_2> c = new AtomicReference<>();
    }
}
