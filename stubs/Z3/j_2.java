// Stand-in for Kotlin's Unit under its shrunk name: the one value of functions run for their effect.
package Z3;

public final class j_2 {
    public static final j_2 a = new j_2();
}
