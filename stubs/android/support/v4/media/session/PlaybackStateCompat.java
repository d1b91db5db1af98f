// Stand-in for the support library's PlaybackStateCompat: the fields of a framework PlaybackState.
package android.support.v4.media.session;

import android.os.Bundle;
import android.media.session.PlaybackState;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one playback state's values in final fields; unlike the library class, it cannot be
 * parceled and has no builder, and w is never filled here.
 */
public final class PlaybackStateCompat {
    public final int g;
    public final long m;
    public final long n;
    public final float o;
    public final long p;
    public final int q;
    public final CharSequence r;
    public final long s;
    public final List<CustomAction> t;
    public final long u;
    public final Bundle v;
    public PlaybackState w;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions, int errorCode,
            CharSequence errorMessage, long updateTime, ArrayList<CustomAction> customActions, long activeItemId, Bundle extras) {
        g = state;
        m = position;
        n = bufferedPosition;
        o = speed;
        p = actions;
        q = errorCode;
        r = errorMessage;
        s = updateTime;
        t = new ArrayList<>(customActions);
        u = activeItemId;
        v = extras;
    }

    public static final class CustomAction {
        public final String g;
        public final CharSequence m;
        public final int n;
        public Bundle o;

        public CustomAction(String action, CharSequence name, int icon) {
            g = action;
            m = name;
            n = icon;
        }
    }
}
