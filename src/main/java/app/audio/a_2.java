package app.audio;

import k4.p_2;

public abstract class a_2 implements g_2 {
    public final h_2 g;

    public a_2(h_2 key) {
        this.g = key;
    }

    @Override
    public g_2 d(h_2 key) {
        return z2.a_2.f(this, key);
    }

    @Override
    public final Object f(Object initial, p_2 operation) {
        return operation.h(initial, this);
    }

    /**
     * Combining with the empty context returns this element. Otherwise the given context's
     * elements are folded onto this one through b_2 mode 1.
     */
    @Override
    public final i_2 g(i_2 context) {
        l4.h_2.f(context, "context");
        if (context == j_2.g) {
            return this;
        }
        return (i_2) context.f(this, new b_2(1));
    }

    @Override
    public final h_2 getKey() {
        return this.g;
    }

    @Override
    public i_2 j(h_2 key) {
        return z2.a_2.t(this, key);
    }
}
