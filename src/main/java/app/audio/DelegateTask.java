/*
 * Forwards one fixed event to the bridge's sink: mode 0 sends PausedEvent, any other mode sends
 * ResumedEvent, and the call returns Unit.
 */
package app.audio;

import app.events.EventBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegateTask implements Function0 {

    public final int mode;

    public final EventBridge bridge;

    public DelegateTask(EventBridge bridge, int mode) {
        this.mode = mode;
        this.bridge = bridge;
    }

    @Override
    public final Object invoke() {
        // sink is cast to Function1 on each call, so it must hold one by the time the task runs.
        switch (this.mode) {
            case 0:
                ((Function1) this.bridge.sink).invoke(PausedEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Function1) this.bridge.sink).invoke(ResumedEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
