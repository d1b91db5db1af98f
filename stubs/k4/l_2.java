// Stand-in for Kotlin's Function1 under its shrunk name.
package k4;

public interface l_2 {
    Object a(Object value);
}
