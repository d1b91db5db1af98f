package app.audio;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    ContextElement get(ContextKey key);

    Object fold(Object initial, Function2 operation);

    /**
     * Combining with EmptyCoroutineContext.INSTANCE returns the other context unchanged, as
     * EmptyCoroutineContext implements it and as this default does. Otherwise the given context's
     * elements are folded onto this one through ContextFold mode 1.
     */
    default CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) context.fold(this, new ContextFold(1));
    }

    CoroutineContext minusKey(ContextKey key);
}
