// Stand-in for a media player engine internal: holds only the members the app's code calls.
package pipeline;

import signal.EventSource;

public class SourceEntry {
    public EventSource source;
}
