// Stand-in for a media player engine internal: holds only the members the app's code calls.
package signal;

public class FailureEvent extends SourceEvent {
    public Throwable cause;
}
