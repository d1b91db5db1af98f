// Stand-in for a Flutter engine internal: holds only the members the app's code calls.
package keyboard;

public class KeyEventResponder {
    public void onKeyEventHandled(boolean handled) {
    }
}
