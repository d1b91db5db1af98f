// Stand-in for a Flutter accessibility semantics node under its shrunk name: h tells whether a flag is set.
package io.flutter.view;

public class l_2 {
    public int flags;

    public boolean h(int flag) {
        return (flags >> flag & 1) != 0;
    }
}
