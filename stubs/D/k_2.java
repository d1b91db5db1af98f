// Stand-in for the support library's ContextCompat.startForegroundService.
package D;

import android.content.Context;
import android.content.Intent;

public final class k_2 {
    public static void C(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
