/*
 * Opens a system settings screen chosen by a short key, and falls back to the app's own details
 * page when the chosen screen cannot be started. A static helper also maps an image MIME type to a
 * flags value from a0.a_2.f, depending on the API level.
 */
package app.background;

import T.E_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class SettingsLauncher {

    public final Context context;

    public SettingsLauncher(final Context context, final byte variant) {
        this.context = context;
    }

    public boolean openSettings(final String target) {

        Intent intent;

        // A null key throws NullPointerException from the string switch; an unknown key returns
        // false without starting anything.
        switch (target) {

            case "notifications":
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                break;

            case "battery":
                intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                break;

            case "power":
                intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                break;

            case "app":
                intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName())
                );
                break;

            default:
                return false;
        }

        try {
            context.startActivity(intent);
            return true;

        } catch (ActivityNotFoundException exception) {

            // Any failed key other than "app" retries once with "app". The "app" page itself never
            // recurses, so a second failure returns false.
            if (!target.equals("app")) {
                return openSettings("app");
            }

        } catch (SecurityException exception) {

            if (!target.equals("app")) {
                return openSettings("app");
            }
        }

        return false;
    }

    public static int imageSupportFlags(final T.o_2 format) {

        // A null type, or one that E_2.k rejects, gives f(0, 0, 0, 0).
        if (format.n == null || !E_2.k(format.n)) {
            return a0.a_2.f(0, 0, 0, 0);
        }

        // Reading the static field makes sure W.I_2 is initialised.
        String initialized = W.I_2.a;

        switch (format.n) {

            case "image/avif":
                // Example: image/avif gives f(4, ...) on API 34 and above and f(1, ...) below.
                // HEIC and HEIF follow the same rule from API 26.
                return (Build.VERSION.SDK_INT >= 34)
                        ? a0.a_2.f(4, 0, 0, 0)
                        : a0.a_2.f(1, 0, 0, 0);

            case "image/heic":
            case "image/heif":
                return (Build.VERSION.SDK_INT >= 26)
                        ? a0.a_2.f(4, 0, 0, 0)
                        : a0.a_2.f(1, 0, 0, 0);

            case "image/bmp":
            case "image/png":
            case "image/webp":
            case "image/jpeg":
                return a0.a_2.f(4, 0, 0, 0);
        }

        // A type that E_2.k accepts but is not listed above gets f(1, 0, 0, 0).
        return a0.a_2.f(1, 0, 0, 0);
    }

    public SettingsLauncher(final Context context, final int kind) {
        switch (kind) {
            case 1:
                // getClass() throws NullPointerException for a null context, so kind 1 rejects
                // null up front; other kinds store it unchecked.
                context.getClass();
                this.context = context;
                return;
            default:
                this.context = context;
                return;
        }
    }
}
