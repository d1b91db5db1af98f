// Stand-in for the support library's NotificationCompat.Builder: builds a real Notification from the
// fields the service sets.
package s;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.app.PendingIntent;

import java.util.ArrayList;

public final class f_2 {
    public final Context context;
    public final String channelId;
    public final ArrayList<Notification.Action> actions = new ArrayList<>();
    /** Holds the small icon and the flags. */
    public final Notification I = new Notification();
    /** Title, text, sub text. */
    public CharSequence e;
    public CharSequence f;
    public CharSequence o;
    public PendingIntent g;
    public Bitmap largeIcon;
    public R.c_2 style;
    /** Category, visibility, show-when, public version, silent, foreground service behaviour. */
    public String x;
    public int A;
    public boolean l = true;
    public Notification B;
    public boolean J;
    public int G;

    public f_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Text as the builder keeps it: cut at 5120 characters. */
    public static CharSequence c(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void e(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    @SuppressWarnings("deprecation")
    public void a(int icon, String title, PendingIntent intent) {
        actions.add(new Notification.Action.Builder(icon, title, intent).build());
    }

    public void f(R.c_2 style) {
        this.style = style;
    }

    public void d(int flag, boolean on) {
        I.flags = on ? I.flags | flag : I.flags & ~flag;
    }

    @SuppressWarnings("deprecation")
    public Notification b() {
        // Unlike NotificationCompat.Builder, which checks the API level before each newer call,
        // this stub calls the framework builder directly, whose constructor with a channel id
        // needs API 26 and whose setForegroundServiceBehavior needs API 31.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(I.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setSubText(o)
                .setContentIntent(g)
                .setLargeIcon(largeIcon)
                .setCategory(x)
                .setVisibility(A)
                .setShowWhen(l)
                .setPublicVersion(B)
                .setForegroundServiceBehavior(G);
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (style != null) {
            builder.setStyle(new Notification.MediaStyle().setMediaSession(style.f).setShowActionsInCompactView(style.e));
        }
        if (J) {
            builder.setSound(null).setVibrate(null);
        }
        Notification notification = builder.build();
        notification.flags |= I.flags;
        return notification;
    }
}
