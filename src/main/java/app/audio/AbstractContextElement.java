/*
 * Base for a context element that keeps its key and folds as a one-element context, calling the
 * operation once with the initial value and itself.
 */
package app.audio;

import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return z2.a_2.f(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Base case of CombinedContext.fold, which folds left before its newest element.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return z2.a_2.t(this, key);
    }
}
