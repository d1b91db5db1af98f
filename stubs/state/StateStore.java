// Stand-in for a Flutter engine internal: holds only the members the app's code calls.
package state;

import java.util.Map;

public class StateStore {
    public Index index;

    public static class Index {
        public Map<Integer, StateValue> byId;
    }
}
