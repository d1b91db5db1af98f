package app.audio;

/** Published when audio focus comes back and playback may resume. */
public final class ResumedEvent {
    public static final ResumedEvent INSTANCE = new ResumedEvent();
}
