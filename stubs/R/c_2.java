// Stand-in for the support library's NotificationCompat.MediaStyle: the session token and the actions
// shown in the compact view.
package R;

import android.media.session.MediaSession;

public final class c_2 {
    public MediaSession.Token f;
    public int[] e;
}
