// Stand-in for a media player engine internal: holds only the members the app's code calls.
package media;

public interface ListenerEvent {
    void dispatch(Object view);
}
