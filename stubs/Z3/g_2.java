// Stand-in for Kotlin's lazy value under its shrunk name: hands on to kotlin-stdlib's lazy, so the
// initializer runs once.
package Z3;

import k4.a_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class g_2 {
    public final Lazy<Object> value;

    public g_2(a_2 initializer) {
        value = LazyKt.lazy(initializer::b);
    }

    public Object a() {
        return value.getValue();
    }
}
