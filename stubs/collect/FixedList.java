// Stand-in for a media player engine internal: holds only the members the app's code calls.
package collect;

public class FixedList {
    public boolean isEmpty() {
        return true;
    }

    public Object get(int index) {
        return null;
    }
}
