// Stand-in for the coroutine library's default get and minusKey of a single context element.
package z2;

import app.audio.ContextElement;
import app.audio.ContextKey;
import app.audio.CoroutineContext;
import app.audio.EmptyCoroutineContext;

public final class a_2 {
    public static ContextElement f(ContextElement element, ContextKey key) {
        return element.getKey().equals(key) ? element : null;
    }

    public static CoroutineContext t(ContextElement element, ContextKey key) {
        return element.getKey().equals(key) ? EmptyCoroutineContext.INSTANCE : element;
    }
}
