// Stand-in for a Kotlin runtime internal (shrunk name): holds only the members the app's code calls.
package r4;

public interface c0_2 extends app.audio.ContextElement {
}
