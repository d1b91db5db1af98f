// Stand-in for the support library's ContextCompat.startForegroundService.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;

/**
 * Always calls startForegroundService, where the library falls back to startService below Android
 * 8.0.
 */
public final class ContextCompat {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
