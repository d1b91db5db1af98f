package app.audio;

import kotlin.jvm.functions.Function2;

/**
 * A context of several elements: element is the newest, left holds the rest.
 */
public final class c_2 implements i_2 {
    public final i_2 left;
    public final g_2 element;

    public c_2(i_2 left, g_2 element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public final g_2 d(h_2 key) {
        c_2 current = this;
        while (true) {
            g_2 found = current.element.d(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof c_2)) {
                return current.left.d(key);
            }
            current = (c_2) current.left;
        }
    }

    @Override
    public final Object f(Object initial, Function2 operation) {
        return operation.invoke(left.f(initial, operation), element);
    }

    /**
     * Removing the key leaves the rest; a chain emptied by removal collapses to the element alone.
     */
    @Override
    public final i_2 j(h_2 key) {
        if (element.d(key) != null) {
            return left;
        }
        i_2 rest = left.j(key);
        if (rest == left) {
            return this;
        }
        if (rest == j_2.g) {
            return element;
        }
        return new c_2(rest, element);
    }
}
