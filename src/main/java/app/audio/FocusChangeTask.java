package app.audio;

import Z3.j_2;

import android.media.AudioManager;

import k4.a_2;

import l4.o_2;

public final class FocusChangeTask implements a_2 {
    public final AudioFocusController owner;
    public final o_2 listener;
    public final int focusChange;

    public FocusChangeTask(AudioFocusController owner, o_2 listener, int focusChange) {
        this.owner = owner;
        this.listener = listener;
        this.focusChange = focusChange;
    }

    @Override
    public final Object b() {
        AudioFocusController controller = this.owner;
        AudioManager.OnAudioFocusChangeListener focusListener = controller.focusListener;
        DelegateTask pauseTask = controller.ringerSink;
        // A missing listener reference ends in an exception, never a silent return.
        Object registered = this.listener.g;
        if (registered == null) {
            l4.h_2.h("listener");
            throw null;
        } else if (focusListener != ((AudioManager.OnAudioFocusChangeListener) registered)) {
            // Ignore changes meant for a listener that is no longer current.
            return j_2.a;
        } else {
            // -3 and -2 are transient losses and only pause. -1 is a permanent loss, which
            // abandons focus before pausing. 1 is a gain and runs mediaSink. Any other value is
            // ignored.
            switch (this.focusChange) {
                case -3:
                case -2:
                    pauseTask.b();
                    return j_2.a;
                case -1:
                    controller.release();
                    pauseTask.b();
                    return j_2.a;
                case 1:
                    controller.mediaSink.b();
                    return j_2.a;
                default:
                    return j_2.a;
            }
        }
    }
}
