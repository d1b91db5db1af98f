package app.audio;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The empty context: lookups give null, folds return the initial value unchanged, and removing any
 * key returns this same instance.
 */
public final class j_2 implements i_2, Serializable {
    public static final j_2 g = new j_2();

    @Override
    public final g_2 d(h_2 key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final Object f(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final i_2 g(i_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    /**
     * All instances hash alike. Comparisons elsewhere check against the shared instance g by
     * identity.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final i_2 j(h_2 key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
