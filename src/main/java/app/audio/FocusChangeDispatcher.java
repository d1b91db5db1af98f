/*
 * Receives audio focus changes from AudioManager and hands each to a FocusChangeTask that runs on
 * the looper of the controller's handler, so focus handling stays on that one thread. The shared
 * listener reference is passed along so the task can check that this callback still belongs to the
 * controller's current listener.
 */
package app.audio;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.background.DispatchRunnable2;

import kotlin.jvm.internal.Ref;

public final class FocusChangeDispatcher implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController owner;
    public final Ref.ObjectRef listener;

    public FocusChangeDispatcher(AudioFocusController owner, Ref.ObjectRef listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusController controller = this.owner;
        FocusChangeTask task = new FocusChangeTask(controller, this.listener, focusChange);
        Handler handler = controller.handler;
        // Handle the change directly when already on the controller's thread.
        if (Looper.myLooper() == handler.getLooper()) {
            task.invoke();
        } else {
            handler.post(new DispatchRunnable2(15, task));
        }
    }
}
