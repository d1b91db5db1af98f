// Stand-in for the support library's ServiceCompat.startForeground, for the app's one notification id.
package s;

import android.app.Notification;
import android.app.Service;

public final class x {
    private static final int NOTIFICATION_ID = 4201;

    /** API 34 and above. */
    public static void f(Service service, Notification notification, int type) {
        service.startForeground(NOTIFICATION_ID, notification, type);
    }

    /** API 29 to 33. */
    public static void e(Service service, Notification notification, int type) {
        service.startForeground(NOTIFICATION_ID, notification, type);
    }
}
