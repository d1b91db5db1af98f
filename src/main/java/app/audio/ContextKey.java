package app.audio;

/** The key of a context element. */
public interface ContextKey {
}
