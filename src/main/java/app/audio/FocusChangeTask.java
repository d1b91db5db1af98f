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
        // A missing listener reference ends in an exception, never a silent return.
        Object registered = this.listener.element;
        if (registered == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        } else if (focusListener != ((AudioManager.OnAudioFocusChangeListener) registered)) {
            // Ignore changes meant for a listener that is no longer current.
            return Unit.INSTANCE;
        } else {
            // -3 and -2 are transient losses and only pause. -1 is a permanent loss, which
            // abandons focus before pausing. 1 is a gain and runs mediaSink. Any other value is
            // ignored.
            switch (this.focusChange) {
                case -3:
                case -2:
                    pauseTask.invoke();
                    return Unit.INSTANCE;
                case -1:
                    controller.release();
                    pauseTask.invoke();
                    return Unit.INSTANCE;
                case 1:
                    controller.mediaSink.invoke();
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        }
    }
}
