package app.audio;

import k4.p_2;

public interface i_2 {

    g_2 d(h_2 key);

    Object f(Object initial, p_2 operation);

    /**
     * Combining with j_2.g returns the other context unchanged, as j_2 implements it and as this
     * default does. Otherwise the given context's elements are folded onto this one through b_2
     * mode 1.
     */
    default i_2 g(i_2 context) {
        l4.h_2.f(context, "context");
        if (context == j_2.g) {
            return this;
        }
        return (i_2) context.f(this, new b_2(1));
    }

    i_2 j(h_2 key);
}
