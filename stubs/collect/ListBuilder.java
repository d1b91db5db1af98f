// Stand-in for a media player engine internal: holds only the members the app's code calls.
package collect;

public class ListBuilder {
    public FixedList build() {
        return new FixedList();
    }
}
