// Stand-in for the lifecycle library's registry (shrunk name): holds only the members the app's code calls.
package androidx.lifecycle;

public class s_2 {
    public void e(j_2 event) {
    }
}
