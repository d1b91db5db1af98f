// Stand-in for a media player engine internal: holds only the members the app's code calls.
package pipeline;

import events.FailureCallback;

public class StreamSession {
    public SourceEntry activeSource;

    public static void finish(StreamSession session, SourceEntry entry, boolean released, Throwable cause,
            FailureCallback callback, int reason) {
    }
}
