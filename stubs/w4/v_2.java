// Stand-in for a Kotlin runtime internal (shrunk name): holds only the members the app's code calls.
package w4;

public class v_2 {
}
