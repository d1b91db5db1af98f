// Stand-in for a media player engine internal: holds only the members the app's code calls.
package session;

public class SessionController {
    public Object current;

    public void update(Object state) {
    }
}
