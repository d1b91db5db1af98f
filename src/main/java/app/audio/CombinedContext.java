package app.audio;

import kotlin.jvm.functions.Function2;

/**
 * A context of several elements: element is the newest, left holds the rest.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final ContextElement element;

    public CombinedContext(CoroutineContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        CombinedContext current = this;
        while (true) {
            ContextElement found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                return current.left.get(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    /**
     * Removing the key leaves the rest; a chain emptied by removal collapses to the element alone.
     */
    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext rest = left.minusKey(key);
        if (rest == left) {
            return this;
        }
        if (rest == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        return new CombinedContext(rest, element);
    }
}
