/*
 * Receives audio focus changes and routes them by kind. Kind 0 turns them into named events for
 * the helper's listener and tracks pause state on the helper. Kinds 1 and 2 hand the raw code to
 * the target's l method, and any other kind drives a session helper through its b, c and a
 * methods.
 */
package app.background;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

  public final Object target;
  public final int kind;

  public AudioFocusListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
  }

  @Override
  public final void onAudioFocusChange(int focusChange) {
    switch (kind) {
        case 0:
            AudioFocusHelper helper = (AudioFocusHelper) target;
            ResultMapper listener = helper.listener;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Clearing paused on a permanent loss means a later gain sends no focusResume.
                    helper.paused = false;
                    helper.focusHeld = false;
                    listener.invoke("focusLoss");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // A transient loss marks paused only when playback was running, so a later
                    // gain resumes only what was playing.
                    helper.paused = helper.wasPlaying;
                    listener.invoke("focusPause");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    listener.invoke("duck");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    listener.invoke("unduck");
                    // Example: with wasPlaying true, a transient loss sets paused; on gain the
                    // listener gets "unduck" then "focusResume" and paused is cleared, so a second
                    // gain sends only "unduck".
                    if (helper.paused) {
                        helper.paused = false;
                        listener.invoke("focusResume");
                    }
                    break;
            }
            break;
        case 1:
            ((E4.a_2) target).l(focusChange);
            break;
        case 2:
            ((E4.a_2) target).l(focusChange);
            break;
        default:
            U.c_2 mediaSessionHelper = (U.c_2) target;
            mediaSessionHelper.getClass();
            switch (focusChange) {
                case -3:
                case -2:
                    // Only -3 reaches this check. When attrs is null or attrs.a is not 1 it calls
                    // c(4) and stops; otherwise it falls through to the same steps as -2.
                    if (focusChange != -2) {
                        T.d_2 attrs = mediaSessionHelper.d;
                        if (attrs == null || attrs.a != 1) {
                            mediaSessionHelper.c(4);
                            break;
                        }
                    }
                    mediaSessionHelper.b(0);
                    mediaSessionHelper.c(3);
                    break;
                case -1:
                    mediaSessionHelper.b(AudioManager.AUDIOFOCUS_LOSS);
                    mediaSessionHelper.a();
                    mediaSessionHelper.c(1);
                    break;
                case 1:
                    mediaSessionHelper.c(2);
                    mediaSessionHelper.b(1);
                    break;
                default:
                    // Codes other than -3, -2, -1 and 1 are only logged.
                    D.h_2.q(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                    break;
            }
            break;

    }
  }
}
