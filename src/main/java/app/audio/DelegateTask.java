package app.audio;

import Z3.j_2;

import app.events.EventBridge;

import k4.a_2;
import k4.l_2;

public final class DelegateTask implements a_2 {

    public final int mode;

    public final EventBridge bridge;

    public DelegateTask(EventBridge bridge, int mode) {
        this.mode = mode;
        this.bridge = bridge;
    }

    @Override
    public final Object b() {
        // Mode 0 publishes a pause event and every other mode publishes a resume event. Both
        // return the same unit value.
        switch (this.mode) {
            case 0:
                ((l_2) this.bridge.sink).a(PausedEvent.INSTANCE);
                return j_2.a;
            default:
                ((l_2) this.bridge.sink).a(ResumedEvent.INSTANCE);
                return j_2.a;
        }
    }
}
