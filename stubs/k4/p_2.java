// Stand-in for Kotlin's Function2 under its shrunk name.
package k4;

public interface p_2 {
    Object h(Object first, Object second);
}
