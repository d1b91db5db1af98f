// Stand-in for a Kotlin runtime internal (shrunk name): holds only the members the app's code calls.
package a4;

public class d_2 {
}
