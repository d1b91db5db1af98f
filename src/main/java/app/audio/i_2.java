package app.audio;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface i_2 {

    g_2 d(h_2 key);

    Object f(Object initial, Function2 operation);

    /**
     * Combining with j_2.g returns the other context unchanged, as j_2 implements it and as this
     * default does. Otherwise the given context's elements are folded onto this one through b_2
     * mode 1.
     */
    default i_2 g(i_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (context == j_2.g) {
            return this;
        }
        return (i_2) context.f(this, new b_2(1));
    }

    i_2 j(h_2 key);
}
