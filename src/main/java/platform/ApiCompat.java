/*
 * Collects one-line static helpers that forward to platform APIs for notification channels,
 * autofill, locale ranges, color spaces and audio focus. Each helper just wraps a single
 * constructor or method call and keeps no state; the class is abstract, so it is used only through
 * its static members.
 */
package platform;

import viewhost.HostView;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.Locale;

/**
 * Static wrappers around newer platform APIs.
 */
public abstract class ApiCompat {

    public static NotificationChannel createProgressChannel() {
        // The channel id is "chat_progress", it has a fixed display name, and low importance means
        // notifications on it show without sound.
        return new NotificationChannel(
                "chat_progress",
                "回答进度",
                NotificationManager.IMPORTANCE_LOW
        );
    }

    public static void enableAutofill(HostView view) {
        view.setImportantForAutofill(HostView.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void silenceChannel(NotificationChannel channel) {
        // Passing null for both sound and attributes removes the channel's sound; Android ignores
        // this once the channel has been registered, so it must run before the channel is created.
        channel.setSound(null, null);
    }

    public static Locale.LanguageRange createLanguageRange(String range) {
        return new Locale.LanguageRange(range);
    }

    public static ColorSpace createSrgbColorSpace() {
        // Returns the platform's shared sRGB instance instead of building a new color space.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    // Intentionally empty.
    public static void noOp() {
    }

    // Intentionally empty.
    public static void skip() {
    }

    public static AudioFocusRequest.Builder defaultAudioFocusBuilder() {
        // The default requests full, long-term audio focus.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder audioFocusBuilder(int flag) {
        return new AudioFocusRequest.Builder(flag);
    }

    public static AudioFocusRequest.Builder disableWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // Returns the same builder so that calls can be chained.
        return builder.setWillPauseWhenDucked(false);
    }

    public static void abandonAudioFocus(AudioManager mgr, AudioFocusRequest request) {
        // The request passed here must be the same object that was used to gain focus.
        mgr.abandonAudioFocusRequest(request);
    }

    // Intentionally empty.
    public static void pass() {
    }
}
