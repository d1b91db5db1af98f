/*
 * Handles one audio focus change for an AudioFocusController, acting only while the listener in
 * the shared reference is still the controller's current focusListener. Losses run the
 * controller's ringerSink task, a permanent loss calls release first, and a gain runs mediaSink.
 */
package app.audio;

import android.media.AudioManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FocusChangeTask implements Function0 {
    public final AudioFocusController owner;
    public final Ref.ObjectRef listener;
    public final int focusChange;

    public FocusChangeTask(AudioFocusController owner, Ref.ObjectRef listener, int focusChange) {
        this.owner = owner;
        this.listener = listener;
        this.focusChange = focusChange;
    }

    @Override
    public final Object invoke() {
        AudioFocusController controller = this.owner;
        AudioManager.OnAudioFocusChangeListener focusListener = controller.focusListener;
        DelegateTask pauseTask = controller.ringerSink;
        // An unset reference throws UninitializedPropertyAccessException instead of being treated
        // as a stale listener.
        Object registered = this.listener.element;
        if (registered == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        } else if (focusListener != ((AudioManager.OnAudioFocusChangeListener) registered)) {
            // Ignore changes meant for a listener that is no longer current.
            return Unit.INSTANCE;
        } else {
            // Transient losses only pause. A permanent loss abandons focus before pausing. A gain
            // runs mediaSink. Any other value is ignored.
            switch (this.focusChange) {
                // Example: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is handled exactly like a plain
                // transient loss; no volume lowering happens here.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pauseTask.invoke();
                    return Unit.INSTANCE;
                case AudioManager.AUDIOFOCUS_LOSS:
                    controller.release();
                    pauseTask.invoke();
                    return Unit.INSTANCE;
                case AudioManager.AUDIOFOCUS_GAIN:
                    controller.mediaSink.invoke();
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        }
    }
}
