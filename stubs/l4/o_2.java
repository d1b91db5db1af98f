// Stand-in for Kotlin's Ref.ObjectRef under its shrunk name: a shared mutable reference.
package l4;

public final class o_2 {
    public Object g;
}
