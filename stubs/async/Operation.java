// Stand-in for a media player engine internal: holds only the members the app's code calls.
package async;

public class Operation {
    public boolean succeeded() {
        return false;
    }

    public Object outcome() {
        return null;
    }
}
