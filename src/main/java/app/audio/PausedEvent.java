package app.audio;

/** Published when audio focus is lost and playback should pause. */
public final class PausedEvent {
    public static final PausedEvent INSTANCE = new PausedEvent();
}
