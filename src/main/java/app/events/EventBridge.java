package app.events;

/** Carries audio events to the sink that receives them. */
public final class EventBridge {
    public final Object sink;

    public EventBridge(Object sink) {
        this.sink = sink;
    }
}
