// Stand-in for a media player engine internal: holds only the members the app's code calls.
package events;

import pipeline.StreamSession;

public class EventRelay {
    public StreamSession session;
}
