// Stand-in for a Flutter engine internal: holds only the members the app's code calls.
package state;

public class StateEntry {
    public StateValue value() {
        return null;
    }

    public int id() {
        return 0;
    }
}
