// Stand-in for a Kotlin runtime internal (shrunk name): holds only the members the app's code calls.
package c4;

public interface g_2 {
}
