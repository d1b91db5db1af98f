// Stand-in for the coroutine library's default get and minusKey of a single context element.
package z2;

import app.audio.g_2;
import app.audio.h_2;
import app.audio.i_2;
import app.audio.j_2;

public final class a_2 {
    public static g_2 f(g_2 element, h_2 key) {
        return element.getKey().equals(key) ? element : null;
    }

    public static i_2 t(g_2 element, h_2 key) {
        return element.getKey().equals(key) ? j_2.g : element;
    }
}
