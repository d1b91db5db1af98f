package app.audio;

import kotlin.jvm.functions.Function2;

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
    public final Object f(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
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
