// Stand-in for the support library's MediaSessionCompat.Callback: the framework session's transport
// controls reach b (custom action), c (pause), d (play) and e (stop).
package android.support.v4.media.session;

import android.media.session.MediaSession;
import android.os.Bundle;

public class k_2 {
    public final MediaSession.Callback a = new MediaSession.Callback() {
        @Override
        public void onCustomAction(String action, Bundle extras) {
            b(action);
        }

        @Override
        public void onPause() {
            c();
        }

        @Override
        public void onPlay() {
            d();
        }

        @Override
        public void onStop() {
            e();
        }
    };

    public void b(String action) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
