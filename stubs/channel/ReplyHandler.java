// Stand-in for a Flutter engine internal: holds only the members the app's code calls.
package channel;

public interface ReplyHandler {
    void reply(Object p0);
}
