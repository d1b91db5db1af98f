package app.background;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import cn.calderex.caiyou.MainActivity;

import java.util.concurrent.Callable;

/**
 * Returns true only when the activity was started. It returns false when there is no current
 * activity, when it is finishing or destroyed, or when nothing handles the intent.
 */
public final class StartActivityCallable implements Callable {
   public final AppUpdater activity;
   public final Intent intent;

   public StartActivityCallable(AppUpdater activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
   }

   @Override
   public final Object call() {
      AppUpdater updater = this.activity;
      Intent launchIntent = this.intent;
      boolean started = false;

      boolean result;
      try {
         // A current activity of another type throws ClassCastException, which the catch below
         // does not handle.
         MainActivity current = (MainActivity)updater.getCurrentActivity();
         boolean launched = started;
         if (current != null) {
            launched = started;
            if (!current.isFinishing()) {
               launched = started;
               if (!current.isDestroyed()) {
                  current.startActivity(launchIntent);
                  launched = true;
               }
            }
         }

         result = launched;
      } catch (ActivityNotFoundException e) {
         // Only the exception's class name is logged.
         Log.w("AcmeUpdater", "activity unavailable: " + e.getClass().getSimpleName());
         result = started;
      }

      return (Boolean)result;
   }
}
