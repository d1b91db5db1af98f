// Stand-in for a Kotlin runtime internal (shrunk name): holds only the members the app's code calls.
package r4;

public class q_2 implements c4.g_2 {
}
