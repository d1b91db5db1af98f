package app.audio;

/** A context element: a context of one element, found under its key. */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();
}
