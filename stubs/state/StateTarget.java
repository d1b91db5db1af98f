// Stand-in for a Flutter engine internal: holds only the members the app's code calls.
package state;

public class StateTarget {
    public StateRegistry registry;
    public String name;
}
