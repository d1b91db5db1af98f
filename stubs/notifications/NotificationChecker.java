// Stand-in for the support library's NotificationManagerCompat: the framework's notification manager.
package notifications;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChecker {
    public final NotificationManager manager;

    public NotificationChecker(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }
}
