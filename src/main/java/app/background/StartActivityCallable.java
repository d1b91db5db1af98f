/*
 * Starts the stored intent from the updater's current activity and reports whether it did. It
 * returns true only when that activity exists and is neither finishing nor destroyed. It returns
 * false otherwise, and also when no activity can handle the intent, logging only the exception's
 * class name.
 */
package app.background;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import cn.calderex.caiyou.MainActivity;

import java.util.concurrent.Callable;

public final class StartActivityCallable implements Callable {
   public final AppUpdater updater;
   public final Intent intent;

   public StartActivityCallable(AppUpdater updater, Intent intent) {
      this.updater = updater;
      this.intent = intent;
   }

   @Override
   public final Object call() {
      try {
         MainActivity current = this.updater.getCurrentActivity();
         if (current != null && !current.isFinishing() && !current.isDestroyed()) {
            current.startActivity(this.intent);
            return true;
         }
         return false;
      } catch (ActivityNotFoundException e) {
         Log.w("AcmeUpdater", "activity unavailable: " + e.getClass().getSimpleName());
         return false;
      }
   }
}
