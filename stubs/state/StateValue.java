// Stand-in for a Flutter engine internal: holds only the members the app's code calls.
package state;

public class StateValue {
}
